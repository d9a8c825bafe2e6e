/*
 * Tests SearchGoodsActivity in the three uses its start Intent picks: free search with no extra,
 * all goods with show_all true, and new goods with is_latest "1". open builds the screen from that
 * Intent, loaded waits until a refresh has ended, and rows, ids and row read the adapter's goods
 * and their views. The search tests also seed and read the history kept in CacheUtil under
 * KEY_SEARCH_HISTORY. The add-to-cart checks read the server's stored cart for the logged-in
 * mobile.
 */
package com.velritia.rrdcustomize.goods;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.velritia.rrdcommon.business.goods.GoodsTestSupport;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.business.goods.view.fragment.SpecFragment;
import com.velritia.rrdcommon.utils.CacheUtil;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.Goods;
import com.velritia.rrdcustomize.goods.view.activity.SearchGoodsActivity;
import com.velritia.stub.routes.GoodsRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search, all goods and new goods (SearchGoodsActivity), its history and adding to the cart from the list. */
public class SearchGoodsTest extends GoodsTestSupport {

    private static SearchGoodsActivity open(String extra, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.application, SearchGoodsActivity.class);
        // A Boolean goes in as a boolean extra and any other non-null value as a String extra; a
        // null value leaves the Intent bare, which gives the plain search screen.
        if (value instanceof Boolean) {
            intent.putExtra(extra, (Boolean) value);
        } else if (value != null) {
            intent.putExtra(extra, (String) value);
        }
        return Robolectric.buildActivity(SearchGoodsActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static List<Goods> rows(SearchGoodsActivity activity) {
        return (List<Goods>) activity.getEzAdapter().getList();
    }

    private static String ids(SearchGoodsActivity activity) {
        StringBuilder ids = new StringBuilder();
        for (Goods g : rows(activity)) {
            // Joins the ids with commas and no spaces, e.g. goods 101 then 105 give "101,105", the
            // form the asserts compare against.
            ids.append(ids.length() == 0 ? "" : ",").append(g.getId());
        }
        return ids.toString();
    }

    private static void loaded(SearchGoodsActivity activity) {
        // The first settle lets the request start before isRefreshing is polled; the second lets
        // the finished rows be bound.
        settle(100);
        waitFor(() -> !activity.getRefreshLayout().isRefreshing());
        settle(100);
    }

    private static View row(SearchGoodsActivity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.rv_goods)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void searchListsMatchesKeepsHistoryAndAddsToCartOrOpensGoods() {
        String mobile = "13900000501";
        login(mobile);
        // An empty history means the search below must leave exactly one entry.
        CacheUtil.putCache(SearchGoodsActivity.KEY_SEARCH_HISTORY, "");
        SearchGoodsActivity activity = open(null, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_history).getVisibility());

        type(activity.<EditText>findViewById(R.id.edt_search), "燕麦");
        tap(activity.findViewById(R.id.tv_search));
        loaded(activity);
        assertEquals("101,105", ids(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.fl_history).getVisibility());
        // The history is kept as a JSON array of the searched words.
        assertEquals("[\"燕麦\"]", CacheUtil.getCache(SearchGoodsActivity.KEY_SEARCH_HISTORY, ""));

        // Row 1 is goods 105, the second match; adding it makes it the first line in this user's
        // stored cart.
        tap(row(activity, 1).findViewById(R.id.tv_add_cart));
        waitFor(() -> "添加成功，在购物车等亲～".equals(lastToast()));
        JSONArray cart = JSON.parseArray(GoodsRoutes.userData(mobile, "carts"));
        assertEquals("105", cart.getJSONObject(0).getString("goods_id"));

        tap(row(activity, 0));
        GoodsInfoActivity goods = next(activity, GoodsInfoActivity.class);
        assertEquals("101", goods.getIntent().getStringExtra("goodsId"));
    }

    @Test
    public void historyChipSearchesAgainAndTrashClearsIt() {
        // The history is seeded as a JSON array, and its first entry becomes chip 0, which
        // searches 咖啡 again.
        CacheUtil.putCache(SearchGoodsActivity.KEY_SEARCH_HISTORY, "[\"咖啡\",\"燕麦\"]");
        SearchGoodsActivity activity = open(null, null);
        settle(200);
        RecyclerView chips = activity.findViewById(R.id.rv_history);
        assertEquals(2, chips.getAdapter().getItemCount());

        tap(chips.getChildAt(0));
        loaded(activity);
        assertEquals("咖啡", activity.<EditText>findViewById(R.id.edt_search).getText().toString());
        assertEquals("102,103", ids(activity));

        // After the box is emptied, the history list is fetched anew; the trash tap must leave it
        // with no chips and the cache holding an empty string.
        type(activity.<EditText>findViewById(R.id.edt_search), "");
        settle(200);
        RecyclerView again = activity.findViewById(R.id.rv_history);
        tap(activity.findViewById(R.id.iv_trash));
        assertEquals(0, again.getAdapter().getItemCount());
        assertEquals("", CacheUtil.getCache(SearchGoodsActivity.KEY_SEARCH_HISTORY, null));
    }

    @Test
    public void allGoodsSortsByPriceBothWaysAndBySales() {
        SearchGoodsActivity activity = open("show_all", true);
        loaded(activity);
        assertEquals("全部商品", activity.getBaseActionBar().getTvTitle().getText().toString());
        assertTrue(rows(activity).size() >= 5);

        // The first price tap puts 101 first and the second puts 104 first, so the two taps sort
        // in opposite directions.
        tap(activity.findViewById(R.id.tv_sort_price));
        loaded(activity);
        assertEquals("101", rows(activity).get(0).getId());
        tap(activity.findViewById(R.id.tv_sort_price));
        loaded(activity);
        assertEquals("104", rows(activity).get(0).getId());
        tap(activity.findViewById(R.id.tv_sort_sales));
        loaded(activity);
        assertEquals("101", rows(activity).get(0).getId());
        assertEquals("已售1288件", ((TextView) row(activity, 0).findViewById(R.id.txt_sold_count)).getText().toString());
    }

    @Test
    public void newGoodsListOnlyNewOnesAndMultiSpecGoodsAskForASpec() {
        login(SEED_MOBILE);
        SearchGoodsActivity latest = open("is_latest", "1");
        loaded(latest);
        assertEquals("103,105", ids(latest));

        SearchGoodsActivity all = open("show_all", true);
        loaded(all);
        // Finds the row of goods 102, the goods with several specs, wherever the all list's order
        // puts it.
        int multi = -1;
        for (int i = 0; i < rows(all).size(); i++) {
            if ("102".equals(rows(all).get(i).getId())) {
                multi = i;
            }
        }
        // For multi-spec goods the add button opens SpecFragment asking for a spec, instead of
        // adding straight away.
        tap(row(all, multi).findViewById(R.id.tv_add_cart));
        SpecFragment spec = shown(all, SpecFragment.class);
        assertEquals("请选择规格", ((TextView) spec.getView().findViewById(com.velritia.rrdcommon.R.id.tv_spec)).getText().toString());
    }

    @Test
    public void searchWithNoMatchShowsTheNoDataHint() {
        SearchGoodsActivity activity = open(null, null);
        // No goods match this word, so the load ends with an empty adapter and the no-data text.
        type(activity.<EditText>findViewById(R.id.edt_search), "不存在的商品");
        tap(activity.findViewById(R.id.tv_search));
        loaded(activity);
        assertEquals(0, rows(activity).size());
        assertEquals("暂无相关数据", ((TextView) activity.findViewById(R.id.tv_error_message)).getText().toString());
    }
}
