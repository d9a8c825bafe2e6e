/*
 * Tests the cart fragment on MainActivity's third tab against cart lines put on the server through
 * CartData. openCart opens the main screen, picks the cart tab and waits until the cart shows a
 * given number of rows and its total requests have answered. The helpers then read rows, the
 * settlement button and the amount, and confirm answers the delete dialogs. The tests cover
 * grouped rows and the total, checking lines on and off, edit mode with its counter, the spec
 * picker, deleting, sold-out lines, settling into an order and the pages that rows open.
 */
package com.velritia.rrdcustomize.goods;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.business.goods.view.fragment.SpecFragment;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.event.RefreshShoppingCartEvent;
import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.view.activity.AddGoodsActivity;
import com.velritia.rrdcustomize.goods.view.activity.BillActivity;
import com.velritia.rrdcustomize.goods.view.fragment.ShoppingCartFragment;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart, as the main screen's third tab.
 */
public class ShoppingCartTest extends AppTestBase {

    @After
    public void closeScreens() {
        CartData.closeAll();
    }

    /**
     * Set by openCart; started() reads what this screen launched, so it is usable only after
     * openCart.
     */
    private MainActivity main;

    /** The main screen with the cart tab picked, once the cart shows the given number of rows. */
    private ShoppingCartFragment openCart(int rows) {
        main = CartData.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main.findViewById(R.id.rb_cart));
        // Tab indexes start at 0, so 2 is the third tab.
        assertEquals(2, main.getCurrentTab());
        ShoppingCartFragment cart = null;
        // Keeps the last ShoppingCartFragment the manager lists.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragment) {
                cart = (ShoppingCartFragment) f;
            }
        }
        // picking the tab loads the cart again: wait for that load too
        SmartRefreshLayout refresh = (SmartRefreshLayout) view(cart, R.id.refresh_layout);
        java.util.concurrent.Callable<Boolean> shown = rows(cart, rows);
        // Both conditions are checked together so that a row count reached by the earlier load
        // cannot end the wait while the tab's own load is still refreshing.
        waitFor(() -> !refresh.isRefreshing() && shown.call());
        // the cart asks for its total several times while it shows: let those answers arrive
        try {
            // A real-time pause comes before settle so that answers arriving in real time are in
            // place before settle runs their work.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        settle(100);
        return cart;
    }

    private static java.util.concurrent.Callable<Boolean> rows(ShoppingCartFragment cart, int rows) {
        RecyclerView list = (RecyclerView) view(cart, R.id.rcy_message);
        // When rows is above 0 the list must also have laid out a child, so no row is read from a
        // list that has items but no views; for 0 the item count alone decides.
        return () -> list.getAdapter().getItemCount() == rows && (rows == 0 || list.getChildCount() > 0);
    }

    private static View view(ShoppingCartFragment cart, int id) {
        return cart.getView().findViewById(id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String button(ShoppingCartFragment cart) {
        return text(cart.getView(), R.id.btn_settlement);
    }

    /** The row at the position, scrolled into view. */
    private static View row(ShoppingCartFragment cart, int position) {
        RecyclerView list = (RecyclerView) view(cart, R.id.rcy_message);
        // Scrolls first so the row has a view, because findViewByPosition gives null for a
        // position that is off screen.
        list.scrollToPosition(position);
        settle(100);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static void waitForAmount(ShoppingCartFragment cart, String amount) {
        try {
            waitFor(() -> amount.equals(text(cart.getView(), R.id.txt_amount)));
        } catch (AssertionError e) {
            // On timeout the error carries the amount and button text shown, so a failure reports
            // what the cart held.
            throw new AssertionError("amount " + text(cart.getView(), R.id.txt_amount) + " " + button(cart), e);
        }
    }

    /** Taps the shown confirm dialog's right button after checking its question. */
    private static void confirm(String question) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void cartShowsItsGroupsWithEverythingCheckedAndTheTotal() {
        User user = login("13950000201");
        // Goods 101 and 102 head separate discount groups and 104 has none, giving three rows with
        // discount headers on the first two only.
        CartData.addToCart(user, "101", 2);
        CartData.addToCart(user, "102", "1021", 3);
        CartData.addToCart(user, "104", 1);
        ShoppingCartFragment cart = openCart(3);

        View oats = row(cart, 0);
        assertEquals(View.VISIBLE, oats.findViewById(R.id.ll_discount_info).getVisibility());
        assertEquals("满减", text(oats, R.id.txt_mj));
        assertEquals("满99减10", text(oats, R.id.txt_discount_name));
        assertEquals("去凑单", text(oats, R.id.txt_coudan));
        assertEquals("有机燕麦片 1kg", text(oats, R.id.txt_goods_name));
        assertEquals("￥39.90", text(oats, R.id.txt_goods_price));
        assertEquals("x2", text(oats, R.id.txt_goods_num));
        View filter = row(cart, 1);
        assertEquals("满件", text(filter, R.id.txt_mj));
        assertEquals("查看活动", text(filter, R.id.txt_coudan));
        assertEquals("白色 01号", text(filter, R.id.txt_goods_remarks));
        assertEquals(View.GONE, row(cart, 2).findViewById(R.id.ll_discount_info).getVisibility());

        // 6 is 2 + 3 + 1, the quantities of all lines, since every line starts checked.
        assertEquals("结算(6)", button(cart));
        assertTrue(((CheckBox) view(cart, R.id.check_all)).isChecked());
        // 79.80 + 3 x 89.00 - 15 (满3件减15) + 128.00
        waitForAmount(cart, "459.80");
        assertEquals(View.VISIBLE, cart.getBaseActionBar().getTvRightText().getVisibility());

        // goods added on a goods page: the cart loads again
        CartData.addToCart(user, "103", 1);
        // One more unit of 103 makes 4 rows and a count of 7 once the posted event has reloaded
        // the cart.
        EventBus.getDefault().post(new RefreshShoppingCartEvent());
        waitFor(rows(cart, 4));
        waitFor(() -> "结算(7)".equals(button(cart)));
    }

    @Test
    public void checkingGoodsChangesTheCountAndTheTotal() {
        User user = login("13950000202");
        CartData.addToCart(user, "101", 3);
        CartData.addToCart(user, "104", 1);
        ShoppingCartFragment cart = openCart(2);
        waitForAmount(cart, "237.70");          // 119.70 - 10 (满99减10) + 128.00

        // Unchecking the 128.00 cup leaves 119.70 - 10 = 109.70 and 3 units, and the check-all box
        // clears.
        tap(row(cart, 1).findViewById(R.id.check_goods));
        waitForAmount(cart, "109.70");
        assertEquals("结算(3)", button(cart));
        assertFalse(((CheckBox) view(cart, R.id.check_all)).isChecked());

        // With nothing checked the total is 0.00 and the settlement button is disabled.
        tap(row(cart, 0).findViewById(R.id.check_goods));
        waitForAmount(cart, "0.00");
        assertEquals("结算(0)", button(cart));
        assertFalse(view(cart, R.id.btn_settlement).isEnabled());

        // Check-all brings back both lines, 3 + 1 = 4 units and 237.70; the extra settle lets the
        // count follow the total.
        tap(view(cart, R.id.check_all));
        waitForAmount(cart, "237.70");
        settle(300);
        assertEquals("结算(4)", button(cart));
        assertTrue(view(cart, R.id.btn_settlement).isEnabled());
    }

    @Test
    public void editModeChangesCountsAndBackLeavesIt() {
        User user = login("13950000203");
        // The line id is kept to show that leaving edit mode keeps the same server line.
        String line = CartData.addToCart(user, "105", 1);
        ShoppingCartFragment cart = openCart(1);
        TextView manage = cart.getBaseActionBar().getTvRightText();
        assertEquals("管理", manage.getText().toString());

        tap(manage);
        assertEquals("完成", manage.getText().toString());
        assertEquals("删除", button(cart));
        // In edit mode the button deletes instead of settling, and the amount area is hidden but
        // keeps its space.
        assertEquals(View.INVISIBLE, view(cart, R.id.rl_amount).getVisibility());
        View counter = row(cart, 0).findViewById(R.id.btn_goods_update);
        assertEquals(View.VISIBLE, counter.getVisibility());

        tap(counter.findViewById(R.id.btn_plus));
        // The server quantity is checked before the row text, showing that the plus button changed
        // the stored line and not just the screen.
        waitFor(() -> "2".equals(CartData.cartLines(user).getJSONObject(0).getString("quantity")));
        waitFor(() -> "x2".equals(text(row(cart, 0), R.id.txt_goods_num)));
        assertEquals("2", text(row(cart, 0), R.id.txt_counter));
        // stock is 2: no more
        assertFalse(row(cart, 0).findViewById(R.id.btn_plus).isEnabled());

        // Back first leaves edit mode instead of closing the main screen, which is why it is not
        // finishing; the button then counts the 2 units again.
        main.onBackPressed();
        assertEquals("管理", manage.getText().toString());
        assertEquals("结算(2)", button(cart));
        assertEquals(line, CartData.cartLines(user).getJSONObject(0).getString("id"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void aLinesSpecIsChangedThroughTheSpecPicker() {
        User user = login("13950000204");
        CartData.addToCart(user, "102", "1021", 1);
        ShoppingCartFragment cart = openCart(1);
        tap(row(cart, 0).findViewById(R.id.ll_remarks));
        assertTrue(cart.getChildFragmentManager().getFragments().isEmpty());   // only in edit mode

        tap(cart.getBaseActionBar().getTvRightText());
        // In edit mode the same tap adds SpecFragment as a child fragment; the wait also needs its
        // view, because the spec lists are read from it.
        tap(row(cart, 0).findViewById(R.id.ll_remarks));
        waitFor(() -> !cart.getChildFragmentManager().getFragments().isEmpty()
                && cart.getChildFragmentManager().getFragments().get(0).getView() != null);
        SpecFragment spec = (SpecFragment) cart.getChildFragmentManager().getFragments().get(0);
        settle(200);
        RecyclerView groups = spec.getView().findViewById(R.id.rv_spec);
        // Spec group 1 holds the values of the second spec, from which the second chip is picked.
        RecyclerView sizes = groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_spec_list);
        tap(sizes.getChildAt(1));                               // 02号
        settle(100);
        tap(spec.getView().findViewById(R.id.b_confirm));
        waitFor(() -> "修改成功".equals(lastToast()));
        waitFor(() -> "白色 02号".equals(text(row(cart, 0), R.id.txt_goods_remarks)));
        // The server line now names product 1022, matching the 白色 02号 the row shows.
        assertEquals("1022", CartData.cartLines(user).getJSONObject(0).getString("product_id"));
    }

    @Test
    public void goodsAreDeletedAfterConfirming() {
        User user = login("13950000205");
        CartData.addToCart(user, "101", 1);
        CartData.addToCart(user, "103", 1);
        CartData.addToCart(user, "104", 1);
        ShoppingCartFragment cart = openCart(3);

        // A long press asks to delete that single line.
        row(cart, 0).performLongClick();
        confirm("确定删除该商品嘛");
        waitFor(() -> "删除成功".equals(lastToast()));
        waitFor(rows(cart, 2));
        assertEquals("挂耳咖啡 10包", text(row(cart, 0), R.id.txt_goods_name));

        // In edit mode the settlement button deletes the checked lines, so unchecking row 1 keeps
        // that line out of the deletion.
        tap(cart.getBaseActionBar().getTvRightText());
        tap(row(cart, 1).findViewById(R.id.check_goods));       // keep the cup
        tap(view(cart, R.id.btn_settlement));
        confirm("确定删除该商品嘛");
        waitFor(rows(cart, 1));
        assertEquals("不锈钢保温杯 500ml", text(row(cart, 0), R.id.txt_goods_name));

        tap(view(cart, R.id.btn_settlement));
        confirm("确定删除该商品嘛");
        // Deleting the last line shows the empty hint and hides the settlement bar.
        waitFor(() -> cart.getErrorHintView().isShowing());
        assertEquals(0, CartData.cartLines(user).size());
        assertEquals(View.GONE, view(cart, R.id.rl_settlement).getVisibility());
    }

    @Test
    public void soldOutGoodsAreGreyedLeftOutAndCleared() {
        User user = login("13950000206");
        CartData.addToCart(user, "102", "1023", 1);             // 黑色 01号: none left
        CartData.addToCart(user, "104", 1);
        ShoppingCartFragment cart = openCart(2);

        View soldOut = row(cart, 0);
        // A sold-out line cannot be checked and is left out of both the count and the 128.00
        // total.
        assertFalse(soldOut.findViewById(R.id.check_goods).isEnabled());
        assertFalse(((CheckBox) soldOut.findViewById(R.id.check_goods)).isChecked());
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.view_invalid).getVisibility());
        assertEquals("结算(1)", button(cart));
        waitForAmount(cart, "128.00");

        // Clear deletes only the sold-out line; a second tap, with none left, is answered with the
        // no-invalid-goods toast.
        tap(view(cart, R.id.btn_clear));
        waitFor(() -> "删除成功".equals(lastToast()));
        waitFor(() -> CartData.cartLines(user).size() == 1);
        waitFor(rows(cart, 1));
        tap(view(cart, R.id.btn_clear));
        assertEquals("无失效商品", lastToast());
    }

    @Test
    public void settlingMakesAnOrderAndOpensItsConfirmationPage() {
        User user = login("13950000207");
        CartData.addToCart(user, "103", 2);
        ShoppingCartFragment cart = openCart(1);
        // Settling turns the cart lines into an order on the server, so the cart is empty once the
        // next screen has been started.
        tap(view(cart, R.id.btn_settlement));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(CartData.cartLines(user).isEmpty());
        // The started Intent is built into a real BillActivity so the test can check its title and
        // the page it loads.
        BillActivity bill = CartData.open(BillActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("确认订单", ((TextView) bill.findViewById(R.id.title)).getText().toString());
        JSONArray orders = CartData.call("GET", "/api/order/list", user, "status", "1")
                .getJSONObject("data").getJSONArray("data");
        assertEquals("90.00", orders.getJSONObject(0).getString("amount"));
        // The confirmation page is loaded with the new order's id in its query, the order that the
        // status-1 list returned.
        assertEquals(URLConstant.CONFIRM_ORDER_URL + "?_=13334190&order_id=" + orders.getJSONObject(0).getString("id"),
                shadowOf(bill.<WebView>findViewById(R.id.base_webview)).getLastLoadedUrl());
        waitFor(() -> cart.getErrorHintView().isShowing());
    }

    @Test
    public void goodsAndDiscountsOpenTheirPages() {
        User user = login("13950000208");
        CartData.addToCart(user, "101", 1);
        CartData.addToCart(user, "102", "1022", 3);
        ShoppingCartFragment cart = openCart(2);

        // A row tap opens the goods page with the goods id and its details URL.
        tap(row(cart, 0));
        Intent goods = started();
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra("goodsId"));
        assertEquals(URLConstant.GOODS_DETAILS_URL + "101", goods.getStringExtra("param_url"));

        // The 去凑单 link of row 0's 满减 group opens the add-on list with that discount's id and
        // title.
        tap(row(cart, 0).findViewById(R.id.txt_coudan));
        Intent addOn = started();
        assertEquals(AddGoodsActivity.class.getName(), addOn.getComponent().getClassName());
        assertEquals("1", addOn.getStringExtra("discount_id"));
        assertEquals("满99减10", addOn.getStringExtra("discount_title"));

        // Row 1's link opens the discount's web page titled 优惠活动, not the add-on list.
        tap(row(cart, 1).findViewById(R.id.txt_coudan));
        Intent activity = started();
        assertEquals(WebActivity.class.getName(), activity.getComponent().getClassName());
        assertEquals("https://shop.example/activity/2", activity.getStringExtra("param_url"));
        assertEquals("优惠活动", activity.getStringExtra("param_title"));
    }

    @Test
    public void discountHeadersFollowTheirGroupsWhereverTheyStand() {
        User user = login("13950000209");
        CartData.addToCart(user, "104", 1);                     // no discount, added first
        CartData.addToCart(user, "101", 1);
        CartData.addToCart(user, "103", 1);
        ShoppingCartFragment cart = openCart(3);
        // Headers follow groups, not positions: row 0, with no discount, has none; row 1 starts
        // the 满99减10 group; row 2 is in the same group and shows only a divider.
        assertEquals(View.GONE, row(cart, 0).findViewById(R.id.ll_discount_info).getVisibility());
        assertEquals(View.VISIBLE, row(cart, 1).findViewById(R.id.ll_discount_info).getVisibility());
        assertEquals("满99减10", text(row(cart, 1), R.id.txt_discount_name));
        assertEquals(View.GONE, row(cart, 2).findViewById(R.id.ll_discount_info).getVisibility());
        assertEquals(View.VISIBLE, row(cart, 2).findViewById(R.id.divider_view).getVisibility());
    }

    @Test
    public void anUncheckedRowStaysUncheckedAfterScrolling() {
        User user = login("13950000210");
        for (String goods : new String[]{"101", "103", "104", "105"}) {
            CartData.addToCart(user, goods, 1);
        }
        // Seven lines give the list enough rows to scroll and reuse row views.
        for (String product : new String[]{"1021", "1022", "1024"}) {
            CartData.addToCart(user, "102", product, 1);
        }
        ShoppingCartFragment cart = openCart(7);
        tap(row(cart, 0).findViewById(R.id.check_goods));
        waitFor(() -> "结算(6)".equals(button(cart)));
        RecyclerView list = (RecyclerView) view(cart, R.id.rcy_message);
        // Twenty steps of 60 down and then twenty up return to the top; no reused view may check
        // row 0 again or change the count of 6.
        for (int i = 0; i < 40; i++) {
            list.scrollBy(0, i < 20 ? 60 : -60);
            settle(20);
        }
        assertEquals("结算(6)", button(cart));
        assertFalse(((CheckBox) row(cart, 0).findViewById(R.id.check_goods)).isChecked());
    }
}
