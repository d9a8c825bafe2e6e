/*
 * Presenter that loads one tweet's detail and sends a share request through AccountBiz. Each call
 * wraps the attached view in a SimpleCallback, and the reply is handled in that callback's
 * onSuccessEnsureView override.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.MyTweet;
import com.velritia.rrdcustomize.account.view.Iview.IMyTweetDetailView;

public class MyTweetDetailPresenter extends BasePresenter<IMyTweetDetailView> {

    private AccountBiz accountBiz = new AccountBiz();

    public void reqMyTweetDetail(String id) {
        accountBiz.reqMyTweetDetail(id, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject jsonObject) {
                super.onSuccessEnsureView(jsonObject);
                // The "data" field is a JSON string that is parsed straight into MyTweet. The
                // super call above runs first so the base callback's own success handling is kept.
                MyTweet myTweet = JSON.parseObject(jsonObject.getString("data"), MyTweet.class);
                getView().showTweetDetail(myTweet);
            }
        });
    }

    public void reqMyTweetShared(String id, String tMid) {
        accountBiz.reqMyTweetShared(id, tMid, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject jsonObject) {
                super.onSuccessEnsureView(jsonObject);
                // Only the server's errmsg text is shown as a toast; the view itself gets nothing
                // after a share.
                BaseToast.showShort(jsonObject.getString("errmsg"));
            }
        });
    }
}
