package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.AccountInfo;

/**
 * The settings screen: the user's info and the notification switch.
 */
public interface ISettingsView extends IBaseView {

    void onGetUserInfo(AccountInfo accountInfo);

    /**
     * SettingsActivity flips and saves its stored switch state only on this call.
     */
    void changeNotifySuccess();
}
