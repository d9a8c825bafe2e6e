/*
 * Robolectric tests of the promotion screen. Each test logs a user in, starts MyPromotionActivity
 * with an explicit intent and uses waitFor to poll until the lists or page titles have been filled
 * from the server. It then reads row text and visibility. Rows are read through row, which forces
 * a layout first. The first test also starts a MainActivity beforehand, so that the use button has
 * a main screen whose tab it can change.
 */
package com.velritia.rrdcustomize.account;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.MyPromotionActivity;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * My coupons and share vouchers (JumpEvent 17): counts in the tab titles, usable, not yet
 * started and expired rows, and "立即使用" going to the home tab.
 */
public class PromotionTest extends MeTestBase {

    /** The screen as JumpBusHandler starts it for JumpEvent 17. */
    static MyPromotionActivity open() {
        // setup() drives the activity through create, start and resume, so its loads have begun
        // when this returns, but callers must still wait for the data.
        return Robolectric.buildActivity(MyPromotionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPromotionActivity.class)).setup().get();
    }

    static View row(RecyclerView list, int position) {
        // A RecyclerView built off screen has no child views until it is measured and laid out, so
        // the list is laid out at 1080 by 3000 pixels first. The position is an index among
        // attached children, which matches the adapter position only while every row fits in that
        // height.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        return list.getChildAt(position);
    }

    @Test
    public void showsCouponsAndVouchersAndUsesOne() {
        login(SEED_MOBILE);
        Intent toMine = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Tab index 3 is requested at start, so the later check that the current tab is 0 shows
        // that the use button moved it.
        toMine.putExtra(MainActivity.EXTRA_CURRENT_ITEM, 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMine).setup().get();
        MyPromotionActivity promotion = open();
        ViewPager pages = promotion.findViewById(R.id.vp_my_cards);
        RecyclerView coupons = promotion.findViewById(R.id.rv_my_coupon);
        RecyclerView cards = promotion.findViewById(R.id.rv_my_card);
        // Each list holds three rows, yet the titles read 2 and 1. Per the rows checked below, the
        // count leaves out expired and not-yet-started rows: coupons 0 and 1 are usable and 2 is
        // expired, while card 0 is usable, 1 is not started and 2 is expired.
        waitFor(() -> coupons.getAdapter().getItemCount() == 3 && cards.getAdapter().getItemCount() == 3);
        assertEquals("优惠券(2)", pages.getAdapter().getPageTitle(0).toString());
        assertEquals("分享抵用券(1)", pages.getAdapter().getPageTitle(1).toString());

        assertEquals("满99.00使用", text(row(coupons, 0), R.id.tv_consume_amount));
        assertEquals("全场通用", text(row(coupons, 0), R.id.tv_use_type));
        assertEquals("8.5折", text(row(coupons, 1), R.id.tv_amount));
        // Coupon row 2 is the expired one, so its use button is hidden and the expiry cover is
        // shown over it.
        assertEquals(View.GONE, row(coupons, 2).findViewById(R.id.b_use).getVisibility());
        assertEquals(View.VISIBLE, row(coupons, 2).findViewById(R.id.iv_expire_cover).getVisibility());
        assertEquals("未生效", text(row(cards, 1), R.id.b_use));
        assertEquals(View.VISIBLE, row(cards, 2).findViewById(R.id.iv_expired_icon).getVisibility());

        assertEquals("立即使用", text(row(cards, 0), R.id.b_use));
        // The tap finishes the promotion screen and moves the already running main screen to tab
        // 0.
        tap(row(cards, 0).findViewById(R.id.b_use));
        assertTrue(promotion.isFinishing());
        assertEquals(0, main.getCurrentTab());
    }

    @Test
    public void noCouponsShowsNoData() {
        // A mobile other than SEED_MOBILE is used here because this account must hold no coupons.
        login("13900060021");
        MyPromotionActivity promotion = open();
        ViewPager pages = promotion.findViewById(R.id.vp_my_cards);
        waitFor(() -> "优惠券(0)".equals(pages.getAdapter().getPageTitle(0).toString()));
        // The error hint may be added after the title changes, so the test waits for its message
        // view to exist before reading it.
        waitFor(() -> promotion.findViewById(R.id.tv_error_message) != null);
        assertEquals("暂无相关数据", text(promotion.findViewById(R.id.fl_error_hint), R.id.tv_error_message));
    }
}
