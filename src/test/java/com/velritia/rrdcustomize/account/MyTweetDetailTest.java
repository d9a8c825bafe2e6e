/*
 * Checks the tweet detail screen reached from a MyTweetActivity page. The screen loads its
 * intent's url into its WebView and shows a share icon in the action bar. Tapping the icon creates
 * a share board, which is held in a private field and read by reflection. A share is simulated by
 * calling the board's private callback. A first share from the all page records a spread and shows
 * a toast, while a share from the pushed page shows none.
 */
package com.velritia.rrdcustomize.account;

import android.view.View;
import android.webkit.WebView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velritia.rrdcommon.widget.CustomShareBoard;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.MyTweetActivity;
import com.velritia.rrdcustomize.account.view.activity.MyTweetDetailActivity;
import com.velritia.stub.routes.ActivityRoutes;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tweet detail (MyTweetDetailActivity): its share board and the report of a first share. */
public class MyTweetDetailTest extends ActivityListTestBase {

    /**
     * Reads a field declared on exactly the given class, so it must be the class that declares it,
     * not a subclass. A wrong name throws NoSuchFieldException.
     */
    private static Object get(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Opens the tweet of the row from the page, taps share and gives the board shown. */
    private static CustomShareBoard share(MyTweetActivity screen, int type, int position) throws Exception {
        // Reuses MyTweetTest.page, which waits until both pages are attached.
        EZRecyclerView list = MyTweetTest.page(screen, type).findViewById(R.id.rv_tweet_list);
        // Waits until the row at this position exists.
        waitFor(() -> list.getAdapter().getItemCount() > position);
        tap(row(list, position));
        MyTweetDetailActivity detail = next(screen, MyTweetDetailActivity.class);
        assertEquals("推文详情", detail.getBaseActionBar().getTvTitle().getText().toString());
        assertEquals(detail.getIntent().getStringExtra("param_url"),
                shadowOf((WebView) detail.findViewById(R.id.base_webview)).getLastLoadedUrl());
        View shareIcon = detail.getBaseActionBar().getIvRightIcon();
        assertEquals(View.VISIBLE, shareIcon.getVisibility());
        tap(shareIcon);
        // The board is created on the tap, so the field is polled until it is set.
        waitFor(() -> get(detail, MyTweetDetailActivity.class, "customShareBoard") != null);
        CustomShareBoard board = (CustomShareBoard) get(detail, MyTweetDetailActivity.class, "customShareBoard");
        assertTrue(board.isShowing());
        return board;
    }

    /** What the share SDK does when the user has shared. */
    private static void shared(CustomShareBoard board) throws Exception {
        ((CustomShareBoard.ShareCallback) get(board, CustomShareBoard.class, "shareCallback")).onSuccess();
        // Lets the report request and its toast run.
        settle(100);
    }

    @Test
    public void aFirstShareMakesTheTweetPushed() throws Exception {
        String user = freshUser();
        MyTweetActivity screen = jump(MyTweetActivity.class).get();
        // Shares from row 1 of the all page for a fresh user, who has pushed nothing yet.
        CustomShareBoard board = share(screen, 0, 1);
        assertEquals("https://ms.wrcdn.com/article/2.jpg", get(board, CustomShareBoard.class, "image"));
        assertEquals("在家手冲咖啡入门", get(board, CustomShareBoard.class, "title"));
        assertEquals("暂无说明", get(board, CustomShareBoard.class, "intro"));

        shared(board);
        waitFor(() -> "分享成功".equals(lastToast()));
        // The report adds a spread for this user on article 2.
        assertNotNull(ActivityRoutes.field("spreads", "member_id", user, "id"));
        assertEquals("2", ActivityRoutes.field("spreads", "member_id", user, "article_id"));

        // from the pushed page (pulled to refresh), a share is not reported again
        ((SmartRefreshLayout) MyTweetTest.page(screen, 1).findViewById(R.id.srl_refresh)).autoRefresh();
        CustomShareBoard again = share(screen, 1, 0);
        // Clears earlier toasts, so a non-null lastToast afterwards can only come from this share.
        ShadowToast.reset();
        shared(again);
        // The longer settle leaves time for any report to answer; no toast means no report was
        // made.
        settle(500);
        assertNull(lastToast());
    }
}
