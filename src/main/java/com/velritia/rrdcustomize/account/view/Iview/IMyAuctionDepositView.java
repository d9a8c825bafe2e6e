/*
 * A single callback, made once a deposit refund has succeeded.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;

/**
 * 保证金退回弹窗.
 */
public interface IMyAuctionDepositView extends IBaseView {

    void refundSuccess();
}
