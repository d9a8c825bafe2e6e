/*
 * Robolectric tests of the team screens. They start the summary screen, follow its rows to the
 * member list, the sub-team list and team orders, and check the figures read from the server.
 * Membership is set up with TweeterRoutes.joinTeam, which puts the first mobile under the second,
 * so the paging test can build a sub-team of 21. Each list is polled for its item count because
 * loading runs asynchronously, and rows are read only after a measure and layout.
 */
package com.velritia.rrdcustomize.account;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.MyTeamActivity;
import com.velritia.rrdcustomize.account.view.activity.MyTeamListActivity;
import com.velritia.rrdcustomize.account.view.activity.SubordinateTeamActivity;
import com.velritia.rrdcustomize.account.view.activity.TeamOrderActivity;
import com.velritia.rrdcustomize.account.view.activity.TeamOrderDetailActivity;
import com.velritia.stub.routes.TweeterRoutes;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** My team (我的战队): summary, members, sub-team, team orders and an order's detail. */
public class TeamTest extends AppTestBase {

    /**
     * Each cast fails if the id names a view of another type.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView.Adapter<?> adapter(android.app.Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter();
    }

    @Test
    public void teamFiguresMembersOrdersAndDetail() {
        login(SEED_MOBILE);
        MyTeamActivity team = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        // The total profit reads "--" until the summary has loaded.
        waitFor(() -> !"--".equals(text(team, R.id.txt_total_profit)));
        // The figures agree with each other: 11.00 settled plus 12.50 unsettled gives 23.50, and
        // so does 20.50 team profit plus 3.00 down-team profit.
        assertEquals("23.50", text(team, R.id.txt_total_profit));
        assertEquals("11.00", text(team, R.id.txt_settled));
        assertEquals("12.50", text(team, R.id.txt_unsettled));
        assertEquals("2", text(team, R.id.txt_my_team));
        assertEquals("20.50", text(team, R.id.txt_my_team_profit));
        assertEquals("1", text(team, R.id.txt_my_down_team));
        assertEquals("3.00", text(team, R.id.txt_my_down_team_profit));

        tap(team.findViewById(R.id.ll_team_member));
        MyTeamListActivity members = next(team, MyTeamListActivity.class);
        waitFor(() -> adapter(members, R.id.list_team).getItemCount() == 2);
        assertEquals("2人", text(members, R.id.txt_team_num));

        tap(team.findViewById(R.id.ll_child_member));
        SubordinateTeamActivity sub = next(team, SubordinateTeamActivity.class);
        waitFor(() -> adapter(sub, R.id.list_team).getItemCount() == 1);
        assertEquals("1人", text(sub, R.id.txt_team_num));

        tap(team.findViewById(R.id.ll_team_profit));
        TeamOrderActivity orders = next(team, TeamOrderActivity.class);
        assertEquals("团队订单", orders.getBaseActionBar().getTvTitle().getText().toString());
        ViewPager pager = orders.findViewById(R.id.view_pager);
        // The order list sits in the first page of the view pager and is laid out at 1080 by 1920
        // before its children are read.
        RecyclerView list = (RecyclerView) pager.getChildAt(0).findViewById(R.id.order_list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView state = list.getChildAt(0).findViewById(R.id.txt_order_state);
        // The first order is refunded, and tapping the second opens its detail with an income of
        // +8.00.
        assertEquals("已退单", state.getText().toString());

        tap(list.getChildAt(1));
        TeamOrderDetailActivity detail = next(orders, TeamOrderDetailActivity.class);
        waitFor(() -> adapter(detail, R.id.list_goods).getItemCount() == 1);
        assertEquals("+8.00", text(detail, R.id.txt_income));
        assertEquals("来自：李四", text(detail, R.id.txt_from));
        assertEquals("订单编号 T20190402001", text(detail, R.id.txt_order_num));
    }

    @Test
    public void subTeamRefreshAfterLoadMoreStartsAgainFromTheFirstPage() {
        login("13900000801");
        // 13900000810 joins under the logged-in user. Then 21 mobiles, 13900000820 to 13900000840,
        // join under 810, so the logged-in user's sub-team has 21 members.
        TweeterRoutes.joinTeam("13900000810", "13900000801");
        for (int i = 0; i < 21; i++) {
            TweeterRoutes.joinTeam("139000008" + (20 + i), "13900000810");
        }
        SubordinateTeamActivity sub = Robolectric.buildActivity(SubordinateTeamActivity.class).setup().get();
        RecyclerView.Adapter<?> rows = adapter(sub, R.id.list_team);
        // The first page holds 20 rows, while the count label shows all 21.
        waitFor(() -> rows.getItemCount() == 20);
        assertEquals("21人", text(sub, R.id.txt_team_num));

        ((SmartRefreshLayout) sub.findViewById(R.id.refresh_layout)).autoLoadmore();
        // Load-more fetches the next page and adds the one remaining row.
        waitFor(() -> rows.getItemCount() == 21);
        ((SmartRefreshLayout) sub.findViewById(R.id.refresh_layout)).autoRefresh();
        // Refresh must start again from the first page, bringing the list back to 20 rows rather
        // than keeping 21.
        waitFor(() -> rows.getItemCount() == 20);
        // After settling, the count must still be 20 and no error hint may show, so a late
        // page-two result has not been appended.
        settle(500);
        assertEquals(20, rows.getItemCount());
        assertFalse(sub.getErrorHintView().isShowing());
    }

    @Test
    public void emptyTeamShowsNoDataAndForeignOrderIsRefused() {
        // This mobile belongs to no team.
        login("13900000802");
        MyTeamActivity team = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        // For an empty team the figures show "0" instead of "--".
        waitFor(() -> "0".equals(text(team, R.id.txt_my_team)));
        assertEquals("0", text(team, R.id.txt_total_profit));

        MyTeamListActivity members = Robolectric.buildActivity(MyTeamListActivity.class).setup().get();
        waitFor(() -> members.getErrorHintView().isShowing());
        assertEquals("暂无相关数据", text(members, R.id.tv_error_message));

        // Order 9002 is not in this user's team, so the detail screen shows its error hint and an
        // empty goods list.
        android.content.Intent intent = new android.content.Intent().putExtra("id", "9002");
        TeamOrderDetailActivity detail = Robolectric.buildActivity(TeamOrderDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.getErrorHintView().isShowing());
        assertEquals(0, adapter(detail, R.id.list_goods).getItemCount());
    }
}
