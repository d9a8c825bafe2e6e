/*
 * A single callback that passes a gift claim's code and message to the view.
 */
package com.velritia.rrdcommon.business.account.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;

/**
 * 礼包页：领取结果（错误码和提示）。
 */
public interface IGiftView extends IBaseView {
    void onGetGiftResult(String code, String msg);
}
