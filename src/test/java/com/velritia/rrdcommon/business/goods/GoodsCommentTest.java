/*
 * Checks paging of the comment list opened from the comment entry of goods 101's detail page: a
 * first page of ten comes in, then a load-more brings the last two, after which no further load is
 * started.
 */
package com.velritia.rrdcommon.business.goods;

import android.support.v7.widget.RecyclerView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsCommentActivity;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** All comments of a goods, from its detail page, ten a page. */
public class GoodsCommentTest extends GoodsTestSupport {

    @Test
    public void commentsLoadByPagesUntilTheLastShortPage() {
        GoodsInfoActivity goods = openNativeGoods("101");
        tap(goods.findViewById(R.id.ll_goods_comment));
        GoodsCommentActivity comments = next(goods, GoodsCommentActivity.class);
        RecyclerView list = comments.findViewById(R.id.list_comment);
        SmartRefreshLayoutWrapper refresh = comments.findViewById(R.id.refresh_layout);

        // Waiting also for the refresh to end keeps autoLoadmore from being called while the first
        // load is still running.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && !refresh.isRefreshing());
        refresh.autoLoadmore();
        waitFor(() -> list.getAdapter().getItemCount() == 12 && !refresh.isLoading());
        // With twelve comments the second page holds only two, fewer than ten, so the wrapper is
        // expected to refuse another load and return false.
        assertFalse(refresh.autoLoadmore());
        assertEquals("全部评论", comments.getBaseActionBar().getTvTitle().getText().toString());
    }
}
