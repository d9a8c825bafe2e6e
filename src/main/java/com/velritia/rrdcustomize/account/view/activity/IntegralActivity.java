/*
 * Shows the user's points page: a paged list of point records filtered by a type chosen from a
 * drop-down window, plus the balance and unsettled totals. initView wires pull-to-refresh,
 * load-more and the error view to the presenter, then triggers a first refresh, and the presenter
 * answers through the IIntegralView callbacks below. currentType and currentPosition hold the
 * chosen filter and are read by every list request, so refresh, load-more and retry all stay on
 * the selected type. The type window exists only after the first type result arrives.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcommon.widget.window.TypeBean;
import com.velritia.rrdcommon.widget.window.TypeSelectWindow;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.Integral;
import com.velritia.rrdcustomize.account.presenter.IntegralPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IIntegralView;
import com.velritia.rrdcustomize.account.view.adapter.IntegralListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * description: 我的积分页面
 */
public class IntegralActivity extends BaseActivity<IIntegralView, IntegralPresenter> implements IIntegralView, PopupWindow.OnDismissListener, TypeSelectWindow.OnItemSelectedListener {
    @BindView(R.id.list_integral)
    RecyclerView mIntegralList;
    @BindView(R.id.ll_select_type)
    LinearLayout mLLSelectType;
    @BindView(R.id.txt_select_type)
    TextView mTxtBalanceType;
    @BindView(R.id.img_select_type)
    ImageView mImgSelectType;
    @BindView(R.id.txt_balance)
    TextView txtBalance;
    @BindView(R.id.txt_wjs)
    TextView txtUnsettled;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;
    @BindView(R.id.view_err_parent)
    FrameLayout viewErrParent;
    private IntegralListAdapter mIntegralAdapter;

    //弹窗，选择积分类型
    private TypeSelectWindow selectWindow;
    private TypeBean currentType;//当前积分类型
    /**
     * Index of the chosen type in the window's list. It is reapplied on each type reload so the
     * selection survives a refresh, and it starts at 0.
     */
    private int currentPosition;

    @Override
    protected IntegralPresenter createPresenter() {
        return new IntegralPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithRightStrBtn("我的积分", "积分规则");
        mIntegralAdapter = new IntegralListAdapter();
        mIntegralList.setLayoutManager(new LinearLayoutManager(this));
        mIntegralList.setAdapter(mIntegralAdapter);
        // A refresh reloads both the type list and the first page. An empty string is sent as the
        // type id until a type has been picked.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //获取积分类型
                mPresenter.getIntegralType();
                //获取积分列表
                mPresenter.getIntegralList(currentType == null ? "" : String.valueOf(currentType.getId()), true);
            }
        });
        refreshLayout.useWhiteStyle();
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more passes false so the page is appended instead of replacing the list.
                mPresenter.getIntegralList(currentType == null ? "" : String.valueOf(currentType.getId()), false);
            }
        });

        getErrorHintView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hide the error first; onGetIntegralFail may show it again if the retry fails
                // too.
                getErrorHintView().hiddenErrorHintView();

                //加载数据
                mPresenter.getIntegralType();
                mPresenter.getIntegralList(currentType == null ? "" : String.valueOf(currentType.getId()), true);
            }
        });

        autoRefresh();
    }

    /**
     * 进入页面自动刷新
     */
    private void autoRefresh() {
        // post runs autoRefresh on a later turn of the UI thread, after initView has returned, not
        // during view setup.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this, false);
    }

    @OnClick(R.id.left_icon)
    void onLeftClick() {
        finish();
    }

    /**
     * 积分类型选择
     */
    @OnClick(R.id.txt_select_type)
    void selectBalanceType() {
        // The window is built only in onGetIntegralType, so until types load a tap just shows a
        // toast.
        if (selectWindow == null) {
            BaseToast.showShort("未获取到积分类型");
        } else if (!selectWindow.isShowing()) {
            selectWindow.showAsDropDown(mLLSelectType);
            // Red text and the up arrow mark the open state; onDismiss puts back the normal colour
            // and the down arrow.
            mTxtBalanceType.setTextColor(getResources().getColor(R.color.red));
            mImgSelectType.setImageDrawable(getResources().getDrawable(R.mipmap.pull_up));
        }
    }

    /**
     * 未结算
     */
    @OnClick(R.id.ll_integral_wjs)
    void clickUnsettled() {
    }

    @Override
    public void onDismiss() {
        mTxtBalanceType.setTextColor(getResources().getColor(R.color.light_black));
        mImgSelectType.setImageDrawable(getResources().getDrawable(R.mipmap.pull_down));
    }

    /**
     * 积分规则
     */
    @OnClick(R.id.right_text)
    void regular() {
        mPresenter.toIntegralRegular();
    }

    /**
     * 积分商城
     */
    @OnClick(R.id.txt_integral_shangcheng)
    void toCreditMall() {
        mPresenter.toCreditMall();
    }

    /**
     * 积分兑换
     */
    @OnClick(R.id.txt_integral_duihuan)
    void toCreditExchange() {
        mPresenter.toCreditExchange();
    }

    @Override
    public void onGetIntegralType(List<TypeBean> integralTypes) {
        // Create the window once and reuse it; later type loads only replace its items.
        if (selectWindow == null) {
            selectWindow = new TypeSelectWindow(this, 0);
            selectWindow.setOnDismissListener(this);
            selectWindow.setListener(this);
        }
        selectWindow.setItems(integralTypes);
        selectWindow.setCurrentPosition(currentPosition);
        // Types come from the same refresh as the list, so either callback may end the refresh
        // animation.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onGetIntegralList(List<Integral> integralList, boolean isRefresh) {
        // A successful page hides any error left from an earlier failure.
        getErrorHintView().hiddenErrorHintView();
        // A refresh replaces the data and re-enables load-more; a later page is appended.
        if (isRefresh) {
            mIntegralAdapter.setData(integralList);
            refreshLayout.resetNoMoreData();
        } else {
            mIntegralAdapter.addData(integralList);
        }
        // Which branch runs depends on whether the layout is still refreshing or loading when the
        // page arrives.
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                // Fewer than 10 records counts as the last page. A refresh returning 7 items turns
                // load-more off, while exactly 10 leaves it on.
                if (integralList == null || integralList.size() < 10) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                // The same rule holds for load-more: 3 items ends paging with the no-more-data
                // footer, and 10 only stops the spinner.
                if (integralList == null || integralList.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }
    }

    @Override
    public void onGetIntegralFail(int errCode, String msg) {
        // Clearing the adapter leaves only the error view, whose click handler retries the load.
        mIntegralAdapter.setData(null);
        getErrorHintView().showErrorHintView(viewErrParent, errCode);
    }

    @Override
    public void onLoadComplete() {
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onGetIntegral(String integral, String expectCredit) {
        txtBalance.setText(integral);
        txtUnsettled.setText(expectCredit);
    }

    /**
     * The window calls this when the user picks a type. The new id is used for this request and
     * for all later ones.
     */
    @Override
    public void onItemSelected(TypeBean typeBean, int position) {
        //赋值当前选择的类型
        currentType = typeBean;
        currentPosition = position;
        mTxtBalanceType.setText(typeBean.getName());
        if (currentType != null) {
            // Reload from the first page so the list holds only records of the new type.
            mPresenter.getIntegralList(String.valueOf(currentType.getId()), true);
        }
    }
}
