/*
 * Cart screen callbacks: the grouped cart list or its failure, list stop, single and all-check
 * state, the checked goods' amount as text, the settled order id, and spec data for a product.
 */
package com.velritia.rrdcustomize.goods.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.goods.model.ShoppingCartBean;

import java.util.List;

/**
 * The cart screen as ShoppingCartPresenter drives it.
 */
public interface IShoppingCartView extends IBaseView {

    void onGetShoppingCartList(List<ShoppingCartBean> goodsBeanList);

    void onGetShoppingCartFail();

    void onReqListStop();

    void onGoodsChecked(boolean isChecked);

    void onCheckAll(boolean isCheckAll);

    void onGetCheckGoodsAmount(String amount);

    void onSettlementSuccess(String order_id);

    void showGoodsSKU(String data, String product_id);
}
