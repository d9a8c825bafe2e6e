package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;

/**
 * The change-phone screen: the code was sent, the new phone was bound.
 */
public interface IModifyPhoneView extends IBaseView {

    /**
     * ModifyPhoneActivity starts its 60-second resend countdown on this call.
     */
    void sendCodeSuccess();

    void modifySuccess();
}
