/*
 * Checks the group-buy list screen in three tests. For the seed user it checks each row's texts,
 * the group and order pages a row opens, the grey status of a failed group, and that the screen
 * finishes on a JumpMainEvent. For a fresh user with 25 records it checks the paging rules: twenty
 * rows per page, no more loading after a short page, and a refresh that starts again from page
 * one. It also checks the no-data hint for a user with no group buys.
 */
package com.velritia.rrdcustomize.account;

import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velritia.rrdcommon.event.JumpMainEvent;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.MyGroupActivity;
import com.velritia.stub.routes.ActivityRoutes;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My group buys (JumpEvent 1), and the paging rules of the list screens. */
public class MyGroupTest extends ActivityListTestBase {

    @Test
    public void groupBuysShowAndOpenTheirPages() {
        login(SEED_MOBILE);
        MyGroupActivity screen = jump(MyGroupActivity.class).get();
        EZRecyclerView list = screen.findViewById(R.id.rv_my_group);
        // The adapter is checked for null because it may not be set when polling starts.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("我的拼团", text(screen.getWindow().getDecorView(), R.id.title));

        View first = row(list, 0);
        assertEquals("开团", text(first, R.id.tv_group_type));
        // The expected status text includes a trailing space, exactly as the screen renders it.
        assertEquals("拼团中 ", text(first, R.id.tv_group_status));
        assertEquals("有机燕麦片 1kg", text(first, R.id.tv_name));
        assertEquals("3人团", text(first, R.id.tv_person_count));
        assertEquals("¥29.90", text(first, R.id.tv_price));
        assertEquals("x1", text(first, R.id.tv_buy_count));
        tap(first.findViewById(R.id.b_group_detail));
        assertOpenedWeb(screen, "https://shop.example/pin/detail?id=1", "团购");
        tap(first.findViewById(R.id.b_order_detail));
        assertOpenedWeb(screen, "https://shop.example/order/detail?order_id=5001", "团购");

        View failed = row(list, 2);
        TextView status = failed.findViewById(R.id.tv_group_status);
        assertEquals("拼团失败", status.getText().toString());
        // A failed group's status takes the gray_font_color resource colour.
        assertEquals(screen.getResources().getColor(R.color.gray_font_color), status.getCurrentTextColor());

        // Posting a JumpMainEvent on the default bus makes this screen finish.
        EventBus.getDefault().post(new JumpMainEvent(0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pagesLoadTwentyAtATimeUntilAShortPage() {
        String user = freshUser();
        // The ids carry both the user's id and the index, so the 25 records are unique to this
        // user.
        for (int i = 1; i <= 25; i++) {
            ActivityRoutes.add("pins", "{id:'u" + user + "-" + i + "', member_id:'" + user + "', order_id:'" + i
                    + "', is_captain:'0', num:'1', tuan_price:'9.90', cpeoples:'2', initiate_status:'1', goods_id:'101',"
                    + " begin_at:'2024-06-" + (10 + i) + " 10:00:00'}");
        }
        MyGroupActivity screen = jump(MyGroupActivity.class).get();
        EZRecyclerView list = screen.findViewById(R.id.rv_my_group);
        SmartRefreshLayout refresh = screen.findViewById(R.id.srl_refresh);
        // Both conditions are needed: a load-more started while the first load is still refreshing
        // would not begin.
        waitFor(() -> list.getAdapter().getItemCount() == 20 && !refresh.isRefreshing());

        // autoLoadmore returns true only when it actually starts a load.
        assertTrue(refresh.autoLoadmore());
        waitFor(() -> !refresh.isLoading());
        assertEquals(25, list.getAdapter().getItemCount());
        // newest first, the second page goes on from the 21st
        assertEquals("2024-06-15 10:00:00", text(row(list, 20), R.id.tv_group_date));
        // The second page returned 5 rows, fewer than 20, so no further load starts.
        assertFalse("a short page ends paging", refresh.autoLoadmore());

        // a pull-to-refresh starts again from the first page
        refresh.autoRefresh();
        // A refresh drops the second page and reloads twenty rows, and load more then works again.
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(refresh.autoLoadmore());
    }

    @Test
    public void noGroupBuysShowTheNoDataHint() {
        freshUser();
        MyGroupActivity screen = jump(MyGroupActivity.class).get();
        // The hint text is matched anywhere in the visible window tree.
        waitFor(() -> shows(screen.getWindow().getDecorView(), "暂无相关数据"));
        assertEquals(0, ((EZRecyclerView) screen.findViewById(R.id.rv_my_group)).getAdapter().getItemCount());
    }
}
