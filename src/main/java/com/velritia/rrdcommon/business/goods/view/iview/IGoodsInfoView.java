/*
 * Callbacks for the goods detail page: loaded details or a failure, the end of a request, SKU data
 * as a JSON string, and a settled order's id.
 */
package com.velritia.rrdcommon.business.goods.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;

/**
 * 商品详情
 */
public interface IGoodsInfoView extends IBaseView {

    void onGetGoodsInfo(GoodsInfo info);

    void onGetFail(int code, String message);

    void onReqStop();

    void showGoodsSKU(String jsonProduct);

    void onSettlementSuccess(String orderId);
}
