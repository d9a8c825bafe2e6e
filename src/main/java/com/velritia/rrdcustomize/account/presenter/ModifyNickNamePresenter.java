/*
 * Submits a new nickname through AccountBiz and reflects the request on the IModifyNickNameView.
 * The loading HUD is shown in onStart and dismissed in onStop, each only while a view is attached.
 * Errcode "0" calls onModifySuccess, any other errcode shows the server's errmsg as a toast, and a
 * transport failure shows its own message.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.view.Iview.IModifyNickNameView;

public class ModifyNickNamePresenter extends BasePresenter<IModifyNickNameView> {

    private AccountBiz accountBiz = new AccountBiz();

    public void modifyNickName(String name) {
        accountBiz.modifyNickName(name, new Callback() {
            @Override
            public void onStart() {
                if(null != getView()){
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                String code = response.getString("errcode");
                if("0".equals(code)){
                    if(null != getView()){
                        getView().onModifySuccess();
                    }
                }else{
                    // The toast does not depend on an attached view.
                    String msg = response.getString("errmsg");
                    BaseToast.showShort(msg);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                BaseToast.showShort(errorMessage);
            }

            @Override
            public void onStop() {
                if(null != getView()){
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }
}
