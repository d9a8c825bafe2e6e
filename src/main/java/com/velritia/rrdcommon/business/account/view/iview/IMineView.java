package com.velritia.rrdcommon.business.account.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.AccountInfo;

/**
 * The me tab: shows the user's account and ends its pull-to-refresh.
 */
public interface IMineView extends IBaseView {

    void onGetUserInfo(AccountInfo accountInfo);

    /**
     * Ends pull-to-refresh; it is separate from onGetUserInfo.
     */
    void onReqStop();
}
