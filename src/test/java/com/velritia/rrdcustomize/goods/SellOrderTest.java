/*
 * Tests SellOrderActivity, which lists the orders of consumers bound to the logged-in guide, with
 * one GuideConsumerOrderFragment per order type. consumerOf logs in the consumer, then the guide,
 * binds the two and leaves the guide as the app's user. Orders then placed in the consumer's name
 * appear on the guide's screen. Screens are opened through CartData and closed after each test.
 */
package com.velritia.rrdcustomize.goods;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.rrdcommon.business.integral.view.fragment.GuideConsumerOrderFragment;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.view.activity.SellOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * 卖货订单, the orders of the guide's consumers, by tab.
 */
public class SellOrderTest extends AppTestBase {

    @After
    public void closeScreens() {
        CartData.closeAll();
    }

    /** A guide and a consumer who named the guide as referee; the guide is the app's user. */
    private static User consumerOf(String guideMobile, String consumerMobile) {
        // The consumer logs in first so that the guide's later login is the one the app keeps.
        User consumer = login(consumerMobile);
        User guide = login(guideMobile);
        CartData.bindReferee(consumer, guide);
        return consumer;
    }

    /** JumpEvent 19 as JumpBusHandler starts it. */
    private static SellOrderActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellOrderActivity.class);
        return CartData.open(SellOrderActivity.class, intent);
    }

    private static GuideConsumerOrderFragment tab(SellOrderActivity activity, String type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The all-orders tab has an empty order_type; the tests use "1" for the to-pay tab and
            // "3" for the shipped one.
            if (type.equals(f.getArguments().getString("order_type"))) {
                return (GuideConsumerOrderFragment) f;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static RecyclerView list(GuideConsumerOrderFragment tab) {
        return tab.getView().findViewById(R.id.order_list);
    }

    @Test
    public void guideSeesConsumerOrders() {
        User consumer = consumerOf("13950000001", "13950000002");
        // One order of two units of goods 101 at 39.90 each gives the 79.80 checked below, and
        // because it is unpaid it shows 待付款.
        CartData.order(consumer, "101", 2);

        SellOrderActivity activity = CartData.fromMeTab(R.id.ll_payback, 19, SellOrderActivity.class);
        assertEquals("卖货订单", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        RecyclerView all = list(tab(activity, ""));
        waitFor(() -> all.getAdapter().getItemCount() == 1);
        settle(100);
        ViewGroup row = (ViewGroup) all.getLayoutManager().findViewByPosition(0);
        assertEquals("待付款", ((TextView) row.findViewById(R.id.txt_order_state)).getText().toString());
        assertEquals("用户0002", ((TextView) row.findViewById(R.id.txt_nickname)).getText().toString());
        assertEquals("共2件商品 合计：", ((TextView) row.findViewById(R.id.txt_goods_sum)).getText().toString());
        assertEquals("79.80", ((TextView) row.findViewById(R.id.txt_order_amount)).getText().toString());
        // no shipped orders yet
        waitFor(() -> tab(activity, "3").getErrorHintView().isShowing());
    }

    @Test
    public void showingATabLoadsItOnceSoTheNextPageFollows() {
        User consumer = consumerOf("13950000003", "13950000004");
        // Twelve unpaid orders fill a first page of 10 in the to-pay tab and leave 2 for the next
        // page.
        for (int i = 0; i < 12; i++) {
            CartData.order(consumer, "102", 1);
        }
        SellOrderActivity activity = open();
        GuideConsumerOrderFragment toPay = tab(activity, "1");
        waitFor(() -> list(toPay).getAdapter().getItemCount() == 10);

        ViewGroup strip = activity.findViewById(R.id.tabs_pager_order);
        // Taps the second tab view inside the strip's first child, which shows the to-pay tab.
        // Showing it must not reload it from page one, so the later load-more fetches page two and
        // the count reaches 12.
        tap(((ViewGroup) strip.getChildAt(0)).getChildAt(1));
        SmartRefreshLayoutWrapper refresh = toPay.getView().findViewById(R.id.refresh_layout);
        waitFor(() -> !refresh.isRefreshing());
        // The long settle lets any load started by the tab switch finish before load-more is asked
        // for.
        settle(500);
        refresh.autoLoadmore();
        waitFor(() -> !refresh.isLoading());
        assertEquals(12, list(toPay).getAdapter().getItemCount());
    }
}
