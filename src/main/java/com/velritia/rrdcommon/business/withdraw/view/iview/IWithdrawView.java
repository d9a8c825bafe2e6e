/*
 * View callbacks for the withdrawal screen: the default card, a sent verification code, and an
 * agreement url with a jump flag.
 */
package com.velritia.rrdcommon.business.withdraw.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;

public interface IWithdrawView extends IBaseView {

    void onGetDefaultCard(CardBean defaultCard);

    void sendCodeSuccess();

    void onGetHemoAgreement(String url, boolean jump);
}
