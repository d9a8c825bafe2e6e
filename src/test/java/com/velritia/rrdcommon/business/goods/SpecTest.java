/*
 * Exercises the spec picker dialog fragment, opened from a goods page or built with cart
 * arguments, and reads its views through small helpers. Chips are reached through two nested
 * RecyclerViews: the group list, and inside each group row the list of that group's values.
 * Results are checked in three places: the dialog's own views and toasts, the stub server's stored
 * cart lines and orders read through GoodsRoutes, and the events posted on EventBus for jumps and
 * cart spec changes. The last test calls SpecPresenter directly on parsed JSON.
 */
package com.velritia.rrdcommon.business.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.goods.model.Product;
import com.velritia.rrdcommon.business.goods.presenter.SpecPresenter;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.business.goods.view.fragment.SpecFragment;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcommon.event.ModifySpecEvent;
import com.velritia.stub.StubServer;
import com.velritia.stub.routes.GoodsRoutes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The spec picker from the goods page: choice, count, add to cart, buy now. */
public class SpecTest extends GoodsTestSupport {

    private static View view(SpecFragment spec, int id) {
        return spec.getView().findViewById(id);
    }

    private static String text(SpecFragment spec, int id) {
        return ((TextView) view(spec, id)).getText().toString();
    }

    /** The value chip at index of spec group row. */
    private static TextView chip(SpecFragment spec, int row, int index) {
        RecyclerView rows = (RecyclerView) view(spec, R.id.rv_spec);
        RecyclerView values = rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rv_spec_list);
        return (TextView) values.getChildAt(index);
    }

    /**
     * Settling after the tap lets the picker rebind its chips and labels before the next read.
     */
    private static void pick(TextView chip) {
        tap(chip);
        settle(100);
    }

    /** The server's record of the mobile's user: its cart lines or orders. */
    private static JSONArray serverList(String mobile, String key) {
        return JSON.parseArray(GoodsRoutes.userData(mobile, key));
    }

    /**
     * Goods 102 has a colour group and a size group; its white 02 combination is priced 99 with
     * stock 10, and its black 01 combination has no stock.
     */
    @Test
    public void choosingSpecsSetsPriceStockAndClampsTheCountThenAddsToCart() {
        String mobile = "13900000401";
        login(mobile);
        GoodsInfoActivity goods = openNativeGoods("102");
        tap(goods.findViewById(R.id.tv_add_cart));
        SpecFragment spec = shown(goods, SpecFragment.class);
        assertEquals("请选择规格", text(spec, R.id.tv_spec));

        pick(chip(spec, 0, 1));                      // 黑色: its 01号 has no stock
        // After black is picked, the size chip whose combination has no stock is disabled.
        assertFalse(chip(spec, 1, 0).isEnabled());
        tap(view(spec, R.id.b_confirm));
        // Confirming before every group has a pick shows the select-spec toast instead of adding.
        assertEquals("请选择规格", lastToast());

        pick(chip(spec, 0, 0));                      // 白色
        pick(chip(spec, 1, 1));                      // 02号
        assertEquals("已选：白色 02号", text(spec, R.id.tv_spec));
        assertEquals("¥99.00", text(spec, R.id.tv_price));
        assertEquals("库存：10", text(spec, R.id.tv_stock));

        EditText count = (EditText) view(spec, R.id.tv_buy_count);
        // A typed count is clamped to the range 1 to stock: 15 becomes 10 with plus disabled, 0
        // becomes 1 with minus disabled, and two plus taps from 1 give 3.
        type(count, "15");
        assertEquals("10", count.getText().toString());
        assertFalse(view(spec, R.id.iv_plus).isEnabled());
        type(count, "0");
        assertEquals("1", count.getText().toString());
        assertFalse(view(spec, R.id.iv_reduce).isEnabled());
        tap(view(spec, R.id.iv_plus));
        tap(view(spec, R.id.iv_plus));
        assertEquals("3", count.getText().toString());

        tap(view(spec, R.id.b_confirm));
        // A successful add dismisses the dialog, and the stub's cart then holds product 1022, the
        // white 02 combination, with quantity 3.
        waitFor(() -> !spec.isAdded());
        assertEquals("添加成功，在购物车等亲～", lastToast());
        JSONObject line = serverList(mobile, "carts").getJSONObject(0);
        assertEquals("1022", line.getString("product_id"));
        assertEquals("3", line.getString("quantity"));
    }

    /**
     * Goods 105 shows no spec label in its picker, so only the count is set before buying two.
     */
    @Test
    public void buyNowOrdersTheCountAndOpensOrderConfirmation() {
        String mobile = "13900000402";
        login(mobile);
        GoodsInfoActivity goods = openNativeGoods("105");
        tap(goods.findViewById(R.id.tv_buy));
        SpecFragment spec = shown(goods, SpecFragment.class);
        assertEquals(View.INVISIBLE, view(spec, R.id.tv_spec).getVisibility());
        tap(view(spec, R.id.iv_plus));
        tap(view(spec, R.id.iv_plus));
        assertEquals("2", text(spec, R.id.tv_buy_count));

        Jumps jumps = new Jumps();
        tap(view(spec, R.id.b_confirm));
        // The jump is posted only after the order exists on the server, so the wait polls for the
        // first event.
        waitFor(() -> !jumps.events.isEmpty());
        jumps.stop();
        JumpEvent jump = jumps.events.get(0);
        // The jump's action and page key are compared as the raw numbers 20 and 4098, and the
        // bundle's order id must equal the stub's stored order.
        assertEquals(20, jump.getAction());
        assertEquals(4098, jump.getBundle().getInt(JumpEvent.KEY_WEB_UEL));
        JSONObject order = serverList(mobile, "orders").getJSONObject(0);
        assertEquals(order.getString("id"), jump.getBundle().getString("order_id"));
        assertEquals("2", order.getString("goods_num"));
        assertEquals("6.00", order.getString("shipment_fee"));
        // The amount includes the shipment fee: 124.00 minus 6.00 leaves 118.00 for the two units.
        assertEquals("124.00", order.getString("amount"));
        // With no threshold extra on the goods page, none is passed on to the order.
        assertFalse(jump.getBundle().containsKey("threshold"));
    }

    /**
     * Each pass reopens the picker on goods 105 and adds a count of 2; the first add is expected
     * to succeed, and the second to be refused with the server's out-of-stock message while the
     * dialog stays open.
     */
    @Test
    public void addingMoreThanTheStockKeepsTheDialogWithTheServersMessage() {
        login("13900000403");
        GoodsInfoActivity goods = openNativeGoods("105");
        for (int i = 0; i < 2; i++) {
            tap(goods.findViewById(R.id.tv_add_cart));
            SpecFragment spec = shown(goods, SpecFragment.class);
            tap(view(spec, R.id.iv_plus));
            tap(view(spec, R.id.b_confirm));
            // Ends when a toast exists and either the dialog has closed or the refusal message has
            // arrived; spec here is the picker of the current pass.
            waitFor(() -> lastToast() != null && (!spec.isAdded() || lastToast().equals("库存不足")));
            if (i == 1) {
                assertEquals("库存不足", lastToast());
                assertTrue(spec.isAdded());
            }
        }
    }

    /** A collector for the cart's spec change. */
    public static class SpecChanges {
        /**
         * Unlike Jumps, this collector does not register itself; the caller registers and
         * unregisters it.
         */
        public final java.util.List<ModifySpecEvent> events = new java.util.ArrayList<>();

        @Subscribe
        public void onChange(ModifySpecEvent event) {
            events.add(event);
        }
    }

    /**
     * Builds the picker as the cart does: the goods 102 sku JSON, fetched straight from the stub
     * server, becomes the js_product argument, and the cart line's product 1024 and count 2 are
     * preselected.
     */
    @Test
    public void fromTheCartTheLineSpecIsPreselectedAndTheChangeHandedBack() throws Exception {
        // The response's data field holds the sku as a string, which is passed on unparsed.
        String sku = JSON.parseObject(new OkHttpClient().newCall(new Request.Builder()
                .url(StubServer.ensureStarted() + "/api/goods/sku?id=102").build()).execute().body().string())
                .getString("data");
        Bundle args = new Bundle();
        args.putString("js_product", sku);
        args.putInt("type", 0);
        args.putString("from", "cart");
        args.putString("product_id", "1024");
        args.putString("buy_count", "2");
        // A bare AppCompatActivity hosts the dialog, so no goods page is involved.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SpecFragment spec = new SpecFragment();
        spec.setArguments(args);
        spec.show(host.getSupportFragmentManager(), null);
        // 300 ms lets the dialog show and bind its preselection before it is read.
        settle(300);
        // Product 1024 is the black 02 combination, and the count 2 comes from buy_count.
        assertEquals("已选：黑色 02号", text(spec, R.id.tv_spec));
        assertEquals("2", text(spec, R.id.tv_buy_count));

        pick(chip(spec, 0, 0));                      // 白色 02号
        SpecChanges changes = new SpecChanges();
        // The collector is registered only around the confirm tap, so the change must be posted
        // synchronously during it; the event carries the goods id and the new product 1022, with
        // the count unchanged.
        EventBus.getDefault().register(changes);
        tap(view(spec, R.id.b_confirm));
        EventBus.getDefault().unregister(changes);
        ModifySpecEvent change = changes.events.get(0);
        assertEquals("102", change.getGoods_id());
        assertEquals("1022", change.getProduct_id());
        assertEquals("2", change.getQuantity());
    }

    /**
     * A threshold of 0 on the goods page must behave as a plain purchase: add-to-cart stays
     * visible, the count stays editable, and no threshold reaches the picker's arguments.
     */
    @Test
    public void aThresholdOfZeroIsAPurchaseWithAFreeCount() {
        Intent intent = new Intent(RuntimeEnvironment.application, GoodsInfoActivity.class);
        intent.putExtra("param_url", URLConstant.GOODS_DETAILS_URL + "101");
        intent.putExtra("goodsId", "101");
        intent.putExtra("threshold", "0");
        // Login comes before the activity is built, so its load runs as the seeded user.
        login(SEED_MOBILE);
        GoodsInfoActivity goods = Robolectric.buildActivity(GoodsInfoActivity.class, intent).setup().get();
        View bottom = goods.findViewById(R.id.ll_bottom);
        waitFor(() -> bottom.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, goods.findViewById(R.id.tv_add_cart).getVisibility());
        tap(goods.findViewById(R.id.tv_buy));
        SpecFragment spec = shown(goods, SpecFragment.class);
        assertTrue(view(spec, R.id.tv_buy_count).isEnabled());
        assertTrue(view(spec, R.id.iv_plus).isEnabled());
        assertNotNull(spec.getArguments());
        assertFalse(spec.getArguments().containsKey("threshold"));
    }

    @Test
    public void aProductsOwnValueIsSelectedNotOneInsideALongerId() {
        // "1:2" stands inside "1:23": the product holds value 23, not 2
        Product product = JSON.parseObject("{\"goods_props\":[{\"id\":\"1\",\"gps\":[{\"prop_vid\":\"2\"},"
                + "{\"prop_vid\":\"23\"}]}],\"products\":[{\"id\":\"9\",\"props\":\"1:23;4:5\"}]}", Product.class);
        // selSpec is expected to return true for product 9 and to mark only the value whose id
        // matches a whole pair of the product's props.
        assertTrue(new SpecPresenter().selSpec("9", product));
        assertNull(product.getGoods_props().get(0).getGps().get(0).getStatus());
        assertEquals("1", product.getGoods_props().get(0).getGps().get(1).getStatus());
    }
}
