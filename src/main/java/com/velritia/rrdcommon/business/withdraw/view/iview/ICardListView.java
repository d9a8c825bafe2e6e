/*
 * View callback that gets the loaded list of bank cards for the card list screen.
 */
package com.velritia.rrdcommon.business.withdraw.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;

import java.util.List;

public interface ICardListView extends IBaseView {

    void onGetCardList(List<CardBean> list);
}
