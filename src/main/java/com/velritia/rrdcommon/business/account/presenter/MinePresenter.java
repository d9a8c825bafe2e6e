/*
 * Loads the user profile for an IMineView. It calls BaseAccountBiz.getUserInfo, converts the data
 * object to AccountInfo, stores the mobile number through UserCache and passes the info on to the
 * view.
 */
package com.velritia.rrdcommon.business.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.account.view.iview.IMineView;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.BaseToast;

public class MinePresenter extends BasePresenter<IMineView> {

    private BaseAccountBiz accountBiz = new BaseAccountBiz();

    public MinePresenter() {
    }


    /**
     * 获取个人信息
     */
    public void getUserInfo() {
        accountBiz.getUserInfo(new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                String errCode = response.getString("errcode");
                // Only errcode "0" together with a non-null data object leads to any action; every
                // other code returns without a view callback.
                if ("0".equals(errCode)) {
                    JSONObject dataJson = response.getJSONObject("data");
                    if (dataJson != null) {
                        AccountInfo info = JSON.toJavaObject(dataJson, AccountInfo.class);
                        // UserCache is updated before the view check, so the phone number is
                        // cached even when the view has already detached.
                        UserCache.updatePhone(info.getMobile());
                        if (getView()!=null){
                            getView().onGetUserInfo(info);
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure shows a toast with the message and does not notify the view; onStop
                // still calls onReqStop when a view is attached.
                BaseToast.showShort(msg);
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().onReqStop();
                }
            }
        });
    }

}
