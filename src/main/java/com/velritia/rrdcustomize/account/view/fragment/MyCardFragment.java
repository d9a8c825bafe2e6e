/*
 * Pages through the user's share vouchers and reports their count to the hosting screen. initView
 * sets up the list and starts an automatic refresh. refreshList resets the paging fields and the
 * no-more-data flag before requesting the first page, and loadList requests the next one. The
 * getters let the presenter reach the refresh layout, adapter and error-hint frame. updateTitle
 * pushes a formatted count into MyPromotionActivity.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.MyCardPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IMyCardView;
import com.velritia.rrdcustomize.account.view.activity.MyPromotionActivity;
import com.velritia.rrdcustomize.account.view.adapter.MyCardAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;

public class MyCardFragment extends BaseFragment<IMyCardView, MyCardPresenter> implements IMyCardView {
    @BindView(R.id.srl_refresh)
    SmartRefreshLayoutWrapper srlRefresh;
    @BindView(R.id.fl_error_hint)
    FrameLayout flErrorHint;
    @BindView(R.id.rv_my_card)
    RecyclerView rvMyCard;

    private MyCardAdapter myCardAdapter;
    /**
     * The paging window: offset counts the items already requested, and limit is the page size of
     * 20.
     */
    private int offset = 0;
    private int limit = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_card;
    }

    @Override
    protected MyCardPresenter createPresenter() {
        return new MyCardPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        rvMyCard.setLayoutManager(new LinearLayoutManager(getContext()));
        myCardAdapter = new MyCardAdapter();
        rvMyCard.setAdapter(myCardAdapter);
        srlRefresh.setupRefreshAndLoadListener(this);
        srlRefresh.autoRefresh();
    }

    @Override
    public void refreshList() {
        // Clears the end-of-data state, so load-more works again after an earlier load reached the
        // end.
        srlRefresh.resetNoMoreData();
        offset = 0;
        limit = 20;
        mPresenter.reqMyCardList(true, offset, limit);
    }

    @Override
    public void loadList() {
        // The next page starts where the last one ended; for example, offset 0 becomes 20 on the
        // first load.
        offset = offset + limit;
        mPresenter.reqMyCardList(false, offset, limit);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlRefresh;
    }

    @Override
    public EZRecyclerView.EZAdapter getEzAdapter() {
        return myCardAdapter;
    }

    @Override
    public View getErrorHintParent() {
        return flErrorHint;
    }

    @Override
    public void updateTitle(String count) {
        // The host activity must be a MyPromotionActivity. With count "3", the card title becomes
        // 分享抵用券(3).
        MyPromotionActivity activity = (MyPromotionActivity) getActivity();
        activity.updateCardTitle(MessageFormat.format("分享抵用券({0})",count));
    }
}
