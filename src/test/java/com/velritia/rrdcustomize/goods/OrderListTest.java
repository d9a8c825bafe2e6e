/*
 * Tests OrderActivity, whose pager holds one OrderListFragment per order state, against orders
 * made and moved between states through CartData on the server. Each test first builds its orders,
 * then opens the screen either as the me tab's shortcut opens it or directly with a start
 * position. tab finds the fragment for a state, firstRow waits for a list to reach a count and
 * gives row 0, and confirm answers the dialog that an order button raises. Screens opened through
 * CartData are closed after each test.
 */
package com.velritia.rrdcustomize.goods;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velritia.rrdcommon.business.goods.view.activity.LogisticsInfoActivity;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.view.activity.OrderActivity;
import com.velritia.rrdcustomize.goods.view.fragment.OrderListFragment;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的订单, the order list by status tab, and what an order's buttons do.
 */
public class OrderListTest extends AppTestBase {

    @After
    public void closeScreens() {
        // Runs after every test, passed or failed, so no controller in OPENED is carried into the
        // next test.
        CartData.closeAll();
    }

    /** JumpEvent 21 as JumpBusHandler starts it from the me tab's order shortcuts (position). */
    static OrderActivity open(int position) {
        // Tests pass the same number as the order state they then look up, e.g. open(3) followed
        // by tab(..., "3").
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtras(bundle);
        return CartData.open(OrderActivity.class, intent);
    }

    static OrderListFragment tab(OrderActivity activity, String state) {
        // Matches on the order_state argument, not on pager position, so it works whichever page
        // is current; the all-orders tab has an empty state, as tab(activity, "") shows.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (state.equals(f.getArguments().getString("order_state"))) {
                return (OrderListFragment) f;
            }
        }
        // Fails the test instead of returning null when no fragment has that state.
        throw new AssertionError("no tab " + state);
    }

    static RecyclerView list(OrderListFragment tab) {
        return tab.getView().findViewById(R.id.order_list);
    }

    /** The first order's row once the list shows the given number of orders. */
    static View firstRow(OrderListFragment tab, int count) {
        // Waiting on the item count and then settling lets the rows be laid out first, since
        // findViewByPosition gives null for a position that has no view yet.
        waitFor(() -> list(tab).getAdapter().getItemCount() == count);
        settle(100);
        return list(tab).getLayoutManager().findViewByPosition(0);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the confirm dialog's right button after checking its question. */
    static void confirm(String question) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The question is checked before the click so the test fails if a different dialog is the
        // latest one.
        assertEquals(question, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void ordersShowByStatusTabPageByPage() {
        User user = login("13950000101");
        // Eleven one-item orders of goods 103 plus the 102 order below make twelve, more than a
        // page: the all tab first shows 10 and gets the last 2 from load-more.
        for (int i = 0; i < 11; i++) {
            CartData.order(user, "103", 1);
        }
        // The 102 order, quantity 2, is moved to status 3, so it is the one order in tab "3" and
        // the first row of the all tab.
        CartData.setStatus(CartData.order(user, "102", 2), 3);

        OrderActivity activity = CartData.fromMeTab(R.id.ll_wait_accept, 21, OrderActivity.class);
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        View row = firstRow(tab(activity, "3"), 1);
        assertEquals("待收货", text(row, R.id.txt_order_state));
        assertEquals("共2件商品 合计：", text(row, R.id.txt_goods_sum));
        // 186.00 is 2 x 89.00 for goods 102 plus the 8.00 freight checked next.
        assertEquals("186.00", text(row, R.id.txt_order_amount));
        assertEquals("(含运费¥8.00)", text(row, R.id.txt_delivery_amount));
        // A to-receive order offers confirm-receipt but not remind-shipping.
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_send).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.btn_remind_send).getVisibility());
        RecyclerView goods = row.findViewById(R.id.lis_goods);
        assertEquals("手冲咖啡滤杯套装", text(goods.getChildAt(0), R.id.txt_goods_name));
        assertEquals("x2", text(goods.getChildAt(0), R.id.txt_goods_num));

        OrderListFragment all = tab(activity, "");
        assertEquals("待收货", text(firstRow(all, 10), R.id.txt_order_state));
        SmartRefreshLayoutWrapper refresh = all.getView().findViewById(R.id.refresh_layout);
        // Load-more fetches the second page and brings the list to all 12; the further
        // autoLoadmore is expected to return false once every order is shown.
        refresh.autoLoadmore();
        waitFor(() -> list(all).getAdapter().getItemCount() == 12);
        waitFor(() -> !refresh.isLoading());
        assertFalse(refresh.autoLoadmore());

        // row still belongs to tab "3", so this tap opens that order's detail page in WebActivity.
        tap(row);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("订单详情", detail.getStringExtra("param_title"));
    }

    @Test
    public void confirmingReceiptCompletesTheOrder() {
        User user = login("13950000102");
        CartData.setStatus(CartData.order(user, "104", 1), 3);
        // open(3) starts directly on the to-receive tab, without going through the main screen as
        // the first test does.
        OrderListFragment toReceive = tab(open(3), "3");
        tap(firstRow(toReceive, 1).findViewById(R.id.btn_send));
        confirm("是否确认收货");
        waitFor(() -> "已确认收货".equals(lastToast()));
        // Once confirmed, the order leaves status 3: the tab shows its error hint with no rows,
        // and the server lists the order under status 5.
        waitFor(() -> toReceive.getErrorHintView().isShowing());
        assertEquals(0, list(toReceive).getAdapter().getItemCount());
        assertEquals(1, CartData.call("GET", "/api/order/list", user, "status", "5")
                .getJSONObject("data").getJSONArray("data").size());
    }

    @Test
    public void extendingReceiptIsOfferedOnce() {
        User user = login("13950000103");
        CartData.setStatus(CartData.order(user, "104", 1), 3);
        OrderListFragment toReceive = tab(open(3), "3");
        tap(firstRow(toReceive, 1).findViewById(R.id.btn_delay_send));
        confirm("是否延长收货时间");
        waitFor(() -> "已延长收货".equals(lastToast()));
        // The row is fetched again on each poll because the list rebinds after the action; the
        // button must end GONE so extending cannot be offered twice.
        waitFor(() -> firstRow(toReceive, 1).findViewById(R.id.btn_delay_send).getVisibility() == View.GONE);
    }

    @Test
    public void remindingShippingIsOfferedOnce() {
        User user = login("13950000104");
        // Status 2 puts the order in the to-ship tab, where the remind button is shown.
        CartData.setStatus(CartData.order(user, "104", 1), 2);
        OrderListFragment toSend = tab(open(2), "2");
        View remind = firstRow(toSend, 1).findViewById(R.id.btn_remind_send);
        assertEquals(View.VISIBLE, remind.getVisibility());
        tap(remind);
        waitFor(() -> "提醒成功".equals(lastToast()));
        waitFor(() -> firstRow(toSend, 1).findViewById(R.id.btn_remind_send).getVisibility() == View.GONE);
    }

    @Test
    public void aDoneOrderStillShowsItsParcel() {
        User user = login("13950000105");
        String id = CartData.order(user, "104", 1);
        CartData.setStatus(id, 3);
        // The order passes through status 3 before reaching 5, and the done row must still show
        // the action bar with its logistics button.
        CartData.setStatus(id, 5);
        OrderActivity activity = open(5);
        View row = firstRow(tab(activity, "5"), 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_action).getVisibility());
        tap(row.findViewById(R.id.btn_logistics));
        Intent logistics = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogisticsInfoActivity.class.getName(), logistics.getComponent().getClassName());
        // The logistics screen receives the order id under orderId.
        assertEquals(id, logistics.getStringExtra("orderId"));
    }

    @Test
    public void aRefusedActionIsToldAndTheListKept() {
        User user = login("13950000106");
        String id = CartData.order(user, "104", 1);
        CartData.setStatus(id, 3);
        OrderListFragment toReceive = tab(open(3), "3");
        View send = firstRow(toReceive, 1).findViewById(R.id.btn_send);
        // The row was read while the order was in status 3; setting it to 0 on the server
        // afterwards makes the server refuse the confirm, and the list must keep its one row.
        CartData.setStatus(id, 0);
        tap(send);
        confirm("是否确认收货");
        waitFor(() -> "该订单不能确认收货".equals(lastToast()));
        assertEquals(1, list(toReceive).getAdapter().getItemCount());
    }
}
