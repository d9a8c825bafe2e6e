/*
 * Handles the change-phone screen in two steps: reqSendCode asks MainBiz to send a verification
 * code to the new number, then modifyPhone submits the number and code through AccountBiz.
 * modifyPhone shows and dismisses the view's loading HUD around the request. It reports errcode
 * "0" as modifySuccess, and other codes and transport failures as toasts. reqSendCode uses a
 * SimpleCallback built with the current view and reports success through sendCodeSuccess.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.view.Iview.IModifyPhoneView;
import com.velritia.rrdcustomize.main.model.MainBiz;

public class ModifyPhonePresenter extends BasePresenter<IModifyPhoneView> {
    private AccountBiz accountBiz = new AccountBiz();
    private MainBiz mainBiz = new MainBiz();

    /**
     * 修改手机号
     *
     * @param phone::手机号
     * @param code:验证码
     */
    public void modifyPhone(String phone, String code) {
        accountBiz.modifyPhone(phone, code, new Callback() {
            @Override
            public void onStart() {
                if (null != getView()) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                // This local code shadows the verification-code parameter of the same name; here
                // it holds the server errcode.
                String code = response.getString("errcode");
                if ("0".equals(code)) {
                    if (null != getView()) {
                        getView().modifySuccess();
                    }
                } else {
                    String errMsg = response.getString("errmsg");
                    BaseToast.showShort(errMsg);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                BaseToast.showShort(errorMessage);
            }

            @Override
            public void onStop() {
                if (null != getView()) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }

    /**
     * 修改手机时,获取验证码
     */
    public void reqSendCode(String phone) {
        mainBiz.reqSendCode(phone, new SimpleCallback(getView()) {
            @Override
            public void onSuccessEnsureView(JSONObject response) {
                BaseToast.showShort("验证码发送成功");
                getView().sendCodeSuccess();
            }

            @Override
            protected void onFailEnsureView(int errorCode, String errorMessage) {
                // The base failure handling runs first, and then the error message is also
                // toasted.
                super.onFailEnsureView(errorCode, errorMessage);
                BaseToast.showShort(errorMessage);
            }
        });
    }
}
