/*
 * Shows a paged list of team orders in a RecyclerView inside a pull-to-refresh layout, with the
 * data supplied by TeamOrderListPresenter. The order type and state given to newInstance are
 * stored as fragment arguments and passed to the presenter in onCreate. Pulling down, the page
 * becoming visible, or a WeChat pay result of 0 asks for a REFRESH, and scrolling to the end asks
 * for LOAD_MORE. The presenter answers through onGetOrderList or getOrderFail, which replace or
 * extend the adapter's data and close the matching refresh or load-more animation.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.WeChatPayResultEvent;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.TeamOrderBean;
import com.velritia.rrdcustomize.account.presenter.TeamOrderListPresenter;
import com.velritia.rrdcustomize.account.view.Iview.ITeamOrderListView;
import com.velritia.rrdcustomize.account.view.adapter.TeamOrderListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the view the presenter reports to and as the adapter's click listener; both click
 * callbacks do nothing.
 */
public class TeamOrderListFragment extends BaseFragment<ITeamOrderListView, TeamOrderListPresenter> implements ITeamOrderListView, TeamOrderListAdapter.OnItemClickListener {

    @BindView(R.id.order_list)
    RecyclerView mOrderList;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;

    private TeamOrderListAdapter mOrderListAdapter;

    /**
     * The bundle built here is handed unchanged to the presenter in onCreate.
     */
    public static TeamOrderListFragment newInstance(String type, String state) {
        TeamOrderListFragment orderListFragment = new TeamOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_type", type);
        bundle.putString("order_state", state);
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the fragment was created without newInstance, getArguments() is null and that null
        // is what initParams receives.
        mPresenter.initParams(getArguments());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The mPresenter check skips the reload when the hint arrives before the presenter exists.
        // After that, the list reloads each time the page becomes visible.
        if (isVisibleToUser && mPresenter != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected TeamOrderListPresenter createPresenter() {
        return new TeamOrderListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView() {
        super.initView();

        // The adapter field outlives the view, so when initView runs again the adapter and its
        // loaded orders are reused.
        if (mOrderListAdapter == null) {
            mOrderListAdapter = new TeamOrderListAdapter();
            // If the list still has no adapter when the data first changes, the observer attaches
            // it then, as a fallback to the direct attachment below.
            mOrderListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    LogUtils.i("onChanged start ...");
                    super.onChanged();
                    if (mOrderList != null && mOrderList.getAdapter() == null) {
                        mOrderList.setAdapter(mOrderListAdapter);
                    }
                }
            });
        }

        if (mOrderList.getAdapter() == null)
            mOrderList.setAdapter(mOrderListAdapter);
        mOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        mOrderListAdapter.setOnClickListener(this);

        // 刷新和加载 (load type 0 = refresh, 1 = load more)
        refreshLayout.autoRefresh();
        // A pull-down asks the presenter for the first page again, and the result comes back
        // through onGetOrderList with REFRESH.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getOrderList(mPresenter.REFRESH);
            }
        });
        // Reaching the end asks for the next page, which onGetOrderList appends to the current
        // items.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.getOrderList(mPresenter.LOAD_MORE);
            }
        });
    }

    /**
     * On REFRESH the list is replaced and any earlier no-more-data state is cleared; otherwise the
     * items are appended. A null page or one with fewer than 10 items counts as the last one. For
     * example, a refresh that returns 7 orders turns off load-more, while a load-more that returns
     * 10 just finishes and allows another.
     */
    @Override
    public void onGetOrderList(List<TeamOrderBean> orderBeanList, int loadType) {
        getErrorHintView().hiddenErrorHintView();
        if (loadType == mPresenter.REFRESH) {
            mOrderListAdapter.refreshData(orderBeanList);
            refreshLayout.resetNoMoreData();
        } else {
            mOrderListAdapter.addData(orderBeanList);
        }

        // 刷新或加载完成
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                if (orderBeanList == null || orderBeanList.size() < 10) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                if (orderBeanList == null || orderBeanList.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }
    }

    @Override
    public void getOrderFail(int loadType, int code, String message) {
        // A failed load-more only closes its animation and keeps the items already shown. A failed
        // refresh empties the list and shows the error view for code.
        if(loadType == mPresenter.LOAD_MORE){
            refreshLayout.finishLoadmore(true);
        }if(loadType == mPresenter.REFRESH){
            mOrderListAdapter.refreshData(null);
            showErrorHintView(code);
        }
    }

    /**
     * Only the refresh animation is closed here; a pending load-more is closed by onGetOrderList
     * or getOrderFail.
     */
    @Override
    public void onReqComplete() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onItemClick(TeamOrderBean orderBean) {

    }

    @Override
    public void onActionBtnClick(int type, TeamOrderBean orderBean) {

    }

    /**
     * Asks the presenter for the first page directly, without the pull-down animation that
     * autoRefresh shows.
     */
    private void refreshData() {
        if (mPresenter != null) {
            mPresenter.getOrderList(mPresenter.REFRESH);
        }
    }

    /**
     * Runs on the main thread. Only a WeChatPayResultEvent with result 0 triggers a reload; other
     * events and other results are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(BaseEvent event) {
        if (event instanceof WeChatPayResultEvent) {
            WeChatPayResultEvent resultEvent = (WeChatPayResultEvent) event;
            if (resultEvent.getResult() == 0) {
                refreshData();
            }
        }
    }
}
