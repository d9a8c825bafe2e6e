package com.velritia.rrdcommon.event;

import com.velritia.rrdcommon.business.withdraw.model.CardBean;

/**
 * A bank card was chosen in the card list for the withdrawal.
 */
public class ChooseCardEvent extends BaseEvent {

    /**
     * The card the user chose, passed on as given to every subscriber.
     */
    private CardBean cardBean;

    public ChooseCardEvent(CardBean cardBean) {
        this.cardBean = cardBean;
    }

    public CardBean getCardBean() {
        return cardBean;
    }
}
