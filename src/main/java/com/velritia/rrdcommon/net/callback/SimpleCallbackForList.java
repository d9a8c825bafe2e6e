/*
 * Base network callback for paged lists: it drives a pull-to-refresh layout, a list adapter and an
 * error-hint view taken from the page's view. It reads the protected responseList, which is only
 * cleared here, so subclasses must fill it, at the latest in onSuccessEnsureView, which runs
 * before the adapter step. The code expects onStart, then onSuccess or onFail, then onStop. onStop
 * ends the refresh or load-more animation and compares the result size with pageSize to decide
 * whether more pages exist. It then drops every view reference, so each instance serves one
 * request.
 */
package com.velritia.rrdcommon.net.callback;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public abstract class SimpleCallbackForList implements Callback {
    private IBaseView iBaseView;

    private SmartRefreshLayout refreshLayout;
    protected EZRecyclerView.EZAdapter adapter;

    private ErrorHintView errorHintView;
    private View errorHintParent;
    private boolean autoShowErrorHint;

    private int pageSize;
    protected List responseList;


    public SimpleCallbackForList setAutoShowErrorHint(boolean autoShowErrorHint) {
        this.autoShowErrorHint = autoShowErrorHint;
        return this;
    }

    public SimpleCallbackForList(IBaseView iBaseView) {
        // A null view leaves every reference null, so all view handling is skipped and only the
        // toast in onFail still runs.
        if (iBaseView != null) {
            this.iBaseView = iBaseView;
            this.pageSize = 20;
            errorHintView = iBaseView.getErrorHintView();
            autoShowErrorHint = false;

            // The refresh layout, adapter and hint parent exist only for list views; for a plain
            // IBaseView no list work is done.
            if (iBaseView instanceof IBaseViewForList) {
                IBaseViewForList iBaseViewForList = (IBaseViewForList) iBaseView;
                errorHintParent = iBaseViewForList.getErrorHintParent();
                refreshLayout = iBaseViewForList.getRefreshLayout();
                adapter = iBaseViewForList.getEzAdapter();
            }

        }
    }

    @Override
    public void onStart() {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                // On a pull-to-refresh, the no-more-data state left by an earlier final page is
                // cleared so load-more can resume.
                refreshLayout.resetNoMoreData();
            }
        }
        if (errorHintView != null) {
        }
        if (iBaseView != null) {
            onStartEnsureView();
        }
    }

    protected void onStartEnsureView() {
    }

    @Override
    public void onSuccess(JSONObject response) {

        if (iBaseView != null) {
            onSuccessEnsureView(response);
        }

        if (errorHintView != null) {
            errorHintView.hiddenErrorHintView();
        }

        if (refreshLayout != null) {
            // A refresh, or any response outside a load-more while auto hints are on, replaces the
            // list; otherwise the page is appended as a load-more.
            if (refreshLayout.isRefreshing() || (autoShowErrorHint && !refreshLayout.isLoading())) {
                // An empty or missing list asks for the no-data hint, which only appears when
                // autoShowErrorHint is on.
                if (responseList == null || responseList.isEmpty()) {
                    showErrorHintView(ErrorHintView.CODE_NO_DATA);//展示暂无数据
                }
                if (adapter != null) {
                    adapter.refresh(responseList);
                }
            } else {
                if (adapter != null) {
                    adapter.load(responseList);
                }
            }
        }
    }


    protected void onSuccessEnsureView(JSONObject response) {

    }


    @Override
    public void onFail(int errorCode, String errorMessage) {

        if (refreshLayout != null) {
            // Only a failed refresh shows the error hint and refreshes the adapter with null; a
            // failed load-more leaves the shown items untouched.
            if (refreshLayout.isRefreshing()) {
                showErrorHintView(errorCode);

                if (adapter != null) {
                    adapter.refresh(null);
                }
            }
        }

        if (!TextUtils.isEmpty(errorMessage)) {
            BaseToast.showShort(errorMessage);
        }

        if (iBaseView != null) {
            onFailEnsureView(errorCode, errorMessage);
        }

    }


    protected void onFailEnsureView(int errorCode, String errorMessage) {

    }

    @Override
    public void onStop() {

        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                // A short page means the end was reached: with pageSize 20, a refresh returning 12
                // items marks load-more finished, while 20 items leaves it open.
                if (responseList == null || responseList.size() < pageSize) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                handleLoad(responseList);
            }
        }

        if (iBaseView != null) {
            onStopEnsureView();
        }

        // References are dropped only after onStopEnsureView has run, so that hook still sees
        // them; later calls on this instance touch no views.
        iBaseView = null;
        refreshLayout = null;
        adapter = null;

        errorHintParent = null;
        errorHintView = null;
        responseList = null;
    }


    public void onStopEnsureView() {

    }


    private void showErrorHintView(int errorCode) {

        // With an errorHintParent the hint is placed inside that parent; otherwise the view shows
        // it by itself.
        if (autoShowErrorHint && errorHintView != null) {

            if (errorHintParent == null) {
                errorHintView.showErrorHintView(errorCode);
            } else {
                errorHintView.showErrorHintView(errorHintParent, errorCode);
            }
        }

    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }


    /**
     * A full page keeps load-more available and a short or null page ends it: 20 of 20 continues,
     * 5 of 20 stops.
     */
    private void handleLoad(List list) {
        if (list != null && list.size() >= pageSize) {
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

}
