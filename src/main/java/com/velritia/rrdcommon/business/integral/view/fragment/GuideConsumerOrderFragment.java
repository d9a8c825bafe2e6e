/*
 * Shows a paged list of orders in a RecyclerView inside a pull-to-refresh layout, and leaves
 * fetching to GuideConsumerPresenter. Every fetch carries a load type, REFRESH or LOAD_MORE, and
 * the presenter answers through onGetOrderList, getOrderFail and onReqComplete. The order type
 * travels in the fragment arguments, and onCreate hands those arguments to the presenter. On a
 * refresh, the callbacks replace the adapter's data. On a load-more, they append to it. Both close
 * the matching spinner and mark the end of the data when a page has fewer than 10 items.
 */
package com.velritia.rrdcommon.business.integral.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.integral.model.GuideConsumerOrder;
import com.velritia.rrdcommon.business.integral.presenter.GuideConsumerPresenter;
import com.velritia.rrdcommon.business.integral.view.adapter.GuideConsumerOrderAdapter;
import com.velritia.rrdcommon.business.integral.view.iview.IGuideConsumerView;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.WeChatPayResultEvent;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模块：订单列表页面
 */
public class GuideConsumerOrderFragment extends BaseFragment<IGuideConsumerView, GuideConsumerPresenter>
        implements IGuideConsumerView, GuideConsumerOrderAdapter.OnItemClickListener {

    /**
     * Both view fields are set by GuideConsumerOrderFragment_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.order_list)
    RecyclerView mOrderList;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;

    /**
     * Created on the first initView only; the null check there reuses the same adapter, and its
     * loaded data, if initView runs again.
     */
    private GuideConsumerOrderAdapter mOrderListAdapter;

    /**
     * @param orderType 订单类型
     * @return 订单列表Fragment
     */
    public static GuideConsumerOrderFragment newInstance(String orderType) {
        GuideConsumerOrderFragment orderListFragment = new GuideConsumerOrderFragment();
        Bundle bundle = new Bundle();
        // The type is stored under "order_type"; onCreate passes these arguments on to the
        // presenter's initParams.
        bundle.putString("order_type", orderType);
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns the Bundle from newInstance, or null if the fragment was built
        // without it.
        mPresenter.initParams(getArguments());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check matters because the hint can arrive before the presenter exists; the list
        // is reloaded from page start every time the tab becomes visible, by the refresh listener
        // (a second load of its own would advance the paging offset twice).
        if (isVisibleToUser && mPresenter != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected GuideConsumerPresenter createPresenter() {
        return new GuideConsumerPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_tab;
    }

    @Override
    protected void initView() {
        super.initView();
        if (mOrderListAdapter == null) {
            mOrderListAdapter = new GuideConsumerOrderAdapter();
            // When the adapter reports a full data change while the list has no adapter, the
            // adapter is attached at that point.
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

        refreshLayout.autoRefresh();
        // Pull-to-refresh asks for REFRESH and load-more asks for LOAD_MORE; the results come back
        // in onGetOrderList or getOrderFail.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getOrderList(mPresenter.REFRESH);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // 1：加载更多
                mPresenter.getOrderList(mPresenter.LOAD_MORE);
            }
        });
    }

    @Override
    public void onItemClick(GuideConsumerOrder orderBean) {
    }

    @Override
    public void onActionBtnClick(int actionBtnType, GuideConsumerOrder orderBean) {
    }

    @Override
    public void onGetOrderList(List<GuideConsumerOrder> orderBeanList, int loadType) {
        // Success hides any error hint left by an earlier failed refresh in getOrderFail.
        getErrorHintView().hiddenErrorHintView();
        // REFRESH replaces the list and clears the no-more-data flag, so load-more works again.
        // Every other load type appends.
        if (loadType == mPresenter.REFRESH) {
            mOrderListAdapter.refreshData(orderBeanList);
            refreshLayout.resetNoMoreData();
        } else{
            mOrderListAdapter.addData(orderBeanList);
        }

        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                // Ten items count as a full page: a refresh returning 7 items, or null, turns
                // load-more off; exactly 10 leaves it on.
                if (orderBeanList == null || orderBeanList.size() < 10) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                // A load-more returning 4 items ends with no more data; one returning 10 ends
                // normally, so another page can be asked for.
                if (orderBeanList == null || orderBeanList.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }
    }

    @Override
    public void getOrderFail(int loadType, int errorCode, String msg) {
        // A failed load-more only closes its spinner and keeps the shown items. A failed refresh
        // empties the list and shows the error hint for errorCode.
        if (loadType == mPresenter.LOAD_MORE)
            refreshLayout.finishLoadmore(true);
        if (loadType == mPresenter.REFRESH) {
            mOrderListAdapter.refreshData(null);
            showErrorHintView(errorCode);
        }
    }

    @Override
    public void onReqComplete() {
        if (refreshLayout != null) {
            // getOrderFail does not close the refresh spinner, so this call closes it whatever the
            // outcome.
            refreshLayout.finishRefresh();
        }
    }

    private void refreshData() {
        if (mPresenter != null) {
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Events arrive on the main thread. Only a WeChatPayResultEvent whose result is 0 reaches
        // refreshData; all other events are ignored.
        if (event instanceof WeChatPayResultEvent) {
            WeChatPayResultEvent weChatPayResultEvent = (WeChatPayResultEvent) event;
            if (weChatPayResultEvent.getResult() == 0) {
                refreshData();
            }
        }
    }
}
