/*
 * Loads one page of the user's auctions filtered by status, using the caller's offset and page
 * size. The success hook parses the page into the inherited responseList field.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.MyAuction;
import com.velritia.rrdcustomize.account.view.Iview.IMyAuctionView;

/**
 * 我的竞拍
 */
public class MyAuctionPresenter extends BasePresenter<IMyAuctionView> {

    private AccountBiz accountBiz = new AccountBiz();

    public void reqMyAuctionList(final boolean isRefresh,int status, int mOffset, int pageSize) {
        // The error hint is enabled only for refreshes, because isRefresh is what goes to
        // setAutoShowErrorHint.
        accountBiz.reqMyActionList(status, mOffset, pageSize, new SimpleCallbackForList(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                super.onSuccessEnsureView(response);
                // data.data holds the list as a JSON string, which is parsed into MyAuction rows.
                responseList = JSON.parseArray(response.getJSONObject("data").getString("data"),MyAuction.class);
            }
        }.setAutoShowErrorHint(isRefresh));
    }
}
