/*
 * Loads the account data for the IMineView. AccountBiz.getUserInfo is called, and a response with
 * errcode "0" has its data object converted to AccountInfo and handed to the view. A transport
 * failure is shown as a toast, and onStop tells an attached view that the request has ended.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.view.Iview.IMineView;

public class MinePresenter extends BasePresenter<IMineView> {

    private AccountBiz accountBiz = new AccountBiz();

    public void getUserInfo() {
        accountBiz.getUserInfo(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject response) {
                String code = response.getString("errcode");
                if ("0".equals(code)) {
                    // A missing data object skips the view update; the value is typed as JSON
                    // because JSON.toJavaObject takes that base type.
                    JSON data = response.getJSONObject("data");
                    if (null != data) {
                        AccountInfo accountInfo = JSON.toJavaObject(data, AccountInfo.class);
                        if(null != getView()) {
                            getView().onGetUserInfo(accountInfo);
                        }
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                BaseToast.showShort(errorMessage);
            }

            @Override
            public void onStop() {
                if(null != getView()) {
                    getView().onReqStop();
                }

            }
        });
    }


}
