/*
 * Robolectric tests of the home tab in MainActivity. openMain sets up the start screen and follows
 * it to the main screen. started pops the next activity launched from the main screen and asserts
 * its class, so consecutive calls check launches in order. cell reaches into a block's nested
 * RecyclerView. The tests cover the native home page and its buttons, a cached H5 home page with
 * back navigation through its history, and the floating gift icon that the gift query brings up.
 */
package com.velritia.rrdcustomize.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.velritia.rrdcommon.business.account.model.IndexBean;
import com.velritia.rrdcommon.business.account.view.activity.GiftActivity;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.view.activity.SearchGoodsActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.StartActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.rrdcustomize.message.view.activity.MessageActivity;
import com.velritia.stub.routes.MessageRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IndexTest extends AppTestBase {

    static MainActivity openMain() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The fully set-up start screen and the MainActivity class are handed to the base class's
        // next, which returns the main screen it leads to.
        return next(start, MainActivity.class);
    }

    static Intent started(MainActivity main, Class<?> expected) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The view of the cell at `cell` in the home block at `block`. */
    static View cell(RecyclerView index, int block, int cell) {
        // findViewHolderForAdapterPosition only returns holders that have been laid out, so both
        // the outer block and the inner cell must already be bound.
        RecyclerView inner = index.findViewHolderForAdapterPosition(block).itemView.findViewById(R.id.rv_block);
        return inner.findViewHolderForAdapterPosition(cell).itemView;
    }

    @Test
    public void homeTabShowsTheNativeIndexRedDotAndItsButtons() {
        String mobile = "13900030011";
        login(mobile);
        // A remind-type message is queued for this user before the main screen opens, so the
        // message red dot has something to show.
        MessageRoutes.send(mobile, MessageRoutes.TYPE_REMIND, "订单已发货", "您的订单已发货", "");
        MainActivity main = openMain();
        assertEquals(0, main.getCurrentTab());
        RecyclerView index = main.findViewById(R.id.rv_index);
        // Waits for the four home blocks; the short settle then lets the inner grids bind their
        // cells before cell() reads them.
        waitFor(() -> index.getAdapter().getItemCount() == 4);
        settle(100);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_index_android).getVisibility());
        View dot = main.findViewById(R.id.msg_redot_imgview);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);

        // goods grid: title, price; a cell opens the goods detail
        View goods = cell(index, 2, 0);
        assertEquals("有机燕麦片 1kg", ((android.widget.TextView) goods.findViewById(R.id.txt_goods_name)).getText().toString());
        assertEquals("¥39.90", ((android.widget.TextView) goods.findViewById(R.id.txt_goods_price)).getText().toString());
        tap(goods);
        Intent detail = started(main, GoodsInfoActivity.class);
        assertEquals("101", detail.getStringExtra("goodsId"));
        // a relative link of the showcase opens the shop's H5 page
        tap(cell(index, 1, 1));
        assertEquals(URLConstant.getWebUrl() + "credit/mall", started(main, WebActivity.class).getStringExtra("param_url"));

        tap(main.findViewById(R.id.edt_search));
        started(main, SearchGoodsActivity.class);
        tap(main.findViewById(R.id.ll_allGoods));
        // The all-goods entry opens the same search screen as the search box, but with show_all
        // set to true.
        assertTrue(started(main, SearchGoodsActivity.class).getBooleanExtra("show_all", false));
        tap(main.findViewById(R.id.msg_selected_imgview));
        started(main, MessageActivity.class);
    }

    @Test
    public void cachedH5IndexShowsFirstAndBackWalksItsHistory() {
        login("13900030012");
        IndexBean cached = new IndexBean();
        // A cached index with is_open "0" makes the main screen start in H5 mode, loading the
        // index URL in the WebView.
        cached.setIs_open("0");
        AccountManager.getInstance().setIndexData(cached);
        MainActivity main = openMain();
        settle(100);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_index_web).getVisibility());
        WebView web = main.findViewById(R.id.webview);
        assertEquals(URLConstant.getIndexUrl(), shadowOf(web).getLastLoadedUrl());
        // the fresh copy (native) is kept for the next start; this screen stays as it is
        waitFor(() -> AccountManager.getInstance().getIndexData().isShowWithAndroid());
        assertEquals(View.GONE, main.findViewById(R.id.layout_index_android).getVisibility());

        // a page opened inside the home page: back returns to the home page, not out of the app
        shadowOf(web).pushEntryToHistory(URLConstant.getIndexUrl());
        shadowOf(web).pushEntryToHistory("https://shop.example/feature/7");
        // The first back press goes back in the page and leaves the activity open; the second
        // press, with the page at its first entry, finishes it.
        main.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void floatingGiftOpensTheGiftAtTheTappedPoint() {
        login("13900030013");
        MainActivity main = openMain();
        // The gift query's result is what makes the floating gift view appear on the main screen.
        GiftTest.runGiftQuery();
        View floating = main.findViewById(R.id.floating_view);
        waitFor(() -> floating.getVisibility() == View.VISIBLE);
        tap(floating);
        Intent intent = started(main, GiftActivity.class);
        // curX carries the tapped point to the gift screen.
        assertTrue(intent.hasExtra("curX"));
    }
}
