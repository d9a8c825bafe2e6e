/*
 * Shows the candy-points balance screen: the balance, a paged detail list with pull-to-refresh and
 * load-more, and a popup that filters the list by detail type. initData posts an auto refresh, and
 * its refresh listener asks SugarPresenter for the balance info and for the first page. The
 * presenter answers through the ISugarView callbacks: onGetSugarInfo fills the balance text and
 * the popup's type list, and onGetSugarList or onGetSugarListFail update the adapter and end the
 * refresh or load indicators. The type picked in the popup is kept in currentTypeBean and
 * currentPosition, and every later refresh and load-more sends it as the filter. A page with fewer
 * than 10 items marks the end of the list.
 */
package com.velritia.rrdcommon.business.account.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.account.model.SugarBean;
import com.velritia.rrdcommon.business.account.model.SugarItem;
import com.velritia.rrdcommon.business.account.presenter.SugarPresenter;
import com.velritia.rrdcommon.business.account.view.adapter.SugarListAdapter;
import com.velritia.rrdcommon.business.account.view.iview.ISugarView;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.NoVerticallyScrollManager;
import com.velritia.rrdcommon.widget.RecyclerViewDivider;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcommon.widget.window.TypeBean;
import com.velritia.rrdcommon.widget.window.TypeSelectWindow;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 打赏-余额
 */

public class SugarActivity extends BaseActivity<ISugarView, SugarPresenter>
        implements ISugarView, PopupWindow.OnDismissListener, TypeSelectWindow.OnItemSelectedListener {
    @BindView(R.id.txt_balance)
    TextView mTxtBalance;
    @BindView(R.id.txt_balance_type)
    TextView mTxtBalanceType;
    @BindView(R.id.list_balance)
    RecyclerView mBalanceList;
    @BindView(R.id.img_type)
    ImageView mImageType;
    @BindView(R.id.ll_type)
    LinearLayout mLLBalanceType;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;
    @BindView(R.id.view_err_parent)
    FrameLayout viewErrParent;
    /**
     * Type filter popup. It is built in initView and reports both its dismissal and its picks back
     * to this activity.
     */
    private TypeSelectWindow selectWindow;
    private SugarListAdapter mSugarAdapter;
    /**
     * Stays null until the user picks a type. While it is null, requests send "" as the type id;
     * otherwise they send String.valueOf(id), so id 3 becomes "3".
     */
    private TypeBean currentTypeBean;
    /**
     * Index of the last picked popup entry, 0 by default. It is reapplied to the popup each time
     * the type list reloads.
     */
    private int currentPosition;

    @Override
    protected SugarPresenter createPresenter() {
        return new SugarPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sugar;
    }


    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("糖积分");
        selectWindow = new TypeSelectWindow(this, 0);
        // Dismissal restores the header's normal colour and arrow, undoing what selectBalanceType
        // changed.
        selectWindow.setOnDismissListener(this);
        selectWindow.setListener(this);
        mSugarAdapter = new SugarListAdapter();
        mBalanceList.setLayoutManager(new NoVerticallyScrollManager(this, LinearLayoutManager.VERTICAL));
        mBalanceList.addItemDecoration(new RecyclerViewDivider(this));
        mBalanceList.setAdapter(mSugarAdapter);
        refreshLayout.useWhiteStyle();
        // A pull reloads both the balance info and page one with the current filter. The error
        // hint is hidden first so a hint from an earlier failure does not stay over the new
        // result.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getErrorHintView().hiddenErrorHintView();
                mPresenter.getSugarInfo();
                mPresenter.getSugarList(true, currentTypeBean == null ? "" : String.valueOf(currentTypeBean.getId()));
            }
        });
        // Load-more asks only for the next page (false) with the same filter. The balance info is
        // not reloaded.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.getSugarList(false, currentTypeBean == null ? "" : String.valueOf(currentTypeBean.getId()));
            }
        });
    }

    @OnClick(R.id.left_icon)
    void onLeftClick() {
        finish();
    }

    @OnClick(R.id.tv_rrv)
    void downloadRrv() {
        AppTools.gotoRRV(this);
    }

    /**
     * 选择余额类型
     */
    @OnClick(R.id.ll_type)
    void selectBalanceType() {
        // Only opens the popup when it is closed, so a second tap while it is showing does
        // nothing. The red text and pull_up arrow set here are reverted in onDismiss.
        if (!selectWindow.isShowing()) {
            selectWindow.showAsDropDown(mLLBalanceType);
            mTxtBalanceType.setTextColor(getResources().getColor(R.color.red));
            mImageType.setImageDrawable(getResources().getDrawable(R.mipmap.pull_up));
        }
    }

    @Override
    public void onDismiss() {
        mTxtBalanceType.setTextColor(getResources().getColor(R.color.light_black));
        mImageType.setImageDrawable(getResources().getDrawable(R.mipmap.pull_down));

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

    private void autoRefresh() {
        // Queued with post so the refresh starts after initialization has returned, not inside it.
        // autoRefresh fires the OnRefreshListener set in initView, which makes the first requests.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * 获取打赏信息
     *
     * @param mSugarBean
     */
    @Override
    public void onGetSugarInfo(SugarBean mSugarBean) {
        // The balance string is shown as given. Each entry of type_list is turned into a TypeBean
        // that keeps only its id and name, for the popup.
        mTxtBalance.setText(mSugarBean.getMycrystal());
        List<TypeBean> listType = new ArrayList<>();
        for (SugarBean.TypeListBean bean : mSugarBean.getType_list()) {
            TypeBean mType = new TypeBean();
            mType.setId(bean.getId());
            mType.setName(bean.getName());
            listType.add(mType);
        }
        onGetSugarType(listType);
    }

    /**
     * 获取类型回调
     *
     * @param typeBeanList 明细类型
     */
    private void onGetSugarType(List<TypeBean> typeBeanList) {
        // The position is set after the items so that it indexes into the new list.
        if (typeBeanList != null) {
            selectWindow.setItems(typeBeanList);
            selectWindow.setCurrentPosition(currentPosition);
        }
    }

    @Override
    public void onGetSugarList(boolean isRefresh, List<SugarItem> sugarItemList) {
        getErrorHintView().hiddenErrorHintView();
        // A refresh replaces the rows and clears any earlier "no more data" state, so load-more
        // works again. A load-more appends instead.
        if (isRefresh) {
            mSugarAdapter.setData(sugarItemList);
            refreshLayout.resetNoMoreData();
        } else {
            mSugarAdapter.addData(sugarItemList);
        }
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                // Checks whether the first page is short. For example, 7 items end the refresh and
                // turn off load-more, while exactly 10 leave load-more on.
                if (sugarItemList == null || sugarItemList.size() < 10) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                // As in the refresh branch, a null list counts as empty here.
                if (sugarItemList == null || sugarItemList.size() < 10) {
                    // A short page, for example 4 items, ends loading and marks the list as
                    // complete. A full page of 10 ends loading normally.
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }
    }

    @Override
    public void onGetSugarListFail(boolean isRefresh, int errCode, String errMsg) {
        // A failed refresh empties the list and shows an error view with the code inside
        // viewErrParent. A failed load-more only stops the indicator and keeps the rows already
        // loaded.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            mSugarAdapter.setData(null);
            getErrorHintView().showErrorHintView(viewErrParent, errCode);
        } else {
            refreshLayout.finishLoadmore(true);
        }
    }

    /**
     * 回调选择的明细类别
     *
     * @param typeBean typeBean
     */
    @Override
    public void onItemSelected(TypeBean typeBean, int position) {
        // Stores the pick even when it is null, but only a non-null pick changes the label and
        // reloads page one. This method does not start the refresh indicator itself, so
        // onGetSugarList takes the isRefreshing branch only if a pull is also in progress.
        currentTypeBean = typeBean;
        currentPosition = position;
        if (typeBean != null) {
            mTxtBalanceType.setText(typeBean.getName());
            mPresenter.getSugarList(true, String.valueOf(typeBean.getId()));
        }
    }

    /**
     * 请求完成，结束刷新
     */
    @Override
    public void onReqComplete() {
        // Ends the refresh indicator once a request completes, whatever its outcome.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Receives BaseEvent posts on the main thread. The body is empty, so this screen takes no
     * action on them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(BaseEvent event) {

    }
}
