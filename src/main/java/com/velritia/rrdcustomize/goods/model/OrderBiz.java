/*
 * Sends order requests using the same pattern of common parameters, optional fields, an endpoint
 * and a Callback. Most methods add each id or filter only when it is non-empty. The two push
 * methods instead go to a fixed external customer-service address with a new empty parameter map.
 * They place the caller's ecInfo text directly at the end of the query string.
 */
package com.velritia.rrdcustomize.goods.model;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.business.manager.AccountTokenInfo;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.main.constant.URLConstant;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

public class OrderBiz extends BaseBiz {
    public OrderBiz() {
        setAccountInfo(new AccountTokenInfo());
    }

    /**
     * 获取订单信息
     */
    public void getOrderList(String state, String offset, String limit, Callback callback) {
        // Status, offset and limit are each optional; any that is empty is left out of the
        // request.
        Map<String, String> params = getCommonParams();
        if (StringUtil.isNotEmpty(state))
            params.put("status", state);
        if (StringUtil.isNotEmpty(offset))
            params.put("offset", offset);
        if (StringUtil.isNotEmpty(limit))
            params.put("limit", limit);
        getClient().sendGetRequest(URLConstant.GET_ORDER_LIST, params, callback);
    }

    /**
     * 订单详情
     */
    public void getOrderDetail(String id, Callback callback) {
        Map<String, String> params = getCommonParams();
        if (StringUtil.isNotEmpty(id))
            params.put("id", id);
        getClient().sendGetRequest(URLConstant.ORDER_DETAIL, params, callback);
    }

    /**
     * 确认收货
     */
    public void confirmAccept(String order_id, Callback callback) {
        Map<String, String> params = getCommonParams();
        if (StringUtil.isNotEmpty(order_id))
            params.put("order_id", order_id);
        getClient().sendPostRequest(URLConstant.CONFIRM_ACCEPT, params, callback);
    }
    /**
     * 延长收货
     */
    public void delaySend(String id, Callback callback) {
        FormBody.Builder params = getCommonRequestBody();
        if (StringUtil.isNotEmpty(id))
            params.add("id", id);
        // The id is used twice: it replaces the "{id}" token in the endpoint path and, when
        // non-empty, is also added to the form body.
        getClient().sendPutRequest(URLConstant.GET_DELAY_SEND.replace("{id}", id), params.build(), callback);
    }
    /**
     * 提醒发货
     */
    public void remindSend(String order_id, Callback callback) {
        Map<String, String> params = getCommonParams();
        if (StringUtil.isNotEmpty(order_id))
            params.put("order_id", order_id);
        getClient().sendPostRequest(URLConstant.ORDER_SEND_REMIND, params, callback);
    }

    /**
     * 客服系统推送 - 新订单推送
     */
    public void sendNewOrder(String ecInfo, Callback callback) {
        // No common parameters are used here; the map stays empty, and all data travels in the
        // URL.
        Map<String, String> params = new HashMap<>();

        // ecInfo is concatenated as given, with no encoding applied in this method.
        getClient().sendGetRequest("https://gytk5.kuaishang.cn/bs/ecNewOrder.htm?cas=YOUR_CAS_ID&fi=YOUR_FI_ID&ecInfo=" + ecInfo, params, callback);
    }

    /**
     * 客服系统推送 - 订单状态变更推送
     */
    public void sendUpdateOrderStatus(String ecInfo, Callback callback) {
        Map<String, String> params = new HashMap<>();

        // Same as sendNewOrder, but aimed at the order status change push.
        getClient().sendGetRequest("https://gytk5.kuaishang.cn/bs/ecUpdateOrderStatus.htm?cas=YOUR_CAS_ID&fi=YOUR_FI_ID&ecInfo=" + ecInfo, params, callback);
    }
}
