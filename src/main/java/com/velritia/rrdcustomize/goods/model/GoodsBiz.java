/*
 * Issues the shopping cart and goods-list requests. Each method starts from BaseBiz's shared
 * parameters, either as a Map from getCommonParams or as a form body from getCommonRequestBody. It
 * then adds its own fields and passes them, together with a URLConstant endpoint and the caller's
 * Callback, to getClient. The outcome reaches the caller only through that Callback. Optional
 * filters are added only when non-empty, so the key is left out rather than sent blank.
 */
package com.velritia.rrdcustomize.goods.model;

import android.text.TextUtils;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.business.manager.AccountTokenInfo;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.main.constant.URLConstant;

import java.util.Map;

import okhttp3.FormBody;

public class GoodsBiz extends BaseBiz {
    public GoodsBiz() {
        // Set in the constructor, so it is in place before any request method of this object runs.
        setAccountInfo(new AccountTokenInfo());
    }

    /**
     * 获取购物车列表
     */
    public void getShoppingCartList(Callback callback) {
        getClient().sendGetRequest(URLConstant.GET_SHOPPING_CART, getCommonParams(), callback);
    }

    /**
     * 获取商品分享信息
     */
    public void getGoodsShareInfo(String goodsId, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("id", goodsId);
        // The "debug" flag is always sent with the value "1" alongside the goods id.
        params.put("debug", "1");
        getClient().sendGetRequest(URLConstant.GOODS_INFO_SHARE, params, callback);
    }

    /**
     * 删除购物车中的商品
     */
    public void deleteGoods(String idsStr, Callback callback) {
        // This DELETE request carries its ids in a form body, so a body builder is used instead of
        // the parameter Map.
        FormBody.Builder params = getCommonRequestBody();
        params.add("ids", idsStr);
        getClient().sendDeleteRequest(URLConstant.DELETE_SHOPPING_CART, params.build(), callback);
    }

    /**
     * 更新商品属性
     */
    public void updateGoodsInfo(String id, String goods_id, String product_id, String quantity, Callback callback) {
        FormBody.Builder params = getCommonRequestBody();
        params.add("goods_id", goods_id);
        params.add("quantity", quantity);
        params.add("product_id", product_id);
        // The cart entry id goes into the path, not the body: id "42" yields UPDATE_SHOPPING_CART
        // followed by "42.json".
        getClient().sendPutRequest(URLConstant.UPDATE_SHOPPING_CART + id + ".json", params.build(), callback);
    }

    /**
     * 结算
     */
    public void settlement(String ids, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("ids", ids);
        // Settlement and the refresh method below send the same "ids" string, passed through
        // unchanged, to different endpoints.
        getClient().sendPostRequest(URLConstant.SHOPPING_CART_SETTLEMENT, params, callback);
    }

    /**
     * 商城 - 重新计算购物车金额
     */
    public void refreshShoppingCartAmount(String ids, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("ids", ids);
        getClient().sendPostRequest(URLConstant.REFRESH_SHOPPING_CART_AMOUNT, params, callback);
    }

    /**
     * 打折区商品
     */
    public void reqGoodsList(String diss_id, String searchStr, String column, String direction, int offset, int limit, Callback callback) {
        Map<String, String> params = getCommonParams();
        // TextUtils.isEmpty is true for both null and "", so such filters produce no key at all.
        if (!TextUtils.isEmpty(searchStr))//名称
            params.put("title", searchStr);
        if (!TextUtils.isEmpty(column))//排序字段
            params.put("column", column);
        if (!TextUtils.isEmpty(direction))//排序方向
            params.put("direction", direction);
        // The discount id is checked with StringUtil.isNotEmpty and sent under the name
        // discount_id.
        if (StringUtil.isNotEmpty(diss_id))
            params.put("discount_id", diss_id);
        // Paging is always sent; the ints are turned into text, so offset 20 and limit 10 become
        // "20" and "10".
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        getClient().sendGetRequest(URLConstant.DISCOUNT_GOODS, params, callback);
    }
    /**
     * 商品列表
     */
    public void reqSearchGoodsList(String _new, String title, String column, String direction, int offset, int limit, Callback callback) {
        Map<String, String> params = getCommonParams();
        if (!TextUtils.isEmpty(_new))//仅显示新品
            params.put("new", _new);
        if (!TextUtils.isEmpty(title))//搜索标题
            params.put("title", title);
        if (!TextUtils.isEmpty(column))
            params.put("column", column);
        if (!TextUtils.isEmpty(direction))//排序
            params.put("direction", direction);
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        // This is the same endpoint as in reqThresholdGoodsList; only the threshold flag set there
        // tells the two lists apart.
        getClient().sendGetRequest(URLConstant.GOODS_LIST, params, callback);
    }
    /**
     * 门槛商品列表
     */
    public void reqThresholdGoodsList(String _new, String title, String column, String direction, String offset, String limit, Callback callback) {
        Map<String, String> params = getCommonParams();
        if (!TextUtils.isEmpty(_new))//仅显示新品
            params.put("new", _new);
        if (!TextUtils.isEmpty(title))//搜索标题
            params.put("title", title);
        if (!TextUtils.isEmpty(column))
            params.put("column", column);
        if (!TextUtils.isEmpty(direction))//排序
            params.put("direction", direction);

        params.put("threshold", "1");
        // offset and limit already arrive as Strings here, so String.valueOf passes their text
        // through.
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        getClient().sendGetRequest(URLConstant.GOODS_LIST, params, callback);
    }
    /**
     * 获取多属性
     */
    public void reqGoodsSKU(String goods_id, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("id", goods_id);
        getClient().sendGetRequest(URLConstant.GOODS_SKU, params, callback);
    }
    /**
     * 商品加入购物车
     */
    public void reqAddGoods(String goods_id, String nums, String mode, String props, String fields, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("goods_id", goods_id);
        params.put("quantity", nums);//商品数量
        // Goods id, quantity and type are always put, while props and fields are sent only when
        // non-empty.
        params.put("type", mode);
        if (!TextUtils.isEmpty(props))
            params.put("props", props);
        if (!TextUtils.isEmpty(fields))
            params.put("fields", fields);
        getClient().sendPostRequest(URLConstant.GOODS_ADD, params, callback);
    }
}
