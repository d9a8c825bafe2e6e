/*
 * A single callback, telling the screen the nickname change succeeded.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;

/**
 * The change-nickname screen.
 */
public interface IModifyNickNameView extends IBaseView {

    void onModifySuccess();
}
