/*
 * Presenter for a paged list of the user's tweets and for exchanging a tweet for gold. A list
 * reply fills a header summary on the view and passes the parsed items to SimpleCallbackForList
 * through its responseList field. An exchange shows the server message and then asks the view to
 * reload its list.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.MyTweet;
import com.velritia.rrdcustomize.account.view.Iview.IMyTweetView;

public class MyTweetPresenter extends BasePresenter<IMyTweetView> {

    private AccountBiz accountBiz = new AccountBiz();

    /**
     * isRefresh only decides whether the callback shows an error hint on failure, so a failed
     * load-more shows no hint.
     */
    public void reqTweetList(boolean isRefresh, int type, int offset, int limit) {
        accountBiz.reqMyTweetList(type, offset, limit, new SimpleCallbackForList(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject jsonObject) {
                super.onSuccessEnsureView(jsonObject);
                JSONObject data = jsonObject.getJSONObject("data");
                //展示数据总览
                getView().showHeaderView(data.getString("_count"), data.getString("spread_count"));
                //获取推文数据
                responseList = JSON.parseArray(data.getString("_data"), MyTweet.class);
            }
        }.setAutoShowErrorHint(isRefresh));
    }

    public void reqExchangeGold(String id) {
        accountBiz.reqExchangeGold(id, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject jsonObject) {
                super.onSuccessEnsureView(jsonObject);
                BaseToast.showShort(jsonObject.getString("errmsg"));
                getView().refreshList();
            }
        }.setAutoShowErrorHint(false).setAutoShowProgressHUD(true));
    }
}
