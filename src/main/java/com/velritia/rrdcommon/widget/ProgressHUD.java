/*
 * Shows a non-cancelable loading dialog for an activity, creating it on first use and reusing it
 * afterwards. Show and dismiss both check the activity's state and whether the dialog is showing,
 * so a second show or dismiss in a row does nothing.
 */
package com.velritia.rrdcommon.widget;

import android.app.Activity;
import android.app.Dialog;

import com.velritia.rrdcommon.R;

/**
 * The screen's "loading" spinner, shown over it while a request runs.
 */
public class ProgressHUD {

    private final Activity mActivity;
    private Dialog mDialog;

    public ProgressHUD(Activity activity) {
        mActivity = activity;
    }

    public void showLoadingProgressHUD() {
        show();
    }

    public void show() {
        if (mActivity.isFinishing()) {
            return;
        }
        // Created once with the ProgressHUD style; because it is not cancelable, Back does not
        // close it.
        if (mDialog == null) {
            mDialog = new Dialog(mActivity, R.style.ProgressHUD);
            mDialog.setContentView(R.layout.view_progress_hud);
            mDialog.setCancelable(false);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void hide() {
        dismiss();
    }

    public void dismiss() {
        // Skipped once the activity is destroyed; the dialog is then left as it is.
        if (mDialog != null && mDialog.isShowing() && !mActivity.isDestroyed()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }
}
