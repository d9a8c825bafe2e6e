/*
 * Callbacks reporting a logistics lookup: the LogisticsBean on success, or an error code and
 * message on failure.
 */
package com.velritia.rrdcommon.business.goods.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.goods.model.LogisticsBean;

/**
 * 物流信息
 */
public interface ILogisticsInfoView extends IBaseView {

    void onGetSuccess(LogisticsBean logisticsBean);

    void onGetFail(int errCode, String msg);
}
