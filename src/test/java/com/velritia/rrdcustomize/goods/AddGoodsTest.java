/*
 * Drives AddGoodsActivity through Robolectric with the discount id and title that the cart passes,
 * then checks what the screen shows and does. open builds the screen from that Intent and waits
 * for its first refresh to end, so the tests read a loaded list. The first test checks the title,
 * the description, the rows, adding one row to the cart and the description's jump to a web page.
 * The second checks that an unknown discount leaves the list empty and shows the no-data hint.
 */
package com.velritia.rrdcustomize.goods;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velritia.rrdcommon.business.goods.GoodsTestSupport;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.Goods;
import com.velritia.rrdcustomize.goods.view.activity.AddGoodsActivity;
import com.velritia.stub.routes.GoodsRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Add-on goods of a discount, as the cart's "去凑单" opens it. */
public class AddGoodsTest extends GoodsTestSupport {

    private static AddGoodsActivity open(String discountId, String title) {
        Intent intent = new Intent(RuntimeEnvironment.application, AddGoodsActivity.class);
        intent.putExtra("discount_id", discountId);
        intent.putExtra("discount_title", title);
        AddGoodsActivity activity = Robolectric.buildActivity(AddGoodsActivity.class, intent).setup().get();
        // setup() has already run create, start and resume, so the first load is under way.
        // Settling before the refresh wait lets that load start, and settling after it lets the
        // finished rows be bound before the tests read them.
        settle(100);
        waitFor(() -> !activity.getRefreshLayout().isRefreshing());
        settle(100);
        return activity;
    }

    @Test
    public void discountGoodsListWithTheActivityAndAddToCart() {
        String mobile = "13900000601";
        login(mobile);
        AddGoodsActivity activity = open("1", "满99减10");
        assertEquals("满99减10", activity.getBaseActionBar().getTvTitle().getText().toString());
        TextView discription = activity.findViewById(R.id.tv_discription);
        assertEquals("指定商品满99元减10元", discription.getText().toString());
        @SuppressWarnings("unchecked")
        List<Goods> rows = (List<Goods>) activity.getEzAdapter().getList();
        assertEquals(3, rows.size());
        // Row 1 is goods 103, the row whose add-to-cart button is tapped below, so the cart check
        // expects that id.
        assertEquals("103", rows.get(1).getId());

        RecyclerView list = activity.findViewById(R.id.rv_goods);
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_add_cart));
        waitFor(() -> "添加成功，在购物车等亲～".equals(lastToast()));
        // The cart is read from the server's stored data for this mobile, not from the screen, so
        // this proves the add request reached the server.
        assertEquals("103", JSON.parseArray(GoodsRoutes.userData(mobile, "carts")).getJSONObject(0).getString("goods_id"));

        // Jumps is made just before the tap and stopped just after it, so the first event it holds
        // is the one the description's tap posted.
        Jumps jumps = new Jumps();
        tap(discription);
        jumps.stop();
        JumpEvent jump = jumps.events.get(0);
        assertEquals(JumpEvent.ACTION_WebActivity, jump.getAction());
        assertEquals("https://shop.example/activity/1", jump.getBundle().getString("param_url"));
    }

    @Test
    public void unknownDiscountShowsTheNoDataHint() {
        // The server has no goods for discount 404, so the load ends with an empty adapter and the
        // error view's no-data text.
        AddGoodsActivity activity = open("404", "满减");
        assertEquals(0, activity.getEzAdapter().getItemCount());
        assertEquals("暂无相关数据", ((TextView) activity.findViewById(R.id.tv_error_message)).getText().toString());
    }
}
