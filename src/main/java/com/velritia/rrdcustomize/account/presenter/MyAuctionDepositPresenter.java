/*
 * Requests a refund of an auction deposit by id through AccountBiz and calls refundSuccess on the
 * view when SimpleCallback reports success.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.view.Iview.IMyAuctionDepositView;

public class MyAuctionDepositPresenter extends BasePresenter<IMyAuctionDepositView> {
    private AccountBiz accountBiz = new AccountBiz();

    public void reqRefundEarnest(String id) {
        // The setters are chained on the callback before it is passed, so the request runs with
        // the error hint off and the progress HUD on.
        accountBiz.reqRefundEarnest(id, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                super.onSuccessEnsureView(response);
                getView().refundSuccess();
            }
        }.setAutoShowErrorHint(false).setAutoShowProgressHUD(true));
    }
}
