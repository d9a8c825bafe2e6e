/*
 * Shows the user's balance total and a paged list of balance records filtered by balance type, and
 * starts withdrawals. Opening the screen triggers autoRefresh. The refresh listener hides any
 * error view, asks the presenter for the balance types, and asks for the first page for the
 * current type. Load-more asks for the next page with the same type id. Presenter callbacks fill
 * the adapter, the type popup and the total, and end the refresh or load state. The withdraw flow
 * shows WithdrawMethodFragment, and its choice comes back as a WithdrawMethodSelectedEvent on the
 * event bus.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawRecordListActivity;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.RefreshBalanceEvent;
import com.velritia.rrdcommon.event.WithdrawMethodSelectedEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.RecyclerViewDivider;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcommon.widget.window.TypeBean;
import com.velritia.rrdcommon.widget.window.TypeSelectWindow;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.Balance;
import com.velritia.rrdcustomize.account.presenter.BalancePresenter;
import com.velritia.rrdcustomize.account.view.Iview.IBalanceView;
import com.velritia.rrdcustomize.account.view.adapter.BalanceListAdapter;
import com.velritia.rrdcustomize.account.view.fragment.WithdrawMethodFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 余额
 */

public class BalanceActivity extends BaseActivity<IBalanceView, BalancePresenter>
        implements IBalanceView, PopupWindow.OnDismissListener, TypeSelectWindow.OnItemSelectedListener {

    /**
     * Each bound field is assigned by BalanceActivity_ViewBinding, which throws if the id is
     * missing from the layout, so these fields are set before initView uses them.
     */
    @BindView(R.id.list_balance)
    RecyclerView mBalanceList;
    @BindView(R.id.img_type)
    ImageView mImageType;
    @BindView(R.id.txt_balance)
    TextView mTxtBalance;
    @BindView(R.id.ll_type)
    LinearLayout mLLBalanceType;
    @BindView(R.id.txt_balance_type)
    TextView mTxtBalanceType;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;
    @BindView(R.id.view_err_parent)
    FrameLayout viewErrParent;

    /**
     * Holds the rows for the current type; onGetBalanceList either replaces or appends them.
     */
    private BalanceListAdapter mBalanceAdapter;

    //余额类型
    private TypeSelectWindow selectWindow;
    //当前选中的类型
    private TypeBean currentTypeBean;
    //当前选中类型位置
    private int currentPosition;

    @Override
    protected BalancePresenter createPresenter() {
        return new BalancePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("我的余额");

        // The activity listens to this popup twice: dismiss restores the type label's colour and
        // arrow, and item selection stores the choice and reloads page one.
        selectWindow = new TypeSelectWindow(this, 0);
        selectWindow.setOnDismissListener(this);
        selectWindow.setListener(this);

        mBalanceAdapter = new BalanceListAdapter();
        mBalanceList.setLayoutManager(new LinearLayoutManager(this));
        mBalanceList.addItemDecoration(new RecyclerViewDivider(this));
        mBalanceList.setAdapter(mBalanceAdapter);

        refreshLayout.useWhiteStyle();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getErrorHintView().hiddenErrorHintView();
                mPresenter.getBalanceType();
                // Before any type is chosen the id sent is an empty string. After picking a type
                // with id 3, it is "3".
                mPresenter.getBalanceList(true, currentTypeBean == null ? "" : String.valueOf(currentTypeBean.getId()));
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Passing false makes onGetBalanceList append the page instead of replacing the
                // list.
                mPresenter.getBalanceList(false,
                        currentTypeBean == null ? "" : String.valueOf(currentTypeBean.getId()));
            }
        });
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this, false);
    }

    @Override
    protected void initData() {
        super.initData();
        autoRefresh();
    }

    /**
     * 自动刷新
     */
    private void autoRefresh() {
        // Posting to the refresh layout runs autoRefresh from its message queue, not straight from
        // initData. RefreshBalanceEvent reuses this path, so an event-driven reload looks the same
        // as the first load.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onGetBalanceList(boolean isRefresh, List<Balance> balanceList) {
        // Pages hold at most 10 rows, so a page with fewer than 10 rows, or null, is treated as
        // the last. For example, a refresh returning 7 rows disables load-more. A load-more
        // returning 10 rows keeps it open, and one returning 4 ends with no more data.
        getErrorHintView().hiddenErrorHintView();
        if (isRefresh) {
            mBalanceAdapter.setData(balanceList);
            // Re-enables load-more after an earlier page marked the list finished, since a refresh
            // starts paging over.
            refreshLayout.resetNoMoreData();
        } else {
            mBalanceAdapter.addData(balanceList);
        }

        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                if (balanceList == null || balanceList.size() < 10) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                if (balanceList == null || balanceList.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }
    }

    @Override
    public void onGetBalance(String balance) {
        mTxtBalance.setText(StringUtil.parseAmountToStr(balance));
    }

    @Override
    public void onGetBalanceFail(boolean isRefresh, int errCode, String errMsg) {
        // A failed refresh clears the list and shows the error view for errCode inside
        // viewErrParent. A failed load-more only ends the loading state and keeps the rows already
        // shown.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            mBalanceAdapter.setData(null);
            getErrorHintView().showErrorHintView(viewErrParent, errCode);
        } else {
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public void onGetBalanceType(List<TypeBean> typeBeanList) {
        // A null list leaves the popup unchanged. Re-applying currentPosition keeps the previously
        // chosen type highlighted after each refresh reloads the types.
        if (typeBeanList != null) {
            selectWindow.setItems(typeBeanList);
            selectWindow.setCurrentPosition(currentPosition);
        }
    }

    @OnClick(R.id.left_icon)
    void onLeftClick() {
        finish();
    }

    @OnClick(R.id.txt_balance_type)
    void selectBalanceType() {
        // Opens only when not already showing, turns the label red and the arrow up; onDismiss
        // reverses both.
        if (!selectWindow.isShowing()) {
            selectWindow.showAsDropDown(mLLBalanceType);
            mTxtBalanceType.setTextColor(getResources().getColor(R.color.red));
            mImageType.setImageDrawable(getResources().getDrawable(R.mipmap.pull_up));
        }
    }

    @OnClick(R.id.btn_withdraw_record)
    void toWithdrawRecord() {
        Intent intent = new Intent(this, WithdrawRecordListActivity.class);
        startActivity(intent);
    }

    @Override
    public void onItemSelected(TypeBean typeBean, int position) {
        // Stored before the null check, so a null choice clears currentTypeBean and later
        // refreshes send an empty type id without reloading now.
        currentTypeBean = typeBean;
        currentPosition = position;

        if (typeBean != null) {
            mTxtBalanceType.setText(typeBean.getName());
            mPresenter.getBalanceList(true, String.valueOf(typeBean.getId()));
        }
    }

    @OnClick(R.id.btn_withdraw)
    void toWithdraw() {
        // Rapid repeated taps are dropped so only one withdraw-method request is sent.
        if (!AppTools.isFastDoubleClick()) {
            mPresenter.getWithdrawMethods();
        }
    }

    @Override
    public void onWithdrawMethodList(String methods) {
        // The presenter's method string is handed to the dialog unparsed under the
        // "withdrawMethods" key. The selection returns through onEvent.
        WithdrawMethodFragment dialog = new WithdrawMethodFragment();

        Bundle bundle = new Bundle();
        bundle.putString("withdrawMethods", methods);
        dialog.setArguments(bundle);

        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onWithdrawMethodListFail(int errCode, String errMsg) {
        BaseToast.showShort(errMsg);
    }

    @Override
    public void onDismiss() {
        mTxtBalanceType.setTextColor(getResources().getColor(R.color.light_black));
        mImageType.setImageDrawable(getResources().getDrawable(R.mipmap.pull_down));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // RefreshBalanceEvent reloads through autoRefresh. A withdraw method of "bank" loads the
        // card list and "wechat" opens the WeChat withdraw page; any other type is ignored.
        if (event instanceof RefreshBalanceEvent) {
            autoRefresh();
        }else if(event instanceof WithdrawMethodSelectedEvent){
            WithdrawMethodSelectedEvent e= (WithdrawMethodSelectedEvent) event;
            if("bank".equals(e.getType())){
                mPresenter.getCardList();
            }else if("wechat".equals(e.getType())){
                mPresenter.toWeixinWithdrawPage();
            }
        }
    }
}
