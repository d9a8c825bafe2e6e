package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;

/**
 * The share voucher list; its count goes into the tab title.
 */
public interface IMyCardView extends IBaseViewForList {

    /**
     * The count comes as a string and goes straight into the tab title.
     */
    void updateTitle(String cardCount);
}
