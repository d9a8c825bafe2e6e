/*
 * Has one callback, handing the screen the loaded card info to show.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.account.model.CardInfo;

/**
 * The VIP card screen.
 */
public interface IVipCardView extends IBaseView {

    void onGetCardInfo(CardInfo cardInfo);
}
