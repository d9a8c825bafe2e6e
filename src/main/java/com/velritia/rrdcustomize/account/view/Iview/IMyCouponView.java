package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;

/**
 * The coupon list; its count goes into the tab title.
 */
public interface IMyCouponView extends IBaseViewForList {

    /**
     * The count comes as a string and goes straight into the tab title.
     */
    void updateTitle(String couponCount);
}
