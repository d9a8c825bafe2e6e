/*
 * Drives the referee-binding screen through the login business layer. getRefereeInfo looks up a
 * referee by account and hands the parsed RefereeBean to the view. bindReferee binds that account
 * and, on success, saves the held user to UserCache before telling the view. Both requests send
 * the token of the user given to setUser, show the view's loading HUD while running and dismiss it
 * when they stop. A response counts as successful only when its errcode is the string "0"; any
 * other code, or a transport failure, is shown as a short toast.
 */
package com.velritia.rrdcommon.business.login.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.login.model.BaseLoginBiz;
import com.velritia.rrdcommon.business.login.model.RefereeBean;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.business.login.view.iview.IBindRefereeView;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.BaseToast;

/**
 * 绑定推荐人
 */
public class BindRefereePresenter extends BasePresenter<IBindRefereeView> {

    /**
     * Logged-in user whose token authenticates both requests. setUser should run first: while this
     * is null an empty token is sent, and bindReferee passes null to UserCache.save.
     */
    private User user;
    private BaseLoginBiz loginBiz = new BaseLoginBiz();

    public void setUser(User user) {
        this.user = user;
    }

    public void getRefereeInfo(String account) {

        loginBiz.getRefereeInfo(account, user == null ? "" : user.getToken(), new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                String code = response.getString("errcode");
                if ("0".equals(code)) {
                    JSONObject data = response.getJSONObject("data");
                    // The data object is mapped onto RefereeBean by field name. The view is called
                    // only when that mapping yields an object and the view is still attached.
                    RefereeBean refereeBean = JSON.toJavaObject(data, RefereeBean.class);
                    if (getView() != null && refereeBean != null) {
                        getView().onGetRefereeInfo(refereeBean);
                    }
                } else {
                    BaseToast.showShort(response.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                BaseToast.showShort(errorMessage);
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }

    public void bindReferee(String account) {

        loginBiz.bindReferee(account, user == null ? "" : user.getToken(), new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                String code = response.getString("errcode");
                if ("0".equals(code)) {
                    // The user is saved only after the server confirms the binding, so a rejected
                    // binding does not write to the cache here.
                    UserCache.save(user);
                    if (getView() != null) {
                        getView().onBindSuccess();
                    }
                } else {
                    BaseToast.showShort(response.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                BaseToast.showShort(errorMessage);
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }
}
