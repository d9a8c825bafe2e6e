/*
 * Presenter that loads a paged list of StairBuy records and passes them to SimpleCallbackForList
 * through its responseList field.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.StairBuy;
import com.velritia.rrdcustomize.account.view.Iview.IStairBuyView;

public class StairBuyPresenter extends BasePresenter<IStairBuyView> {

    private AccountBiz stairBuyBiz = new AccountBiz();

    public void reqStairBuyList(boolean isRefresh, int offset, int limit) {
        // isRefresh only decides whether the callback shows an error hint on failure.
        stairBuyBiz.reqStairBuyList(offset, limit, new SimpleCallbackForList(getView()) {
            @Override
            public void onSuccessEnsureView(JSONObject jsonObject) {
                // The items are read from the "data" string nested inside the top-level "data"
                // object.
                JSONObject data = jsonObject.getJSONObject("data");
                responseList = JSON.parseArray(data.getString("data"), StairBuy.class);
            }
        }.setAutoShowErrorHint(isRefresh));
    }

}
