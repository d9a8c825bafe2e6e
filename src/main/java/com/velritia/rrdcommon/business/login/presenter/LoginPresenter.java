/*
 * Runs the two login routes, a WeChat code or a phone number plus SMS code, along with the SMS
 * request and a remote check of whether WeChat login is offered. Both login routes treat status
 * "1" as logged in and cache the user, unless the response marks an invitation, in which case the
 * view goes to referee binding instead. Status "2" means the account still needs the other
 * credential, and the returned key is handed to the view. For a phone login, the view then starts
 * WeChat auth and passes that key back into wxLogin as its token.
 */
package com.velritia.rrdcommon.business.login.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.login.model.BaseLoginBiz;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.business.login.view.iview.ILoginView;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.widget.BaseToast;

public class LoginPresenter extends BasePresenter<ILoginView> {

    private BaseLoginBiz mBiz = new BaseLoginBiz();

    /**
     * Plain WeChat login with no token. The two-argument form with a key is used when finishing a
     * phone login that needs a WeChat link.
     */
    public void wxLogin(String code) {
        wxLogin(code, null);
    }

    public void phoneLogin(String phone, String code) {
        phoneLogin(phone, code, null);
    }

    public void wxLogin(String code, String token) {
        // The callback's automatic progress HUD, error hint and toast flags are all set to false.
        // The overrides below show and hide the button spinner and pick the message themselves.
        mBiz.wxLogin(code, token, (new SimpleCallback(getView()) {
            @Override
            protected void onStartEnsureView() {
                super.onStartEnsureView();
                getView().getProgressButtonLayout().showProgress();
            }

            @Override
            protected void onFailEnsureView(int errorCode, String errorMessage) {
                super.onFailEnsureView(errorCode, errorMessage);
                getView().getProgressButtonLayout().hideProgress();
                // These four server codes go to the view's login-failure handling, a one-button
                // dialog in BaseLoginActivity. Every other code is only toasted.
                if (errorCode == 20051 || errorCode == 20011 || errorCode == 20009 || errorCode == 20012) {
                    getView().onLoginFail(errorMessage);
                } else {
                    BaseToast.showShort(errorMessage);
                }
            }

            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                String status = response.getString("status");
                if ("1".equals(status)) {
                    String is_invitation = response.getString("is_invitation");
                    // The whole response is reparsed into User, so user fields are read from the
                    // top level of the response rather than from a nested object.
                    User user = JSON.parseObject(response.toJSONString(), User.class);
                    if ("true".equals(is_invitation)) {
                        //跳转绑定推荐人
                        getView().toBindReferee(user);
                    } else {
                        UserCache.save(user);
                        getView().loginSuccess();
                    }
                } else if ("2".equals(status)) {
                    //进入绑定手机号页面
                    getView().loginBindPhone(response.getString("key"));
                } else {
                    // Any status other than "1" or "2" just stops the button spinner, with no
                    // message.
                    getView().getProgressButtonLayout().hideProgress();
                }
            }
        }).setAutoShowProgressHUD(false).setAutoShowErrorHint(false).setAutoShowToast(false));

    }

    /**
     * Same outcome handling as wxLogin, except that status "2" leads to WeChat linking via
     * loginBindWx with the returned key.
     */
    public void phoneLogin(String phone, String code, String token) {
        mBiz.phoneLogin(phone, code, token, (new SimpleCallback(getView()) {
            @Override
            protected void onStartEnsureView() {
                super.onStartEnsureView();
                getView().getProgressButtonLayout().showProgress();
            }

            @Override
            protected void onFailEnsureView(int errorCode, String errorMessage) {
                super.onFailEnsureView(errorCode, errorMessage);
                getView().getProgressButtonLayout().hideProgress();
                if (errorCode == 20051 || errorCode == 20011 || errorCode == 20009 || errorCode == 20012) {
                    getView().onLoginFail(errorMessage);
                } else {
                    BaseToast.showShort(errorMessage);
                }
            }

            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                String status = response.getString("status");
                if ("1".equals(status)) {
                    String is_invitation = response.getString("is_invitation");
                    User user = JSON.parseObject(response.toJSONString(), User.class);
                    if ("true".equals(is_invitation)) {
                        //跳转绑定推荐人
                        getView().toBindReferee(user);
                    } else {
                        UserCache.save(user);
                        getView().loginSuccess();
                    }
                } else if ("2".equals(status)) {
                    //进入绑定微信页面
                    getView().loginBindWx(response.getString("key"));
                } else {
                    getView().getProgressButtonLayout().hideProgress();
                }
            }
        }).setAutoShowProgressHUD(false).setAutoShowErrorHint(false).setAutoShowToast(false));

    }

    public void reqSendCode(String phone) {
        // The progress HUD flag is true here, unlike in the logins. On success a fixed toast is
        // shown before the view starts its resend countdown.
        mBiz.reqSendCode(phone, (new SimpleCallback(getView()) {
            @Override
            public void onSuccessEnsureView(JSONObject response) {
                BaseToast.showShort("验证码发送成功");
                getView().sendCodeSuccess();
            }

            @Override
            protected void onFailEnsureView(int errorCode, String errorMessage) {
                super.onFailEnsureView(errorCode, errorMessage);
                BaseToast.showShort(errorMessage);
            }
        }).setAutoShowProgressHUD(true).setAutoShowErrorHint(false));

    }

    /**
     * 检查是否启用微信登录
     */
    public void checkEnableWXLogin(String DWConfigURL) {
        // onStart and onStop are empty, so this check shows no loading indicator.
        mBiz.getDWConfig(DWConfigURL, new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    //wechat_login_enable 为空或为 0 时不开启微信登录
                    String wechat_login_enable = response.getString("wechat_login_enable");
                    // For example, "1" enables the button, while a missing value or "0" disables
                    // it. A parse exception and a network failure also fall back to disabled, so
                    // the option stays hidden whenever the config cannot be read.
                    if (TextUtils.isEmpty(wechat_login_enable) || "0".equals(wechat_login_enable)) {
                        if (getView() != null) {
                            getView().onCheckEnableWXLogin(false);
                        }
                    } else {
                        if (getView() != null) {
                            getView().onCheckEnableWXLogin(true);
                        }
                    }
                } catch (Exception e) {
                    if (getView() != null) {
                        getView().onCheckEnableWXLogin(false);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (getView() != null) {
                    getView().onCheckEnableWXLogin(false);
                }
            }

            @Override
            public void onStop() {
            }
        });
    }

}
