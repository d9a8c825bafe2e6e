/*
 * Sends main-area requests through the inherited client: registering a push client id for this
 * device, querying a gift and claiming one. Registering and claiming use sendPostRequest and
 * querying uses sendGetRequest. Each response goes straight to the caller's Callback;
 * GiftPresenter is the consumer of getGift.
 */
package com.velritia.rrdcommon.business.account.model;

import android.text.TextUtils;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.Map;

public class BaseMainBiz extends BaseBiz {

    /**
     * 绑定个推ClientId
     */
    public void bindGTCliendId(String token, String gTClientId, Callback callback) {
        Map<String, String> params = getCommonParams();
        // The device id comes from AppTools and device_type is fixed at "2". The token is added
        // only when TextUtils.isEmpty rejects it, which covers both null and an empty string.
        params.put("device_id", AppTools.getDeviceId());
        params.put("client_id", gTClientId);
        params.put("device_type", "2");
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        getClient().sendPostRequest(BaseURLConstant.BIND_GT_CLIENT_ID, params, callback);
    }



    /**
     * 查询礼包
     */
    public void queryGiftInfo(Callback callback) {
        Map<String, String> params = getCommonParams();
        getClient().sendGetRequest(BaseURLConstant.QUERY_GIFT_INFO, params, callback);
    }

    /**
     * 领取礼包
     */
    public void getGift(String giftId, Callback callback) {
        Map<String, String> params = getCommonParams();
        if (StringUtil.isNotEmpty(giftId)) {
            params.put("id", giftId);
        }
        getClient().sendPostRequest(BaseURLConstant.GET_GIFT, params, callback);
    }

}
