/*
 * Order list callbacks: a loaded page of orders, or a failure with code and message, each carrying
 * its request's loadType, plus a completion call.
 */
package com.velritia.rrdcustomize.goods.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.goods.model.OrderBean;

import java.util.List;

/**
 * An order list page as OrderListPresenter drives it.
 */
public interface IOrderListView extends IBaseView {

    void onGetOrderList(List<OrderBean> orderBeanList, int loadType);

    void getOrderFail(int loadType, int code, String errorMsg);

    void onReqComplete();
}
