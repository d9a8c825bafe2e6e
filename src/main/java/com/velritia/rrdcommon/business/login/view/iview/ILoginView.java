/*
 * Callbacks for the login screen. They cover the progress button to animate, failure text, each
 * login outcome including the bind-phone and bind-WeChat detours, a sent code, and whether WeChat
 * login is offered.
 */
package com.velritia.rrdcommon.business.login.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.widget.ProgressButtonLayout;

public interface ILoginView extends IBaseView {

    ProgressButtonLayout getProgressButtonLayout();

    void onLoginFail(String msg);

    void toBindReferee(User user);

    void loginSuccess();

    void loginBindPhone(String key);

    void loginBindWx(String token);

    void sendCodeSuccess();

    void onCheckEnableWXLogin(boolean enabled);
}
