package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.account.model.PayType;
import com.velritia.rrdcustomize.account.model.VipCard;
import com.velritia.rrdcustomize.account.model.VipCardOrder;

import java.util.List;

/**
 * The buy-VIP-card screen: cards with their durations, pay types, and the order's payment.
 */
public interface IBuyVipCardView extends IBaseView {

    void onGetVipCardList(List<VipCard> cardList);

    void onGetPayType(List<PayType> payTypeList);

    void onPaySuccess();

    /**
     * Alipay's pay data arrives as a single URL string, whereas onGetPayData hands over the whole
     * order.
     */
    void onGetPayDataAlipay(String url);

    void onGetPayData(VipCardOrder vipCardOrder);
}
