/*
 * Loads one page of the user's guesses at the caller's offset and page size, parsing data.data
 * into MyGuess rows for the inherited responseList.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.MyGuess;
import com.velritia.rrdcustomize.account.view.Iview.IMyGuessView;

/**
 * 我的竞猜
 */
public class MyGuessPresenter extends BasePresenter<IMyGuessView> {

    private AccountBiz accountBiz = new AccountBiz();

    public void reqMyGuessList(boolean isRefresh,int mOffset, int pageSize) {
        // Passing isRefresh to setAutoShowErrorHint shows the error hint on a refresh and
        // suppresses it on a load-more.
        accountBiz.reqMyGuessList(mOffset, pageSize, new SimpleCallbackForList(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                super.onSuccessEnsureView(response);
                responseList = JSON.parseArray(response.getJSONObject("data").getString("data"),MyGuess.class);
            }
        }.setAutoShowErrorHint(isRefresh));
    }
}
