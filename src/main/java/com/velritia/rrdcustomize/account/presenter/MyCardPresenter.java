/*
 * Loads one page of the user's cards at the caller's offset and page size. The success hook parses
 * data.data into MyCard rows for the inherited responseList and sends valid_count to the view as
 * its title text.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.MyCard;
import com.velritia.rrdcustomize.account.view.Iview.IMyCardView;

/**
 * 我的卡券
 */
public class MyCardPresenter extends BasePresenter<IMyCardView> {

    private AccountBiz accountBiz = new AccountBiz();

    public void reqMyCardList(boolean isRefresh,int mOffset, int pageSize) {
        // isRefresh is used only to turn the automatic error hint on for refreshes and off for
        // load-more.
        accountBiz.reqMyCardList(mOffset, pageSize, new SimpleCallbackForList(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                super.onSuccessEnsureView(response);
                JSONObject data = response.getJSONObject("data");
                responseList = JSON.parseArray(data.getString("data"),MyCard.class);
                getView().updateTitle(data.getString("valid_count"));
            }
        }.setAutoShowErrorHint(isRefresh));
    }
}
