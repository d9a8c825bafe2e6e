/*
 * Presenter for the paged reminder message list. It follows the ad message presenter, but calls
 * RemindMessageBiz and parses RemindMessage items.
 */
package com.velritia.rrdcustomize.message.view.Iview;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcustomize.message.entity.RemindMessage;

/**
 * 提醒消息
 */
public class RemindMessagePresenter extends BasePresenter<IRemindMessageView> {
    private RemindMessageBiz remindMessageBiz;

    public RemindMessagePresenter() {
        remindMessageBiz = new RemindMessageBiz();
    }

    /**
     * isRefresh only sets whether errors are hinted automatically; pageNow and pageSize go
     * straight to the biz call.
     */
    public void reqRemindMessageList(final boolean isRefresh, int pageNow, int pageSize) {
        remindMessageBiz.reqRemindMessageList(pageNow, pageSize, new SimpleCallbackForList(getView()) {
            @Override
            public void onSuccessEnsureView(JSONObject response) {
                // Reads the nested data.data string as a JSON array of RemindMessage and assigns
                // the result to the callback's responseList.
                responseList = JSON.parseArray(response.getJSONObject("data").getString("data"), RemindMessage.class);
            }
        }.setAutoShowErrorHint(isRefresh));
    }
}
