/*
 * Builds and sends the goods-related requests: cart settlement, SKU lookup, add to cart, buy now,
 * the comment list and the withdrawal record list. Each method starts from the shared parameters
 * returned by getCommonParams, adds its own fields, and hands the map, an endpoint from
 * BaseURLConstant and the caller's Callback to the client from BaseBiz. Results arrive only
 * through that Callback. Optional fields are left out of the map when they are empty.
 */
package com.velritia.rrdcommon.business.goods.model;

import android.text.TextUtils;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.business.manager.AccountTokenInfo;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.Map;

public class BaseGoodsBiz extends BaseBiz {
    /**
     * Account token info is set once here, before any request method can be called.
     */
    public BaseGoodsBiz() {
        setAccountInfo(new AccountTokenInfo());
    }

    /**
     * Posts the ids string unchanged; any list format is up to the caller.
     */
    public void settlement(String ids, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("ids", ids);

        getClient().sendPostRequest(BaseURLConstant.SHOPPING_CART_SETTLEMENT, params, callback);
    }

    /**
     * 请求商品SKU
     */
    public void reqGoodsSKU(String id, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("id", id);

        getClient().sendGetRequest(BaseURLConstant.GOODS_SKU, params, callback);
    }


    /**
     * 请求商品SKU，threshold非空时一并提交
     */
    public void reqGoodsSKU(String id, String threshold, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("id", id);
        // A null or empty threshold leaves the parameter out, so the request is the same as the
        // two-argument overload.
        if (!TextUtils.isEmpty(threshold)) params.put("threshold", threshold);

        getClient().sendGetRequest(BaseURLConstant.GOODS_SKU, params, callback);
    }


    /**
     * 将商品添加到购物车
     */
    public void reqAddGoods(String goods_id, String quantity, String type, String props, String fields, Callback callback) {
        // goods_id, quantity and type are always sent, even when null; props and fields are added
        // only when non-empty.
        Map<String, String> params = getCommonParams();
        params.put("goods_id", goods_id);
        params.put("quantity", quantity);
        params.put("type", type);
        if (!TextUtils.isEmpty(props)) {
            params.put("props", props);
        }
        if (!TextUtils.isEmpty(fields)) {
            params.put("fields", fields);
        }
        getClient().sendPostRequest(BaseURLConstant.GOODS_ADD, params, callback);
    }

    /**
     * 获得指定商品的评论列表
     */
    public void getGoodsCommentList(String goodsId, String offset, String limit, Callback callback) {
        Map<String, String> params = getCommonParams();
        // Each paging parameter is sent only when non-empty, so the server's defaults apply when
        // one is left out.
        if (StringUtil.isNotEmpty(goodsId)) {
            params.put("id", goodsId);
        }
        if (StringUtil.isNotEmpty(offset)) {
            params.put("offset", offset);
        }
        if (StringUtil.isNotEmpty(limit)) {
            params.put("limit", limit);
        }

        // goodsId also fills the {id} slot in the path, so String.replace needs it to be non-null
        // even though the empty check above only decides the query parameter.
        getClient().sendGetRequest(BaseURLConstant.GOODSCOMMENT.replace("{id}", goodsId), params, callback);
    }


    /**
     * Sends the same request as the six-argument buyNow called with an empty threshold.
     */
    public void buyNow(String goods_id, String quantity, String props, String fields, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("goods_id", goods_id);
        params.put("quantity", quantity);
        if (!TextUtils.isEmpty(props)) {
            params.put("props", props);
        }
        if (!TextUtils.isEmpty(fields)) {
            params.put("fields", fields);
        }
        getClient().sendPostRequest(BaseURLConstant.GOODSBUYNOW, params, callback);
    }


    /**
     * 立即购买
     */
    public void buyNow(String goods_id, String quantity, String props, String fields, String threshold, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("goods_id", goods_id);
        params.put("quantity", quantity);
        if (!TextUtils.isEmpty(props)) {
            params.put("props", props);
        }
        if (!TextUtils.isEmpty(fields)) {
            params.put("fields", fields);
        }
        // threshold is the only field that sets this overload apart, and it is sent only when
        // non-empty.
        if (!TextUtils.isEmpty(threshold)) {
            params.put("threshold", threshold);
        }
        getClient().sendPostRequest(BaseURLConstant.GOODSBUYNOW, params, callback);
    }

    /**
     * 提现信息记录
     */
    public void getWithdrawRecordList(String offset, String limit, Callback callback) {
        Map<String, String> params = getCommonParams();
        if (StringUtil.isNotEmpty(offset)) {
            params.put("offset", offset);
        }
        if (StringUtil.isNotEmpty(limit)) {
            params.put("limit", limit);
        }
        // offset and limit are optional here too; an empty value omits it from the GET request.
        getClient().sendGetRequest(BaseURLConstant.GET_WITHDRAW_RECORD_LIST, params, callback);
    }

}
