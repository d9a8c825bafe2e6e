/*
 * Drives the goods detail screen: it fetches goods info and SKU data, adds goods to the cart,
 * submits a settlement order and places buy-now orders, each with one network call whose callback
 * reports to IGoodsInfoView. Goods info and settlement use a plain Callback that shows the view's
 * progress HUD in onStart and dismisses it in onStop. The SKU, add-to-cart and buy-now calls use a
 * SimpleCallback configured to show the HUD automatically and suppress its error hint. A
 * successful add to cart posts a RefreshShoppingCartEvent on the default EventBus, so subscribers
 * to that event are notified.
 */
package com.velritia.rrdcommon.business.goods.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.business.goods.model.BaseGoodsBiz;
import com.velritia.rrdcommon.business.goods.view.iview.IGoodsInfoView;
import com.velritia.rrdcommon.event.RefreshShoppingCartEvent;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ErrorHintView;

import org.greenrobot.eventbus.EventBus;

public class GoodsInfoPresenter extends BasePresenter<IGoodsInfoView> {

    /**
     * Serves the SKU, add-to-cart, settlement and buy-now requests.
     */
    private BaseGoodsBiz goodsBiz;
    /**
     * Used only for the goods info request.
     */
    private BaseAccountBiz accountBiz;

    public GoodsInfoPresenter() {
        goodsBiz = new BaseGoodsBiz();
        accountBiz = new BaseAccountBiz();
    }

    /**
     * 获取商品信息
     *
     * @param product_id     商品ID
     */
    public void getGoodsInfo(String product_id, String coupon_user_id) {

        accountBiz.getGoodsInfo(product_id, coupon_user_id, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                // errcode is read as a string and compared with "0", so a missing errcode gives
                // null and falls into the failure branch.
                String errCode = response.getString("errcode");

                if ("0".equals(errCode)) {

                    JSONObject data = response.getJSONObject("data");
                    // A success without a data object calls neither onGetGoodsInfo nor onGetFail.
                    if (data != null) {

                        GoodsInfo goodsInfo = JSON.toJavaObject(data, GoodsInfo.class);

                        //通知view层获取商品信息成功
                        if (getView() != null) {
                            getView().onGetGoodsInfo(goodsInfo);
                        }
                    }
                } else {
                    //通知view层获取商品信息失败
                    if (getView() != null) {
                        // The server's own code and message are replaced by a generic no-data code
                        // and text, whereas onFail passes the received code and message through.
                        getView().onGetFail(ErrorHintView.CODE_NO_DATA, "暂无相关数据");
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // The toast appears whether or not a view is still attached.
                BaseToast.showShort(errMsg);

                if (getView() != null) {
                    getView().onGetFail(errCode, errMsg);
                }
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    // The HUD is dismissed before onReqStop, which balances the
                    // showLoadingProgressHUD call made in onStart.
                    getView().getProgressHUD().dismiss();
                    getView().onReqStop();
                }
            }
        });
    }

    /**
     * 获取商品规格信息
     *
     * @param productId 产品id
     */
    public void reqGoodsSKU(String productId) {

        goodsBiz.reqGoodsSKU(productId, new SimpleCallback(getView()) {

            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                super.onSuccessEnsureView(response);

                if (getView() != null) {
                    // Only the raw "data" string is passed on, so parsing the SKU structure is
                    // left to the view.
                    getView().showGoodsSKU(response.getString("data"));
                }
            }
        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }


    /**
     * 获取商品规格信息
     */
    public void reqGoodsSKU(String productId, String categoryId) {

        // Also sends categoryId, and its success handling matches the single-argument version.
        goodsBiz.reqGoodsSKU(productId, categoryId, new SimpleCallback(getView()) {

            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                super.onSuccessEnsureView(response);

                if (getView() != null) {
                    getView().showGoodsSKU(response.getString("data"));
                }
            }
        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }

    /**
     * Adds goods to the cart, passing type and integral_price on unchanged. On success it shows a
     * toast and posts a cart refresh event, but calls no view method.
     */
    public void reqAddGoods(String goods_id, String quantity, String type, String product_id, String integral_price) {

        goodsBiz.reqAddGoods(goods_id, quantity, type, product_id, integral_price, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                super.onSuccessEnsureView(response);

                BaseToast.showShort("添加成功，在购物车等亲～");
                EventBus.getDefault().post(new RefreshShoppingCartEvent());
            }
        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }

    /**
     * Submits an order described by a JSON string the caller builds. On success the new order_id
     * reaches the view, while a server error or transport failure only shows a toast and never
     * reaches the view.
     */
    public void settlement(String orderJsonString){
        goodsBiz.settlement(orderJsonString, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                String errCode = response.getString("errcode");

                if ("0".equals(errCode)) {

                    JSONObject data = response.getJSONObject("data");
                    String order_id = data.getString("order_id");

                    if (getView() != null) {
                        getView().onSettlementSuccess(order_id);
                    }

                } else {
                    String errMsg = response.getString("errmsg");
                    // The server's errmsg is shown as is.
                    BaseToast.showShort(errMsg);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                BaseToast.showShort(errMsg);
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }


    /**
     * 立即购买接口
     *
     * @param goods_id	产品id
     * @param quantity	购买数量
     * @param props	产品规格类型
     */
    public void buyNow(String goods_id, String quantity,
                       String props, String product_id) {

        // Buy-now reports through onSettlementSuccess, so the view handles its order_id the same
        // way as a settlement order.
        goodsBiz.buyNow(goods_id, quantity, props, product_id, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                super.onSuccessEnsureView(response);

                JSONObject data = response.getJSONObject("data");

                // A success without a data object calls no view method.
                if(data != null){

                    String order_id = data.getString("order_id");
                    getView().onSettlementSuccess(order_id);
                }
            }

        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }
}
