/*
 * Backs the phone-binding step reached when a WeChat login needs a phone number. It requests SMS
 * codes, then submits phone, code and the server-issued key through the same phone login call,
 * with the key in the token slot. On status "1" it either routes invited users to referee binding
 * or caches the user and reports success; other statuses just stop the button spinner.
 */
package com.velritia.rrdcommon.business.login.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.login.model.BaseLoginBiz;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.business.login.view.iview.IRegisterView;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.widget.BaseToast;

public class RegisterPresenter extends BasePresenter<IRegisterView> {
    private BaseLoginBiz mainBiz = new BaseLoginBiz();

    public void reqSendCode(String phone) {
        mainBiz.reqSendCode(phone, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                // The base success handler runs before the view starts its countdown.
                super.onSuccessEnsureView(response);
                getView().sendCodeSuccess();
            }
        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }

    public void reqBindPhone(String phone, String code, String key) {
        mainBiz.phoneLogin(phone, code, key, new SimpleCallback(getView()) {
            @Override
            protected void onStartEnsureView() {
                super.onStartEnsureView();
                getView().getProgressButtonLayout().showProgress();
            }

            //指定错误码交给页面处理，其余错误直接toast
            @Override
            protected void onFailEnsureView(int errorCode, String errorMessage) {
                super.onFailEnsureView(errorCode, errorMessage);
                getView().getProgressButtonLayout().hideProgress();
                // Compared with LoginPresenter, code 20005 is also routed to the view, and the
                // view receives the numeric code as well as the message.
                if (errorCode == 20051 || errorCode == 20011 || errorCode == 20009 || errorCode == 20012 || errorCode == 20005) {
                    getView().bindPhoneFail(errorCode, errorMessage);
                } else {
                    BaseToast.showShort(errorMessage);
                }
            }

            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                super.onSuccessEnsureView(response);
                String status = response.getString("status");
                if ("1".equals(status)) {
                    String is_invitation = response.getString("is_invitation");
                    // As in login, the user is built from the top-level response fields.
                    User user = JSON.parseObject(response.toJSONString(), User.class);
                    if ("true".equals(is_invitation)) {
                        //跳转绑定推荐人
                        getView().toBindReferee(user);
                    } else {
                        // The cache is written only for users without a pending invitation;
                        // invited users are passed on uncached to referee binding.
                        UserCache.save(user);
                        getView().bindPhoneSuccess();
                    }
                } else {
                    getView().getProgressButtonLayout().hideProgress();
                }
            }
        }.setAutoShowProgressHUD(false).setAutoShowErrorHint(false).setAutoShowToast(false));
    }

}
