/*
 * Pages through the user's coupons and reports their count to the coupon title of the hosting
 * screen. initView wires the adapter and the refresh wrapper and starts a refresh at once.
 * refreshList clears the no-more-data flag and restarts at offset 0 with limit 20, and loadList
 * moves the offset forward by limit. Both pass these values to the presenter, with a flag that
 * tells a refresh from a load. The getters expose the refresh layout, adapter and error-hint
 * frame.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.MyCouponPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IMyCouponView;
import com.velritia.rrdcustomize.account.view.activity.MyPromotionActivity;
import com.velritia.rrdcustomize.account.view.adapter.MyCouponAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;

public class MyCouponFragment extends BaseFragment<IMyCouponView, MyCouponPresenter> implements IMyCouponView {
    /**
     * The wrapper is bound under the id fl_refresh, so the layout must put that id on the refresh
     * view.
     */
    @BindView(R.id.fl_refresh)
    SmartRefreshLayoutWrapper srlRefresh;
    @BindView(R.id.fl_error_hint)
    FrameLayout flErrorHint;
    @BindView(R.id.rv_my_coupon)
    EZRecyclerView rvMyCoupon;

    private MyCouponAdapter myCouponAdapter;
    private int offset = 0;
    private int limit = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_coupon;
    }

    @Override
    protected MyCouponPresenter createPresenter() {
        return new MyCouponPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        myCouponAdapter = new MyCouponAdapter();
        rvMyCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMyCoupon.setAdapter(myCouponAdapter);
        srlRefresh.setupRefreshAndLoadListener(this);
        srlRefresh.autoRefresh();
    }

    @Override
    public void refreshList() {
        srlRefresh.resetNoMoreData();
        offset = 0;
        limit = 20;
        mPresenter.reqMyCouponList(true, offset, limit);
    }

    @Override
    public void loadList() {
        // For example, two loads after a refresh request offsets 20 and then 40.
        offset = offset + limit;
        mPresenter.reqMyCouponList(false, offset, limit);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlRefresh;
    }

    @Override
    public EZRecyclerView.EZAdapter getEzAdapter() {
        return myCouponAdapter;
    }

    @Override
    public View getErrorHintParent() {
        return flErrorHint;
    }

    @Override
    public void updateTitle(String couponCount) {
        // Casts the host to MyPromotionActivity, so this fragment must live there. A couponCount
        // of "5" yields 优惠券(5).
        MyPromotionActivity activity = (MyPromotionActivity) getActivity();
        activity.updateCouponTitle(MessageFormat.format("优惠券({0})", couponCount));
    }
}
