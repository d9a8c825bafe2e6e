/*
 * Callbacks for the spec picker; a buy-now success carries an order id.
 */
package com.velritia.rrdcommon.business.goods.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;

/**
 * 规格选择弹窗：加入购物车或立即购买成功
 */
public interface ISpecView extends IBaseView {

    void addGoodsSuccess();

    void onBuyNowSuccess(String orderId);
}
