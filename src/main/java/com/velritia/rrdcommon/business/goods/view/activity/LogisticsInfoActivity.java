/*
 * Shows the logistics of one order, meaning the carrier name and number, the goods and the
 * tracking entries. initView reads orderId from the launching intent and starts an automatic
 * pull-to-refresh. Each refresh asks the presenter for data, and the presenter answers through
 * onGetSuccess or onGetFail. The last successful LogisticsBean is kept, and both the copy action
 * and the failure path read it.
 */
package com.velritia.rrdcommon.business.goods.view.activity;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.goods.adapter.LogisticsAdapter;
import com.velritia.rrdcommon.business.goods.adapter.OrderGoodsAdapter;
import com.velritia.rrdcommon.business.goods.model.LogisticsBean;
import com.velritia.rrdcommon.business.goods.presenter.LogisticsInfoPresenter;
import com.velritia.rrdcommon.business.goods.view.iview.ILogisticsInfoView;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.NoVerticallyScrollManager;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 物流信息
 */
public class LogisticsInfoActivity extends BaseActivity<ILogisticsInfoView, LogisticsInfoPresenter> implements ILogisticsInfoView {

    @BindView(R2.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R2.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R2.id.rv_logistic)
    RecyclerView rvLogistic;
    @BindView(R2.id.ll_num)
    View llNum;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayoutWrapper refreshLayout;
    @BindView(R2.id.frame_show_err)
    FrameLayout viewErrParent;

    OrderGoodsAdapter goodsAdapter;
    LogisticsAdapter logisticsAdapter;

    /**
     * Null until the first successful load; each later success replaces it.
     */
    LogisticsBean mLogisticsBean;

    @Override
    protected LogisticsInfoPresenter createPresenter() {
        return new LogisticsInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_info;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("物流信息");
        rvGoods.setLayoutManager(new NoVerticallyScrollManager(this, RecyclerView.VERTICAL));
        goodsAdapter = new OrderGoodsAdapter();
        rvGoods.setAdapter(goodsAdapter);
        rvLogistic.setLayoutManager(new NoVerticallyScrollManager(this, RecyclerView.VERTICAL));
        logisticsAdapter = new LogisticsAdapter();
        rvLogistic.setAdapter(logisticsAdapter);
        // Only pull-to-refresh is used, since the data arrives as one whole response.
        refreshLayout.setEnableLoadmore(false);
        // Read once and captured by the listener, so every refresh asks for the same order; a
        // missing extra is passed on as null.
        final String orderId = getIntent().getStringExtra("orderId");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getLogisticsInfo(orderId);
            }
        });
        // Fires the refresh listener, which makes the first data request without the user pulling.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onGetSuccess(LogisticsBean logisticsBean) {
        // Clears an error view left by an earlier failure.
        getErrorHintView().hiddenErrorHintView();
        refreshLayout.finishRefresh();
        llNum.setVisibility(View.VISIBLE);
        this.mLogisticsBean = logisticsBean;
        // The carrier line is blank if info, name or number is missing; otherwise, for example,
        // name "SF" and number "123" show as "SF： 123" with a full-width colon.
        if (mLogisticsBean.getInfo() == null || mLogisticsBean.getInfo().getLogis_name() == null || mLogisticsBean.getInfo().getLogis_no() == null) {
            tvOrderNum.setText("");
        } else {
            tvOrderNum.setText(mLogisticsBean.getInfo().getLogis_name() + "： " + mLogisticsBean.getInfo().getLogis_no());
        }
        goodsAdapter.refreshData(logisticsBean.getGoods());
        logisticsAdapter.setData(logisticsBean.getData());
    }

    @OnClick(R2.id.copy)
    public void copy() {
        // Copies nothing and shows no toast until data has loaded and a non-empty carrier number
        // is present.
        if (mLogisticsBean == null) return;
        if (mLogisticsBean.getInfo() == null) return;
        if (TextUtils.isEmpty(mLogisticsBean.getInfo().getLogis_no())) return;
        AppTools.copytoClipboard(this, mLogisticsBean.getInfo().getLogis_no());
        BaseToast.showShort("已复制到粘贴板");
    }

    @Override
    public void onGetFail(int errCode, String msg) {
        refreshLayout.finishRefresh();
        // A failure after a success keeps the old data on screen; only when nothing has loaded is
        // the number row hidden, keeping its space, and the error view shown.
        if (mLogisticsBean == null) {
            llNum.setVisibility(View.INVISIBLE);
            getErrorHintView().showErrorHintView(viewErrParent, errCode);
        }
    }
}
