/*
 * Results a points screen receives; the list and the two figures come through separate calls, and
 * a failure carries only a code and a message.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.widget.window.TypeBean;
import com.velritia.rrdcustomize.account.model.Integral;

import java.util.List;

/**
 * The points screen: types, points and the paged records.
 */
public interface IIntegralView extends IBaseView {

    void onGetIntegralType(List<TypeBean> integralTypes);

    /**
     * Here isRefresh comes after the list, the reverse of the balance view's order.
     */
    void onGetIntegralList(List<Integral> integralList, boolean isRefresh);

    void onGetIntegral(String integral, String expectCredit);

    void onGetIntegralFail(int errCode, String msg);

    void onLoadComplete();
}
