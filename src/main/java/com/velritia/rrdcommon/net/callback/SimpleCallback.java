/*
 * Adapts Callback to a screen held as an IBaseView. Callbacks go on to overridable hooks only
 * while that view is set. onSuccess treats a body whose errcode is not 0 as a failure and passes
 * it to onFail. The shared toast, error hint and progress HUD handling then run in one place.
 * onStop clears the view, so an instance serves a single request.
 */
package com.velritia.rrdcommon.net.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.widget.BaseToast;

/**
 * Callback for a screen: a response whose errcode is not 0 goes to onFailEnsureView like a
 * transport error. Optionally shows the progress HUD, the error hint and a toast by itself. The
 * view hooks run only while a view is attached.
 */
public class SimpleCallback implements Callback {

    /**
     * Set to null in onStop, so any later call on this instance does nothing.
     */
    private IBaseView iBaseView;
    /**
     * Off by default. When on, the HUD shows in onStart and is dismissed in onStop.
     */
    private boolean autoShowProgressHUD;
    private boolean autoShowErrorHint = true;
    private boolean autoShowToast = true;

    public SimpleCallback(IBaseView iBaseView) {
        this.iBaseView = iBaseView;
    }

    public SimpleCallback setAutoShowProgressHUD(boolean autoShowProgressHUD) {
        this.autoShowProgressHUD = autoShowProgressHUD;
        return this;
    }

    public SimpleCallback setAutoShowErrorHint(boolean autoShowErrorHint) {
        this.autoShowErrorHint = autoShowErrorHint;
        return this;
    }

    public SimpleCallback setAutoShowToast(boolean autoShowToast) {
        this.autoShowToast = autoShowToast;
        return this;
    }

    @Override
    public void onStart() {
        if (iBaseView != null) {
            if (autoShowProgressHUD) {
                iBaseView.getProgressHUD().showLoadingProgressHUD();
            }
            onStartEnsureView();
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (iBaseView == null) {
            return;
        }
        // fastjson's getIntValue gives 0 for a missing errcode, so a body without one counts as
        // success.
        int errcode = response.getIntValue("errcode");
        if (errcode != 0) {
            // Server errors take the same path as transport errors. When "errmsg" is absent,
            // getString gives null and the toast is skipped because of the empty check.
            onFail(errcode, response.getString("errmsg"));
            return;
        }
        if (autoShowErrorHint) {
            iBaseView.getErrorHintView().hiddenErrorHintView();
        }
        onSuccessEnsureView(response);
    }

    @Override
    public void onFail(int errorCode, String errorMessage) {
        if (iBaseView == null) {
            return;
        }
        if (autoShowToast && !TextUtils.isEmpty(errorMessage)) {
            BaseToast.showShort(errorMessage);
        }
        if (autoShowErrorHint) {
            // The hint view gets either a server errcode or a transport code such as
            // RequestClient.ERRCODE_NET or an HTTP status.
            iBaseView.showErrorHintView(errorCode);
        }
        onFailEnsureView(errorCode, errorMessage);
    }

    @Override
    public void onStop() {
        if (iBaseView != null) {
            if (autoShowProgressHUD) {
                iBaseView.getProgressHUD().dismiss();
            }
            onStopEnsureView();
        }
        // Cleared after onStopEnsureView, so that hook can still use the view.
        iBaseView = null;
    }

    protected void onStartEnsureView() {
    }

    protected void onSuccessEnsureView(JSONObject response) {
    }

    protected void onFailEnsureView(int errorCode, String errorMessage) {
    }

    public void onStopEnsureView() {
    }
}
