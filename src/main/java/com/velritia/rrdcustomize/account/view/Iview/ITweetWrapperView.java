package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;

/**
 * 推客: whether the threshold goods way to become a tweeter is open.
 */
public interface ITweetWrapperView extends IBaseView {

    /**
     * false means the threshold goods way to become a tweeter is closed.
     */
    void onCheckIsOpen(boolean isOpen);
}
