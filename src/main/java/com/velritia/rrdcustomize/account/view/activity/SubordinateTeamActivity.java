/*
 * Shows the user's subordinate team members as a list, with a member count, using
 * MySubTeamListPresenter. initView attaches refresh and load-more listeners that ask the presenter
 * for the first page or the next one, then starts an automatic refresh. The presenter answers
 * through onGetTeamList or onGetTeamFail and passes back the same isRefresh flag. That flag
 * decides whether the adapter replaces its items or appends to them, and how the refresh layout
 * finishes. Pages are taken to hold 20 items: a shorter page ends load-more.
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
import com.velritia.rrdcustomize.account.model.SubTeam;
import com.velritia.rrdcustomize.account.presenter.MySubTeamListPresenter;
import com.velritia.rrdcustomize.account.view.Iview.ISubTeamListView;
import com.velritia.rrdcustomize.account.view.adapter.SubTeamListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SubordinateTeamActivity extends BaseActivity<ISubTeamListView, MySubTeamListPresenter> implements ISubTeamListView {


    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;
    @BindView(R.id.txt_team_num)
    TextView txtTeamNum;
    @BindView(R.id.list_team)
    RecyclerView teamList;
    @BindView(R.id.view_err_parent)
    FrameLayout errViewParent;
    private SubTeamListAdapter teamListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subordinate_list;
    }

    @Override
    protected MySubTeamListPresenter createPresenter() {
        return new MySubTeamListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Load-more starts enabled; it is switched off once a short page arrives.
        refreshLayout.setLoadmoreFinished(false);
        refreshLayout.useWhiteStyle();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // true asks for the first page again; no offset is passed from here.
                mPresenter.getSubTeamList(true);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // false asks the presenter for the page after the last one.
                mPresenter.getSubTeamList(false);
            }
        });
        refreshLayout.autoRefresh();

        teamListAdapter = new SubTeamListAdapter();
        teamList.setLayoutManager(new LinearLayoutManager(this));
        teamList.setAdapter(teamListAdapter);
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this, false);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    public void onGetTeamList(boolean isRefresh, List<SubTeam> teamMembers, String count) {
        refreshLayout.finishRefresh();
        getErrorHintView().hiddenErrorHintView();
        // A refresh replaces the list and clears any earlier no-more-data state; a load-more
        // appends to the items already shown.
        if (isRefresh) {
            teamListAdapter.setData(teamMembers);
            refreshLayout.resetNoMoreData();
        } else {
            teamListAdapter.addData(teamMembers);
        }
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                // A refresh that returns null or fewer than 20 members, for example 12, closes
                // load-more because there is no further page.
                if (teamMembers == null || teamMembers.size() < 20) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                // On load-more, a full page of 20 leaves load-more open, while 19 or fewer ends it
                // with no more data.
                if (teamMembers.size() < 20) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }
        // Shows the count followed by the people unit, or "--" when StringUtil finds the count
        // empty.
        if (StringUtil.isNotEmpty(count)) {
            txtTeamNum.setText(count + "人");
        } else {
            txtTeamNum.setText("--");
        }
    }

    @Override
    public void onGetTeamFail(boolean isRefresh, int errCode) {
        // Only a failed refresh shows the error view inside errViewParent; a failed load-more just
        // stops the spinner and keeps the items already shown.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            getErrorHintView().showErrorHintView(errViewParent, errCode);
        } else {
            refreshLayout.finishLoadmore();
        }
    }
}
