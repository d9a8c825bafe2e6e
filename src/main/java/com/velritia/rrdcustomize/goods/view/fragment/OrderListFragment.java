/*
 * Order list page for a single order state: newInstance stores the state in the arguments,
 * onCreate hands them to the presenter, and pull-to-refresh and load-more ask the presenter for
 * REFRESH or LOAD_MORE pages. Results come back through onGetOrderList, getOrderFail and
 * onReqComplete, which replace or append adapter data and settle the refresh layout. Action
 * buttons open a confirm dialog, open the logistics screen, or go straight to the presenter. A
 * successful WeChat pay event reloads the first page.
 */
package com.velritia.rrdcustomize.goods.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.goods.view.activity.LogisticsInfoActivity;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.WeChatPayResultEvent;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.OrderBean;
import com.velritia.rrdcustomize.goods.presenter.OrderListPresenter;
import com.velritia.rrdcustomize.goods.view.Iview.IOrderListView;
import com.velritia.rrdcustomize.goods.view.adapter.OrderListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseFragment<IOrderListView, OrderListPresenter> implements IOrderListView, OrderListAdapter.OnItemClickListener {

    /*Params*/
    private OrderListAdapter mOrderListAdapter;

    /*View*/
    @BindView(R.id.order_list)
    RecyclerView mOrderList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;

    /**
     * The state string is read back only through the arguments bundle passed to initParams in
     * onCreate.
     */
    public static OrderListFragment newInstance(String state) {
        OrderListFragment orderListFragment = new OrderListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("order_state", state);
        orderListFragment.setArguments(bundle);

        return orderListFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPresenter must already be set when onCreate runs, since initParams is called on it
        // directly.
        mPresenter.initParams(getArguments());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the page becomes visible; the null checks matter because
        // setUserVisibleHint can be called before the views are bound.
        if (isVisibleToUser && mPresenter != null && refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView() {
        super.initView();

        // The adapter is built once and survives view recreation; the observer attaches it to the
        // list on a data change if the list has no adapter then.
        if (mOrderListAdapter == null) {
            mOrderListAdapter = new OrderListAdapter();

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
        if (mOrderList.getAdapter() == null) {
            mOrderList.setAdapter(mOrderListAdapter);
        }
        mOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        mOrderListAdapter.setOnClickListener(this);

        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getOrderList(mPresenter.REFRESH);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.getOrderList(mPresenter.LOAD_MORE);
            }
        });

    }

    @Override
    public void onGetOrderList(List<OrderBean> orderBeanList, int loadType) {
        getErrorHintView().hiddenErrorHintView();
        // REFRESH replaces the data and clears the no-more-data state; any other load type
        // appends.
        if (loadType == mPresenter.REFRESH) {
            mOrderListAdapter.refreshData(orderBeanList);
            refreshLayout.resetNoMoreData();
        } else {
            mOrderListAdapter.addData(orderBeanList);
        }
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                // A page of fewer than 10 orders is taken as the last one, e.g. 7 orders stop
                // further load-more; a null list counts the same.
                if (orderBeanList == null || orderBeanList.size() < 10) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                if (orderBeanList.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }
    }

    @Override
    public void getOrderFail(int loadType, int code, String errorMsg) {
        // A failed load-more only ends the loading indicator, while a failed refresh empties the
        // list and shows the error view for the code.
        if (loadType == mPresenter.LOAD_MORE) {
            refreshLayout.finishLoadmore(true);
        }
        if (loadType == mPresenter.REFRESH) {
            mOrderListAdapter.refreshData(null);
            showErrorHintView(code);

        }
    }

    @Override
    public void onReqComplete() {
        // Ends the refresh indicator after each request, even when onGetOrderList has already
        // finished it.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onItemClick(OrderBean orderBean) {

    }

    @Override
    public void onActionBtnClick(int type, OrderBean orderBean) {
        // Types 1 and 2 need confirmation first, 5 opens logistics, and every other type goes to
        // the presenter at once.
        switch (type) {
            case 2://延长收货
            case 1://确认收货
                displayConfirmDialog(type, orderBean);
                break;
            case 5:
                Intent intent = new Intent(getContext(), LogisticsInfoActivity.class);
                // The order id is sent as a string extra.
                intent.putExtra("orderId", orderBean.getId() + "");
                startActivity(intent);
                break;
            default:
                mPresenter.onActionClick(type, orderBean);
                break;
        }
    }

    public void displayConfirmDialog(int type, OrderBean orderBean) {
        CommonDialogsInBase commonDialogsInBase = new CommonDialogsInBase();
        // Type 1 gets the confirm-receipt question, and any other type gets the extend-time
        // question.
        String content = type == 1 ? "是否确认收货" : "是否延长收货时间";
        String leftText = "取消";
        String rightText = "确认";
        commonDialogsInBase.displayTwoBtnDialog(getActivity(), null, leftText, rightText, content, null, new OnBtnClickL() {
            @Override
            public void onBtnClick(DialogInterface dialog) {
                // The same type and order go to the presenter only after the right button is
                // pressed, and then the dialog closes.
                mPresenter.onActionClick(type, orderBean);
                dialog.dismiss();
            }
        });
    }

    private void refreshData() {
        if (mPresenter != null) {
            mPresenter.getOrderList(mPresenter.REFRESH);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(BaseEvent event) {
        if (event instanceof WeChatPayResultEvent) {
            WeChatPayResultEvent resultEvent = (WeChatPayResultEvent) event;
            // Only a WeChat pay result of 0 reloads the list; other events are ignored.
            if (resultEvent.getResult() == 0) {
                refreshData();
            }
        }
    }

}
