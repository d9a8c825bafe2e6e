/*
 * Shows a paged list of the user's auctions, filtered by an integer type read from the arguments.
 * initView wires an adapter and the refresh wrapper, then starts an automatic refresh. refreshList
 * and loadList keep offset and limit as shared paging state and pass them, with the type, to the
 * presenter. The getters give the refresh layout, adapter and error-hint container to the code
 * behind IMyAuctionView. A MyAuctionEvent of type 0 restarts the list from the first page.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.event.MyAuctionEvent;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.MyAuctionPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IMyAuctionView;
import com.velritia.rrdcustomize.account.view.adapter.MyAuctionAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

public class MyAuctionFragment extends BaseFragment<IMyAuctionView, MyAuctionPresenter> implements IMyAuctionView {
    @BindView(R.id.fl_parent)
    View flParent;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayoutWrapper srlRefresh;
    @BindView(R.id.rv_my_auction)
    EZRecyclerView rvMyAuction;

    private MyAuctionAdapter myAuctionAdapter;

    private int type;
    private int offset;
    private int limit;

    @Override
    protected MyAuctionPresenter createPresenter() {
        return new MyAuctionPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_auction;
    }

    @Override
    protected void initView() {
        super.initView();
        // With no arguments the list is never wired or refreshed, leaving the view empty.
        if (getArguments() == null) {
            return;
        }

        type = getArguments().getInt("type", 0);

        myAuctionAdapter = new MyAuctionAdapter(this);
        rvMyAuction.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMyAuction.setAdapter(myAuctionAdapter);

        srlRefresh.setupRefreshAndLoadListener(this);
        srlRefresh.autoRefresh();

    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlRefresh;
    }

    @Override
    public EZRecyclerView.EZAdapter getEzAdapter() {
        return myAuctionAdapter;
    }

    @Override
    public View getErrorHintParent() {
        return flParent;
    }

    @Override
    public void refreshList() {
        // Each refresh restarts at offset 0 with a page of 20. The true flag is what sets it apart
        // from loadList, which passes false.
        offset = 0;
        limit = 20;
        mPresenter.reqMyAuctionList(true, type, offset, limit);
    }

    @Override
    public void loadList() {
        // Advances by one page, so successive loads after a refresh request offsets 20, then 40,
        // then 60.
        offset = offset + limit;
        mPresenter.reqMyAuctionList(false, type, offset, limit);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(MyAuctionEvent myAuctionEvent) {
        // Only type 0 is handled; MyAuctionDepositFragment.refundSuccess posts it after a refund.
        if (myAuctionEvent.getEventType() == 0) {
            srlRefresh.autoRefresh();
        }
    }
}
