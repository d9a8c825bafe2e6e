/*
 * Requests one page of ad messages. It starts from BaseBiz's common parameters, adds offset and
 * limit as decimal strings, and sends a GET to URLConstant.AD_MESSAGE_LIST. The result reaches the
 * caller only through the callback.
 */
package com.velritia.rrdcustomize.message.view.Iview;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcustomize.main.constant.URLConstant;

import java.util.Map;

/**
 * 广告消息
 */
public class AdMessageBiz extends BaseBiz {

    /**
     * 广告消息列表，从offset起取limit条
     */
    public void reqAdMessageList(int offset, int limit, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        getClient().sendGetRequest(URLConstant.AD_MESSAGE_LIST, params, callback);
    }
}
