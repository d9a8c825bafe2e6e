/*
 * Drives goods search: pages of matching goods, a product's SKU data, and adding an item to the
 * cart, all through GoodsBiz, with results sent to ISearchGoodsView. A successful add posts a
 * RefreshShoppingCartEvent on the default EventBus so cart subscribers can reload.
 */
package com.velritia.rrdcustomize.goods.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.event.RefreshShoppingCartEvent;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.goods.model.Goods;
import com.velritia.rrdcustomize.goods.model.GoodsBiz;
import com.velritia.rrdcustomize.goods.view.Iview.ISearchGoodsView;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品搜索
 */
public class SearchGoodsPresenter extends BasePresenter<ISearchGoodsView> {
    private GoodsBiz goodsBiz;

    public SearchGoodsPresenter() {
        goodsBiz = new GoodsBiz();
    }

    /**
     * latest, title, column, direction, offset and limit are passed to GoodsBiz unchanged.
     * isRefresh only sets whether the callback shows its automatic error hint.
     */
    public void reqGoodsList(boolean isRefresh, String latest, String title, String column, String direction, int offset, int limit) {
        goodsBiz.reqSearchGoodsList(latest, title, column, direction, offset, limit, new SimpleCallbackForList(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject jsonObject) {
                super.onSuccessEnsureView(jsonObject);
                //解析商品列表数据
                if (getView() != null) {
                    // The goods array is a JSON string under the nested "data" key of the
                    // response's "data" object. It is parsed into Goods items and stored in the
                    // callback's list field. Parsing and the completion call run only while a view
                    // is attached.
                    JSONObject data = jsonObject.getJSONObject("data");
                    responseList = JSON.parseArray(data.getString("data"), Goods.class);
                    getView().onRefreshComplete();
                }
            }
        }.setAutoShowErrorHint(isRefresh));
    }

    /**
     * isSku is not sent with the request. It is handed back unchanged to showGoodsSKU together
     * with the raw "data" string, with a progress HUD shown and the automatic error hint turned
     * off.
     */
    public void reqGoodsSKU(String id, String isSku) {
        goodsBiz.reqGoodsSKU(id, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject jsonObject) {
                super.onSuccessEnsureView(jsonObject);
                if (getView() != null)
                    getView().showGoodsSKU(jsonObject.getString("data"), isSku);
            }
        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }

    public void reqAddGoods(String goods_id, String quantity, String type, String product_id, String fields) {
        // On success it shows a short toast and posts the cart refresh event. Neither step checks
        // for an attached view.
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
