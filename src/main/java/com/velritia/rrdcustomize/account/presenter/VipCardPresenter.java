/*
 * Loads the member card information and hands the parsed CardInfo to the view. A loading HUD shows
 * from request start and is dismissed when the request stops. Errors reach the user only as
 * toasts; the view is never told about them.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.CardInfo;
import com.velritia.rrdcustomize.account.view.Iview.IVipCardView;

public class VipCardPresenter extends BasePresenter<IVipCardView> {

    private AccountBiz accountBiz = new AccountBiz();

    public void payCard() {


    }

    /**
     * 获取会员卡信息
     */
    public void getCardInfo() {
        accountBiz.getUserCard(new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject json) {
                String errcode = json.getString("errcode");
                if ("0".equals(errcode)) {
                    JSONObject data = json.getJSONObject("data");
                    if (data != null) {
                        // Fields of the data object are mapped onto CardInfo; a missing data
                        // object skips the view call with no message.
                        CardInfo cardInfo = JSON.toJavaObject(data, CardInfo.class);
                        if (getView() != null) {
                            getView().onGetCardInfo(cardInfo);
                        }
                    }
                }else{
                    // A non-zero errcode shows the server's errmsg as a toast, even if the view is
                    // gone.
                    String msg = json.getString("errmsg");
                    BaseToast.showShort(msg);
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
