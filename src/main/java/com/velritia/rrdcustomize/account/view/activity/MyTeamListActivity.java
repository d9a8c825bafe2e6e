/*
 * Shows the user's team members in a pull-to-refresh list, with a headcount label above it.
 * initView sets a refresh listener so that each pull asks the presenter for the team list, and
 * autoRefresh fires that listener once when the screen opens. The presenter answers through
 * onGetTeamList or onGetTeamFail. Both end the refresh animation first. On success the list goes
 * to the adapter and the count text is set; on failure an error hint appears inside errViewParent.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.TeamMember;
import com.velritia.rrdcustomize.account.presenter.MyTeamListPresenter;
import com.velritia.rrdcustomize.account.view.Iview.ITeamListView;
import com.velritia.rrdcustomize.account.view.adapter.TeamListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyTeamListActivity extends BaseActivity<ITeamListView, MyTeamListPresenter> implements ITeamListView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;
    @BindView(R.id.view_err_parent)
    FrameLayout errViewParent;
    @BindView(R.id.txt_team_num)
    TextView txtTeamNum;
    @BindView(R.id.list_team)
    RecyclerView teamList;

    private TeamListAdapter teamListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team_list;
    }

    @Override
    protected MyTeamListPresenter createPresenter() {
        return new MyTeamListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        // Marks load-more as not finished, but no load-more listener is set here, so only a
        // pull-down fetches data.
        refreshLayout.setLoadmoreFinished(false);
        refreshLayout.useWhiteStyle();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getTeamList();
            }
        });
        // Triggers the listener above right away, so the first load starts without the user
        // pulling.
        refreshLayout.autoRefresh();

        teamListAdapter = new TeamListAdapter();
        teamList.setLayoutManager(new LinearLayoutManager(this));
        teamList.setAdapter(teamListAdapter);
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this, false);
    }

    @OnClick(R.id.btn_back)
    void back() {
        finish();
    }

    @Override
    public void onGetTeamList(List<TeamMember> list, String totalCount) {
        // Ends the spinner on both the success and the failure path, so the header never stays
        // stuck in its loading state.
        refreshLayout.finishRefresh();
        teamListAdapter.setData(list);
        // A count of "12" is shown as "12人" (persons). When StringUtil.isNotEmpty rejects the
        // count, "--" is shown instead.
        if (StringUtil.isNotEmpty(totalCount)) {
            txtTeamNum.setText(totalCount + "人");
        } else {
            txtTeamNum.setText("--");
        }
    }

    @Override
    public void onGetTeamFail(int errCode) {
        refreshLayout.finishRefresh();
        // Shows the hint inside errViewParent and passes the error code along to it.
        getErrorHintView().showErrorHintView(errViewParent, errCode);
    }
}
