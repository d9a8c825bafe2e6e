/*
 * Builds and sends the account-area HTTP requests. Each method starts from the shared map returned
 * by getCommonParams, adds its own keys, picks an endpoint from BaseURLConstant and hands
 * everything, with the caller's Callback, to the client's sendGetRequest. No method here parses a
 * response; presenters such as MinePresenter, SugarPresenter and TemplateListPresenter get the
 * JSON through their callbacks and interpret it. Most optional arguments are added only when
 * StringUtil.isNotEmpty accepts them, so the key is left out rather than sent blank.
 */
package com.velritia.rrdcommon.business.account.model;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.Map;

public class BaseAccountBiz extends BaseBiz {
    /**
     * 余额明细
     */
    public void getBalanceList(String offset, String type, String limit, Callback callback) {
        // All three keys are put without an emptiness check, unlike getTemplateList and
        // getSugarList, so every request carries type, offset and limit.
        Map<String, String> params = getCommonParams();
        params.put("type", String.valueOf(type));
        params.put("offset", offset);
        params.put("limit", String.valueOf(limit));
        getClient().sendGetRequest(BaseURLConstant.GET_BALANCE_LIST, params, callback);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(Callback callback) {
        getClient().sendGetRequest(BaseURLConstant.GET_USER_INFO, getCommonParams(), callback);
    }

    /**
     * 退出登录
     */
    public void logout(Callback callback) {
        // Takes no arguments of its own; the request holds just the common parameters, like
        // getUserInfo.
        getClient().sendGetRequest(BaseURLConstant.LOGOUT, getCommonParams(), callback);
    }

    /**
     * 设计模板列表
     * offset  偏移值
     * pageSize 前端传回页数值
     */
    public void getTemplateList(String offset, String pageSize, Callback callback) {
        Map<String, String> params = getCommonParams();
        // Both values are optional, and pageSize is sent under the key limit;
        // TemplateListPresenter, for example, passes "20" and "10", giving offset=20 and limit=10.
        if (StringUtil.isNotEmpty(offset)) {
            params.put("offset", offset);
        }
        if (StringUtil.isNotEmpty(pageSize)) {
            params.put("limit", pageSize);
        }
        getClient().sendGetRequest(BaseURLConstant.GET_TEMPLATE_LIST, params, callback);
    }

    /**
     * 海报设计图获取
     *
     */
    public void getPoster(String templateId, String type, Callback callback){
        Map<String, String> params = getCommonParams();
        if (StringUtil.isNotEmpty(type)){
            params.put("type", type);
        }
        // The template id goes into the URL path by replacing the {TEMPLATE_ID} placeholder in
        // GET_POSTER, while type stays an optional parameter.
        getClient().sendGetRequest(BaseURLConstant.GET_POSTER.replace("{TEMPLATE_ID}",templateId), params, callback);
    }
    /**
     * 商品详情
     *
     */
    public void getGoodsInfo(String goodsId, Callback callback){
        Map<String,String> params = getCommonParams();
        if (StringUtil.isNotEmpty(goodsId)){
            params.put("id",goodsId);
        }
        // The id is used twice: it replaces {id} in the GET_GOODS_INFO path and, when non-empty,
        // is also sent as the id parameter.
        getClient().sendGetRequest(BaseURLConstant.GET_GOODS_INFO.replace("{id}",goodsId),params,callback);

    }

    public void getGoodsInfo(String goodsId,String threshold, Callback callback){
        Map<String,String> params = getCommonParams();
        if (StringUtil.isNotEmpty(goodsId)){
            params.put("id",goodsId);
        }
        if (StringUtil.isNotEmpty(threshold)){
            params.put("threshold",threshold);
        }
        // This overload puts an empty string into the path when StringUtil.isEmpty reports goodsId
        // empty, and it adds threshold as an extra optional parameter.
        getClient().sendGetRequest(BaseURLConstant.GET_GOODS_INFO.replace("{id}",StringUtil.isEmpty(goodsId)?"":goodsId),params,callback);

    }



    /*
    获取物流信息
     */
    public void getLogisticsInfo(String orderId, Callback callback){
        Map<String,String> params = getCommonParams();
        if (StringUtil.isNotEmpty(orderId)){
            params.put("order_id",orderId);
        }
        // The endpoint path is fixed; the order id is sent only as the order_id parameter, and
        // only when it is non-empty.
        getClient().sendGetRequest(BaseURLConstant.GET_LOGISTICS,params,callback);
    }


    /*
    获取店铺糖积分信息
     */
    public void getSugarInfo(Callback callback){
        Map<String,String> params = getCommonParams();
        getClient().sendGetRequest(BaseURLConstant.GET_SUGAR_INFO,params,callback);
    }


    /*
    获取糖积分明细列表
     */
    public void getSugarList(String type, String offset, String limit, Callback callback){
        // The argument order here is type, offset, limit, which differs from getBalanceList.
        // SugarPresenter passes its running offset and a page size of 10.
        Map<String,String> params = getCommonParams();
        if (StringUtil.isNotEmpty(type)) {
            params.put("type",type);
        }
        if (StringUtil.isNotEmpty(offset)) {
            params.put("offset",offset);
        }
        if (StringUtil.isNotEmpty(limit)) {
            params.put("limit",limit);
        }
        getClient().sendGetRequest(BaseURLConstant.GET_SUGAR_LIST,params,callback);
    }

    /**
     * 导购员消费者订单列表
     */
    public void getGuideConsumerOrderList(String type, String offset, String limit, Callback callback) {
        // Uses the same optional type, offset and limit pattern as getSugarList, aimed at
        // GUIDE_CONSUMER_ORDER_LIST.
        Map<String, String> params = getCommonParams();
        if (StringUtil.isNotEmpty(type)) {
            params.put("type", type);
        }
        if (StringUtil.isNotEmpty(offset)) {
            params.put("offset", offset);
        }
        if (StringUtil.isNotEmpty(limit)) {
            params.put("limit", limit);
        }
        getClient().sendGetRequest(BaseURLConstant.GUIDE_CONSUMER_ORDER_LIST, params, callback);
    }

}
