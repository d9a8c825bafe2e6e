/*
 * Drives the add-goods screen for a discount. It asks GoodsBiz for a page of goods, for a
 * product's SKU data, and to add an item to the cart, and hands each successful reply to the
 * attached IAddGoodsView. A successful add posts a RefreshShoppingCartEvent on the default
 * EventBus so cart subscribers can reload.
 */
package com.velritia.rrdcustomize.goods.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.event.RefreshShoppingCartEvent;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.goods.model.DiscountGoods;
import com.velritia.rrdcustomize.goods.model.GoodsBiz;
import com.velritia.rrdcustomize.goods.view.Iview.IAddGoodsView;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品添加页面
 */
public class AddGoodsPresenter extends BasePresenter<IAddGoodsView> {
    private GoodsBiz goodsBiz;

    public AddGoodsPresenter() {
        goodsBiz = new GoodsBiz();
    }

    /**
     * discountId, title, column, direction, offset and limit are passed to GoodsBiz unchanged.
     * isRefresh only sets whether the callback shows its automatic error hint.
     */
    public void reqGoodsList(boolean isRefresh, String discountId, String title, String column, String direction, int offset, int limit) {
        goodsBiz.reqGoodsList(discountId, title, column, direction, offset, limit, new SimpleCallbackForList(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject jsonObject) {
                super.onSuccessEnsureView(jsonObject);
                //解析其他数据
                JSONObject data = jsonObject.getJSONObject("data");
                // The response's "data" object holds the activity description and URL, and under
                // its own nested "data" key the goods array as a JSON string. The first two go to
                // the view before the list is parsed.
                String discription = data.getString("discription");
                String activity_url = data.getString("activity_url");
                getView().onGetActivityInfo(discription,activity_url);
                //解析商品列表数据
                responseList = JSON.parseArray(data.getString("data"), DiscountGoods.class);
                getView().onRefreshComplete();
            }
        }.setAutoShowErrorHint(isRefresh));
    }

    /**
     * isSku is not sent with the request. It is handed back unchanged to showGoodsSKU together
     * with the raw "data" string.
     */
    public void reqGoodsSKU(String id, String isSku) {
        goodsBiz.reqGoodsSKU(id, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject jsonObject) {
                super.onSuccessEnsureView(jsonObject);
                getView().showGoodsSKU(jsonObject.getString("data"),isSku);
            }
        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }

    public void reqAddGoods(String goods_id, String quantity, String type, String product_id, String fields) {
        // Shows a progress HUD while the add runs and turns off the automatic error hint. On
        // success it shows a short toast and posts the cart refresh event.
        goodsBiz.reqAddGoods(goods_id, quantity, type, product_id, fields, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject jsonObject) {
                super.onSuccessEnsureView(jsonObject);
                BaseToast.showShort("添加成功，在购物车等亲～");
                EventBus.getDefault().post(new RefreshShoppingCartEvent());
            }
        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }
}
