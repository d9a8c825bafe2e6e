/*
 * Drives the account tab of the main screen and the sugar-points screen under Robolectric, against
 * data stubbed per mobile. Each test logs in a mobile and seeds or reuses that mobile's server
 * data through MeRoutes. It then builds the activity and polls with waitFor until the asynchronous
 * load has reached the views before asserting. Navigation is checked in two ways: taps that post a
 * JumpEvent are caught by a Jumps subscriber on the default EventBus, and taps that start an
 * activity directly are read from the Robolectric shadow's started-activity queue.
 */
package com.velritia.rrdcommon.business.account;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velritia.rrdcommon.business.account.view.activity.SugarActivity;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.widget.BadgeView;
import com.velritia.rrdcustomize.account.MeTestBase;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.stub.routes.MeRoutes;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The me tab (MineFragment as MainActivity's tab 3) and the sugar points screen it opens.
 */
public class MineTest extends MeTestBase {

    /**
     * Seeds a user with a sugar balance of 12, a cash balance of 8.5 and two orders, one with
     * status 1 and one with status 5, then checks how the tab renders and where each entry leads.
     */
    @Test
    public void meTabShowsTheAccountAndJumps() {
        String mobile = "13900060001";
        login(mobile);
        MeRoutes.setUp(mobile, "{user: {is_crystal: '1', crystal_balance: '12', vipcard: '1', balance: '8.5'},"
                + " orders: [{status: 1}, {status: 5}]}");

        // Opened on the me tab, as the "current_item" extra does it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Index 3 selects the account tab, so the activity opens with that fragment already shown
        // and no tab tap is needed.
        intent.putExtra(MainActivity.EXTRA_CURRENT_ITEM, 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View mine = main.findViewById(R.id.refresh_layout);
        // The name arrives only after the async load; substring(7) of an 11-character mobile keeps
        // its last four characters, so a mobile ending in 0001 yields a name that ends in 0001.
        waitFor(() -> ("用户" + mobile.substring(7)).equals(text(mine, R.id.txt_name)));
        assertEquals("未签到", text(mine, R.id.txt_sign));
        // The raw balance 8.5 is expected with two decimals after the currency sign.
        assertEquals("￥8.50", text(mine, R.id.txt_balance));
        assertEquals("非会员", text(mine, R.id.txt_user_type));
        assertEquals("12", text(mine, R.id.txt_sugar));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_sugar).getVisibility());
        // Only the status-1 order counts toward the awaiting-payment badge, giving 1, and the
        // status-5 order leaves the completed badge hidden.
        BadgeView payBadge = badgeOf(mine.findViewById(R.id.txt_wait_pay));
        assertEquals(View.VISIBLE, payBadge.getVisibility());
        assertEquals("1", payBadge.getText().toString());
        assertEquals(View.GONE, badgeOf(mine.findViewById(R.id.txt_complete)).getVisibility());
        RecyclerView funcs = mine.findViewById(R.id.list_func);
        // RecyclerView creates no child views until it is measured and laid out, and the
        // getChildAt calls among the taps below need them.
        funcs.measure(0, 0);
        funcs.layout(0, 0, 1080, 1000);
        assertEquals(4, funcs.getAdapter().getItemCount());

        Jumps jumps = new Jumps();
        EventBus.getDefault().register(jumps);
        try {
            tap(mine.findViewById(R.id.txt_settings));
            // Each tap is expected to post one JumpEvent synchronously, so last() read right after
            // the tap returns the event that tap produced.
            assertEquals(JumpEvent.ACTION_SettingsActivity, jumps.last().getAction());
            tap(mine.findViewById(R.id.ll_integral));
            assertEquals(JumpEvent.ACTION_IntegralActivity, jumps.last().getAction());
            tap(mine.findViewById(R.id.ll_cards));
            assertEquals(JumpEvent.ACTION_MyPromotionActivity, jumps.last().getAction());
            tap(mine.findViewById(R.id.txt_user_type));
            assertEquals(JumpEvent.ACTION_VipCardActivity, jumps.last().getAction());
            tap(mine.findViewById(R.id.ll_wait_pay));
            assertEquals(JumpEvent.ACTION_OrderActivity, jumps.last().getAction());
            // The awaiting-payment entry opens the order list at tab position 1.
            assertEquals(1, jumps.last().getBundle().getInt("position"));
            tap(mine.findViewById(R.id.txt_sign));
            assertEquals("https://h5.velritia.example/sign", jumps.last().getBundle().getString("param_url"));
            // Child indexes equal adapter positions here because all four entries were laid out in
            // the 1000-pixel-high pass above; entry 3 opens a web page and entry 1 the tweeter
            // center.
            tap(funcs.getChildAt(3));
            assertEquals(JumpEvent.ACTION_WebActivity, jumps.last().getAction());
            assertEquals("https://shop.example/help", jumps.last().getBundle().getString("param_url"));
            tap(funcs.getChildAt(1));
            assertEquals(JumpEvent.ACTION_TweeterCenterActivity, jumps.last().getAction());
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this subscriber on
            // the shared default bus, where it would receive events from later tests.
            EventBus.getDefault().unregister(jumps);
        }
        // The sugar entry starts its activity itself instead of posting a jump, so it is checked
        // on the shadow's started-activity queue.
        tap(mine.findViewById(R.id.ll_sugar));
        assertEquals(SugarActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Uses the seeded mobile's four sugar records and balance of 66, then filters the history to
     * the use type through the type popup.
     */
    @Test
    public void sugarShowsBalanceAndHistoryByType() {
        login(SEED_MOBILE);
        SugarActivity sugar = Robolectric.buildActivity(SugarActivity.class).setup().get();
        RecyclerView list = sugar.findViewById(R.id.list_balance);
        // Both the row count and the balance header are polled, so that neither assertion below
        // runs before its data has arrived.
        waitFor(() -> list.getAdapter().getItemCount() == 4
                && "66".equals(text(sugar.findViewById(android.R.id.content), R.id.txt_balance)));
        assertEquals("分享奖励", row(list, 0, R.id.txt_sugar_name));
        // Row 0 is expected to be a share reward, with the earned amount shown with a plus sign.
        assertEquals("+6", row(list, 0, R.id.txt_sugar_num));

        tap(sugar.findViewById(R.id.ll_type));
        // The type picker is a PopupWindow, found as the latest one the application's shadow
        // recorded.
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(tagNamed(window, "使用"));
        // Picking the use type reloads the list with only the spending record of -30, and the
        // header label switches to that type.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("-30", row(list, 0, R.id.txt_sugar_num));
        assertEquals("使用", text(sugar.findViewById(android.R.id.content), R.id.txt_balance_type));
    }

    /**
     * A mobile with no sugar records must end on the empty-data hint with the pull-to-refresh
     * spinner stopped, not left spinning.
     */
    @Test
    public void sugarWithNoHistoryShowsNoData() {
        login("13900060002");
        SugarActivity sugar = Robolectric.buildActivity(SugarActivity.class).setup().get();
        waitFor(() -> sugar.getErrorHintView().isShowing());
        assertEquals("暂无相关数据", text(sugar.findViewById(android.R.id.content), R.id.tv_error_message));
        assertFalse(((com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper)
                sugar.findViewById(R.id.refresh_layout)).isRefreshing());
    }

    /**
     * Twelve records exceed the ten-row first page, so reaching the last row needs both scrolling
     * and a load-more gesture.
     */
    @Test
    public void sugarHistoryScrollsToEveryRowAndLoadsMore() {
        String mobile = "13900060003";
        login(mobile);
        StringBuilder records = new StringBuilder();
        // Record i gets crystal i and a creation day that grows with i; the first record gets no
        // leading comma, so the joined string is a valid array.
        for (int i = 1; i <= 12; i++) {
            records.append(i == 1 ? "" : ",").append("{type: '1', memo: '签到奖励', crystal: '").append(i)
                    .append("', created_at: '2026-11-").append(10 + i).append(" 09:00:00'}");
        }
        MeRoutes.setUp(mobile, "{sugar_records: [" + records + "]}");
        SugarActivity sugar = Robolectric.buildActivity(SugarActivity.class).setup().get();
        RecyclerView list = sugar.findViewById(R.id.list_balance);
        // Only the first ten rows arrive with the initial load.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling is done on the list's parent page, whose canScrollVertically(1) must be true
        // while rows remain below the visible area.
        View page = (View) list.getParent();
        // settle lets the layout pass run, so the scroll check sees the real height of the ten
        // rows.
        settle(100);
        assertTrue(page.canScrollVertically(1));

        // A swipe up at the bottom of the page loads the next page from offset 10.
        page.scrollTo(0, list.getHeight());
        View refresh = sugar.findViewById(R.id.refresh_layout);
        long down = SystemClock.uptimeMillis();
        // The three events share one down time and move the finger from y 400 to y 200, an upward
        // drag of 200 pixels through the refresh layout.
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 100, 200, 0));
        // The second page adds the remaining two rows.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        settle(100);
        page.scrollTo(0, list.getHeight());
        settle(100);
        // The record with crystal 1, the earliest created, is expected as the last row, and after
        // scrolling to the bottom it must be at least partly on screen.
        View last = list.getChildAt(11);
        assertEquals("+1", text(last, R.id.txt_sugar_num));
        assertTrue(last.getGlobalVisibleRect(new android.graphics.Rect()));
    }

    /**
     * Lays the list out at 1080 by 2000 pixels before reading a child, since children exist only
     * after layout; position is a child index, which matches the adapter position only while every
     * row fits.
     */
    static String row(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return text(list.getChildAt(position), id);
    }

    /**
     * Returns the first BadgeView among the target's siblings, which is where a badge attached to
     * a view is found; when there is none it throws an AssertionError with a plain message instead
     * of handing a null to the caller.
     */
    private static BadgeView badgeOf(View target) {
        android.view.ViewGroup parent = (android.view.ViewGroup) target.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof BadgeView) {
                return (BadgeView) parent.getChildAt(i);
            }
        }
        throw new AssertionError("no badge");
    }
}
