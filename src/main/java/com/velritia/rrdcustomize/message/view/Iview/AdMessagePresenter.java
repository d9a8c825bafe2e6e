/*
 * Presenter for the paged ad message list. reqAdMessageList passes the page number and size to
 * AdMessageBiz, together with a list callback bound to the current view, and passes isRefresh to
 * setAutoShowErrorHint.
 */
package com.velritia.rrdcustomize.message.view.Iview;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcustomize.message.entity.AdMessage;

/**
 * 广告消息
 */
public class AdMessagePresenter extends BasePresenter<IAdMessageView> {

    private AdMessageBiz adMessageBiz;

    public AdMessagePresenter() {
        adMessageBiz = new AdMessageBiz();
    }

    public void reqAdMessageList(final boolean isRefresh, int pageNow, int pageSize) {
        adMessageBiz.reqAdMessageList(pageNow, pageSize, new SimpleCallbackForList(getView()) {
            @Override
            public void onSuccessEnsureView(JSONObject response) {
                // The items sit at data.data. That string is parsed into AdMessage objects and
                // stored in responseList.
                responseList = JSON.parseArray(response.getJSONObject("data").getString("data"), AdMessage.class);
            }
        }.setAutoShowErrorHint(isRefresh));
    }


}
