package com.velritia.rrdcommon.base.view.intf;

import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcommon.widget.ProgressHUD;

/**
 * What every screen offers its presenter: the error hint, the progress HUD.
 */
public interface IBaseView {

    ErrorHintView getErrorHintView();

    ProgressHUD getProgressHUD();

    /**
     * Either a hint chosen by error code, or one with an explicit image and message.
     */
    void showErrorHintView(int errorCode);

    void showErrorHintView(int imgResId, String msg);
}
