/*
 * Shows one team order: income, source, order number and creation time, above a list of goods, for
 * the id passed in the intent extra "id". TeamOrderDetailPresenter loads the data. initView sets
 * up the goods list and a pull-to-refresh listener with load-more turned off, and initData starts
 * the first refresh. The presenter calls back onGetData for the header fields, onGetGoodsList for
 * the goods, and onGetDataFail on error. llWrapper is made visible on both success and failure,
 * and the error view is cleared at each new refresh or result.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.RecyclerViewDivider;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.Goods;
import com.velritia.rrdcustomize.account.presenter.TeamOrderDetailPresenter;
import com.velritia.rrdcustomize.account.view.Iview.ITeamOrderDetailView;
import com.velritia.rrdcustomize.account.view.adapter.GoodsListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class TeamOrderDetailActivity extends BaseActivity<ITeamOrderDetailView, TeamOrderDetailPresenter> implements ITeamOrderDetailView {


    @BindView(R.id.txt_income)
    TextView mTxtIncome;
    @BindView(R.id.txt_from)
    TextView mTxtFrom;
    @BindView(R.id.txt_order_num)
    TextView mTxtSN;
    @BindView(R.id.txt_order_time)
    TextView mTxtTm;
    @BindView(R.id.list_goods)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;
    @BindView(R.id.ll_wrapper)
    View llWrapper;
    @BindView(R.id.view_err_parent)
    FrameLayout viewErrParent;
    private GoodsListAdapter mAdapter;


    @Override
    protected TeamOrderDetailPresenter createPresenter() {
        return new TeamOrderDetailPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_order_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("订单详情");
        mAdapter = new GoodsListAdapter();
        // The goods list cannot scroll on its own; it is laid out at full height inside the
        // refresh layout.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this));
        mRecyclerView.setAdapter(mAdapter);
        // The order id is read once and captured by the listener, so every refresh requests the
        // same order.
        final String id = getIntent().getStringExtra("id");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getErrorHintView().hiddenErrorHintView();
                mPresenter.getTeamOrderDetail(true,id);

            }
        });
        // Only pull-to-refresh is possible; the detail has no further pages.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void initData() {
        super.initData();
        autoRefresh();
    }

    private void autoRefresh() {
        // Posting delays autoRefresh until the view's queue runs it, after the current setup step
        // finishes.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        });
    }


    @Override
    public void onGetGoodsList(boolean isRefresh, List<Goods> data) {
        getErrorHintView().hiddenErrorHintView();
        // A refresh replaces the goods and clears the no-more-data state; otherwise the new goods
        // are appended.
        if (isRefresh) {
            mAdapter.setData(data);
            refreshLayout.resetNoMoreData();
        } else {
            mAdapter.addData(data);
        }
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                // Here a page is taken as 10 items: a refresh with null or, say, 4 goods turns
                // load-more off.
                if (data == null || data.size() < 10) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                // On a load-more, exactly 10 goods keeps it open, while 9 or fewer ends it with no
                // more data.
                if (data.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }
    }

    @Override
    public void onGetData(String income, String from, String date, String sn) {
        llWrapper.setVisibility(View.VISIBLE);
        // The amount string is formatted by StringUtil.parseAmountToStr and prefixed with "+".
        mTxtIncome.setText("+" + StringUtil.parseAmountToStr(income));
        mTxtFrom.setText("来自：" + from);
        mTxtSN.setText("订单编号 " + sn);
        mTxtTm.setText("创建时间 " + date);
    }

    @Override
    public void onGetDataFail(boolean isRefresh, int errCode, String errMsg) {
        // The wrapper is shown on failure as well, so the error view in viewErrParent has its
        // container visible.
        llWrapper.setVisibility(View.VISIBLE);
        if (isRefresh){
            refreshLayout.finishRefresh();
            // A failed refresh clears the goods list before showing the error for errCode.
            mAdapter.setData(null);
            getErrorHintView().showErrorHintView(viewErrParent,errCode);
        }else {
            refreshLayout.finishLoadmore(true);
        }
    }
}
