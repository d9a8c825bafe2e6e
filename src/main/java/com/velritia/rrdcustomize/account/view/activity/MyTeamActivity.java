/*
 * Shows a team earnings summary that loads by pull-to-refresh only. The first load starts as soon
 * as the screen opens. Each refresh asks the presenter for team data. The presenter calls back
 * onGetTeamData to fill the numbers and onReqEnd to stop the spinner. Four rows open detail
 * screens, and both profit rows open TeamOrderActivity with an extra that picks the own-level view
 * or the sub-team view.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.TeamBean;
import com.velritia.rrdcustomize.account.presenter.MyTeamPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IMyTeamView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MyTeamActivity extends BaseActivity<IMyTeamView, MyTeamPresenter> implements IMyTeamView {
    @BindView(R.id.txt_total_label)
    TextView txtTotalLabel;//总收益标签

    @BindView(R.id.txt_total)
    TextView txtTotal;

    @BindView(R.id.txt_total_profit)
    TextView txtTotalProfit;//总收益

    @BindView(R.id.txt_settled)
    TextView txtSettled;//已提现

    @BindView(R.id.txt_unsettled)
    TextView txtUnsettled;//未提现

    @BindView(R.id.txt_team_label)
    TextView txtTeamLabel;//团队标签

    @BindView(R.id.txt_my_team)
    TextView txtMyTeam;//本级

    @BindView(R.id.txt_my_team_profit)
    TextView txtMyTeamProfit;//本级收益

    @BindView(R.id.txt_below_team_label)
    TextView txtBelowTeamLabel;//下级团队标签

    @BindView(R.id.txt_my_down_team)
    TextView txtMyDownTeam;// 下级实时

    @BindView(R.id.txt_my_down_team_profit)
    TextView txtMyDownTeamProfit;// 下级实时收益

    @BindView(R.id.txt_balance_label)
    TextView txtBalanceLabel;//现金,不可提现标签

    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;//刷新控制类

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    protected MyTeamPresenter createPresenter() {
        return new MyTeamPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // The summary is a single record with no pages, so pull-up loading is turned off.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.useWhiteStyle();
        // The same listener serves both the manual pull and the autoRefresh call below.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getMyTeamData();
            }
        });
        // Starts the first data request and shows the refresh animation when the screen opens.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void setStatusBar() {
        // This screen uses a transparent status bar instead of the base activity's default.
        CommonStatusBar.setStatusBarByTransparent(MyTeamActivity.this,false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handlers of this activity to its layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    public void onGetTeamData(TeamBean teamBean) {
        // Each field shows "--" when its value is empty by StringUtil.isNotEmpty. For example, an
        // empty total_bonus shows "--" instead of a blank. The teamBean passed in must not be
        // null.
        txtTotalProfit.setText(StringUtil.isNotEmpty(teamBean.getTotal_bonus())?teamBean.getTotal_bonus():"--");
        txtSettled.setText(StringUtil.isNotEmpty(teamBean.getSettled_bonus())?teamBean.getSettled_bonus():"--");
        txtUnsettled.setText(StringUtil.isNotEmpty(teamBean.getExpect_bonus())?teamBean.getExpect_bonus():"--");
        // member_size fills the own-team count and team_size the sub-team count; the two sizes
        // come from different getters.
        txtMyTeam.setText(StringUtil.isNotEmpty(teamBean.getMember_size())?teamBean.getMember_size():"--");
        txtMyTeamProfit.setText(StringUtil.isNotEmpty(teamBean.getTeam_total_bonus())?teamBean.getTeam_total_bonus():"--");
        txtMyDownTeam.setText(StringUtil.isNotEmpty(teamBean.getTeam_size())?teamBean.getTeam_size():"--");
        txtMyDownTeamProfit.setText(StringUtil.isNotEmpty(teamBean.getChild_team_total_bonus())?teamBean.getChild_team_total_bonus():"--");
    }

    @Override
    public void onReqEnd() {
        // Stops the spinner started by a pull or by autoRefresh.
        refreshLayout.finishRefresh();
    }

    @OnClick({R.id.ll_team_member, R.id.ll_team_profit, R.id.ll_child_member, R.id.ll_child_profit})
    public void onViewClicked(View view) {
        Intent intent;
        // Picks the screen to open from the id of the row that was tapped; ids outside these four
        // do nothing.
        switch (view.getId()) {
            case R.id.ll_team_member://本级团队
                intent = new Intent(this, MyTeamListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_team_profit://本级收益
                intent = new Intent(this, TeamOrderActivity.class);
                // TEAMORDER_ORDER_MY opens TeamOrderActivity for this level's profit;
                // TEAMORDER_ORDER_SUB opens it for the sub-team's profit.
                intent.putExtra(TeamOrderActivity.INTENT_TEAMORDER, TeamOrderActivity.TEAMORDER_ORDER_MY);
                startActivity(intent);
                break;
            case R.id.ll_child_member://下级团队
                intent = new Intent(this, SubordinateTeamActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_child_profit://下级收益
                intent = new Intent(this, TeamOrderActivity.class);
                intent.putExtra(TeamOrderActivity.INTENT_TEAMORDER, TeamOrderActivity.TEAMORDER_ORDER_SUB);
                startActivity(intent);
                break;
        }
    }
}
