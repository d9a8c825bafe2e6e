/*
 * Shows the user's withdrawal records in a list with pull-to-refresh and load-more. initView sets
 * up the list and adapter, ties both gestures to presenter requests tagged REFRESH or LOAD_MORE,
 * and then starts the first refresh. The presenter reports back through onGetWithdrawRecordList,
 * onGetWithdrawRecordFail and onReqComplete, which update the adapter and end the refresh or
 * load-more animation. A QuesEvent delivered on the main thread opens a dialog showing the failure
 * message it carries.
 */
package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawRecordBean;
import com.velritia.rrdcommon.business.withdraw.presenter.WithdrawRecordListPresenter;
import com.velritia.rrdcommon.business.withdraw.view.adapter.WithdrawRecordAdapter;
import com.velritia.rrdcommon.business.withdraw.view.iview.IWithdrawRecordListView;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.QuesEvent;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcommon.widget.RecyclerViewDivider;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现明细列表页
 */
public class WithdrawRecordListActivity extends BaseActivity<IWithdrawRecordListView, WithdrawRecordListPresenter>
        implements IWithdrawRecordListView {

    @BindView(R2.id.list_withdraw_record)
    RecyclerView listWithdrawRecord;

    @BindView(R2.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;

    /**
     * Created in initView, so the presenter callbacks below assume initView has already run.
     */
    WithdrawRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_record_list;
    }

    @Override
    protected WithdrawRecordListPresenter createPresenter() {
        return new WithdrawRecordListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("提现明细");
        //adapter
        adapter = new WithdrawRecordAdapter();
        // The override returns true unconditionally, so the list always reports that it can scroll
        // vertically.
        listWithdrawRecord.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        listWithdrawRecord.addItemDecoration(new RecyclerViewDivider(this));
        listWithdrawRecord.setAdapter(adapter);
        //上拉加载下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 下拉刷新
                mPresenter.getWithdrawRecordList(mPresenter.REFRESH);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // 上拉加载更多
                mPresenter.getWithdrawRecordList(mPresenter.LOAD_MORE);
            }
        });
        // Starts the refresh animation, which fires the refresh listener above and sends the first
        // REFRESH request, so both listeners must be set before this call.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onGetWithdrawRecordList(List<WithdrawRecordBean> beanList, int loadType) {
        // Clears any error hint left by an earlier failed refresh before new rows are shown.
        getErrorHintView().hiddenErrorHintView();
        if (loadType == mPresenter.REFRESH) {
            //刷新
            adapter.refreshData(beanList);
            // A refresh starts from the first page again, so a no-more-data state set by the
            // previous list is cleared.
            refreshLayout.resetNoMoreData();
        } else {
            //加载更多
            adapter.addData(beanList);
        }
        // Only the gesture that is actually running is finished, so a load-more result never ends
        // a refresh, and the reverse.
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                // Fewer than 10 rows means the last page was reached. For example, 7 rows disables
                // load-more, while exactly 10 keeps it open for the next request.
                if (beanList == null || beanList.size() < 10) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                if (beanList == null || beanList.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }

            }
        }
    }

    @Override
    public void onGetWithdrawRecordFail(int loadType, int code, String message) {
        // A failed load-more only stops the loading animation and keeps the rows already shown.
        if (loadType == mPresenter.LOAD_MORE) {
            refreshLayout.finishLoadmore(true);
        }
        // A failed refresh empties the list and shows the error hint chosen by the server code.
        if (loadType == mPresenter.REFRESH) {
            adapter.refreshData(null);
            showErrorHintView(code);
        }
    }

    @Override
    public void onReqComplete() {
        // Ends the refresh animation whatever the outcome, including when onGetWithdrawRecordList
        // has already finished it.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Any other BaseEvent type is ignored. The dialog's single button only dismisses it.
        if (event instanceof QuesEvent) {
            QuesEvent questionEvent = (QuesEvent) event;
            CommonDialogsInBase dialogs = new CommonDialogsInBase();
            //通知弹框
            dialogs.displayMsgWithOneBtnDialog(this,
                    "提现失败原因",
                    questionEvent.getStatus_faild_msg(),
                    "确定",
                    true,
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    },
                    null);
        }
    }
}
