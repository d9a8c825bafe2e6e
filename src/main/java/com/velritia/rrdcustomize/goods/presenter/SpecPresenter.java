/*
 * Handles the product spec screen: adding goods to the cart and marking which spec values belong
 * to a chosen product. After a successful add, it shows a toast, posts a RefreshShoppingCartEvent
 * on the default EventBus so subscribers such as cart screens can reload, and then tells the view.
 * Spec selection works only on the Product passed in, changing its value statuses in place.
 */
package com.velritia.rrdcustomize.goods.presenter;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.event.RefreshShoppingCartEvent;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.goods.model.GoodsBiz;
import com.velritia.rrdcustomize.goods.model.Product;
import com.velritia.rrdcustomize.goods.view.Iview.ISpecView;

import org.greenrobot.eventbus.EventBus;

public class SpecPresenter extends BasePresenter<ISpecView> {

    private GoodsBiz goodsBiz = new GoodsBiz();

    /**
     * 加入购物车
     *
     * @param goods_id
     * @param quantity
     * @param type
     * @param props
     * @param fields
     */
    public void reqAddGoods(String goods_id, String quantity, String type, String props, String fields) {
        // Progress is shown automatically while the request runs; error hints are not shown by the
        // callback.
        goodsBiz.reqAddGoods(goods_id, quantity, type, props, fields, new SimpleCallback(getView()) {

            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                super.onSuccessEnsureView(response);
                BaseToast.showShort("添加成功，在购物车等亲～");
                EventBus.getDefault().post(new RefreshShoppingCartEvent());
                SpecPresenter.this.getView().addGoodsSuccess();
            }
        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }

    /**
     * 选择商品更新sku
     *
     * @param specProductId
     */
    public boolean selSpec(String specProductId, Product product) {
        // If more than one product has this id, the last match is kept; if none does, nothing is
        // changed and false is returned.
        Product.ProductsBean selProductsBean = null;
        for (Product.ProductsBean productsBean : product.getProducts()) {
            if (specProductId.equals(productsBean.getId())) {
                selProductsBean = productsBean;
            }
        }

        if (selProductsBean == null) {
            return false;
        }
        // At most one value per prop is marked on each call, and values already marked "1" stay
        // marked.
        for (Product.GoodsPropsBean propsBean : product.getGoods_props()) {
            for (Product.GoodsPropsBean.GpsBean gpsBean : propsBean.getGps()) {
                // A prop key is built as "propId:valueId". A match is found as a whole key
                // among the ";"-separated entries of the product's props string.
                String partProps = propsBean.getId() + ":" + gpsBean.getProp_vid();
                // With prop id 3 and value id 7, ";3:7;5:2;" contains ";3:7;", while a props
                // string holding "3:71" does not match.
                if ((";" + selProductsBean.getProps() + ";").contains(";" + partProps + ";")) {
                    gpsBean.setStatus("1");
                    break;
                }
            }
        }
        return true;
    }

}
