/*
 * Backs the spec selection panel: it adds the chosen product to the cart, places buy-now orders,
 * and preselects the spec values that match a given product id. The network methods build a
 * SimpleCallback with the automatic progress HUD on and the error hint off, and report success to
 * ISpecView. Add-to-cart also shows a toast and posts a RefreshShoppingCartEvent. selSpec touches
 * no network and works only on the Product passed in, marking matching GpsBean entries with status
 * "1".
 */
package com.velritia.rrdcommon.business.goods.presenter;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.goods.model.BaseGoodsBiz;
import com.velritia.rrdcommon.business.goods.model.Product;
import com.velritia.rrdcommon.business.goods.view.iview.ISpecView;
import com.velritia.rrdcommon.event.RefreshShoppingCartEvent;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.widget.BaseToast;

import org.greenrobot.eventbus.EventBus;

/**
 * <p/>
 * 规格选择
 */
public class SpecPresenter extends BasePresenter<ISpecView> {

    /**
     * 业务逻辑实现类
     */
    private BaseGoodsBiz goodsBiz;

    public SpecPresenter() {
        goodsBiz = new BaseGoodsBiz();
    }

    /**
     * 添加商品到购物车
     *
     * @param goods_id		商品ID
     * @param quantity		数量
     * @param action		操作类型
     */
    public void reqAddGoods(String goods_id, String quantity, String action, String product_id, String props) {

        // Unlike the add-to-cart in GoodsInfoPresenter, success here also calls addGoodsSuccess on
        // the view.
        goodsBiz.reqAddGoods(goods_id, quantity, action, product_id, props, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                super.onSuccessEnsureView(response);

                BaseToast.showShort("添加成功，在购物车等亲～");
                EventBus.getDefault().post(new RefreshShoppingCartEvent());

                getView().addGoodsSuccess();
            }

        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }

    /**
     * 根据产品id查找对应款式，并选中其规格
     *
     * @param productId 产品id
     * @param product  product
     * @return 是否找到对应款式
     */
    public boolean selSpec(String productId, Product product) {

        // The result becomes true whenever a product with the id exists, even if no spec value
        // ends up marked.
        boolean isSelSpec = false;

        Product.ProductsBean selProductsBean = null;
        // The loop has no break, so if several products share the id, the last one found is used.
        for (Product.ProductsBean productsBean : product.getProducts()) {
            if (productId.equals(productsBean.getId())) {
                selProductsBean = productsBean;
            }
        }

        if (selProductsBean != null) {

            isSelSpec = true;

            // At most one value is marked in each property group, because the inner loop stops at
            // the first match.
            for (Product.GoodsPropsBean goodsPropsBean : product.getGoods_props()) {

                for (Product.GoodsPropsBean.GpsBean gpsBean : goodsPropsBean.getGps()) {

                    // The key has the form "groupId:valueId". For example, group 12 with value 3
                    // gives "12:3".
                    String prop = goodsPropsBean.getId() + ":" + gpsBean.getProp_vid();

                    // The pair is matched whole against the ";"-separated entries of props. Example:
                    // with props "12:3;14:7", the pair "12:3" matches, but "2:3" does not.
                    if (selProductsBean.hasProp(prop)) {
                        // Only sets the status to "1". Values marked by an earlier call are not
                        // cleared here.
                        gpsBean.setStatus("1");
                        break;
                    }
                }
            }
        }
        // false means productId matched no product and nothing in the Product was changed.
        return isSelSpec;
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

        // Follows the same order flow as buyNow in GoodsInfoPresenter but reports through
        // onBuyNowSuccess. A response without a data object calls no view method.
        goodsBiz.buyNow(goods_id, quantity, props, product_id, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                super.onSuccessEnsureView(response);

                JSONObject data = response.getJSONObject("data");

                if(data != null){

                    String order_id = data.getString("order_id");
                    getView().onBuyNowSuccess(order_id);
                }
            }

        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }

    /**
     * 立即购买接口
     *
     * @param goods_id	产品id
     * @param quantity	购买数量
     * @param props	产品规格类型
     */
    public void buyNow(String goods_id, String quantity,
                       String props, String product_id, String integral_price) {

        // Also forwards integral_price, and its success handling is the same as the four-argument
        // version.
        goodsBiz.buyNow(goods_id, quantity, props, product_id, integral_price, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                super.onSuccessEnsureView(response);

                JSONObject data = response.getJSONObject("data");

                if(data != null){

                    String order_id = data.getString("order_id");
                    getView().onBuyNowSuccess(order_id);
                }
            }

        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }
}
