/*
 * Callbacks for binding a referee: the looked-up referee to show, and then a completed bind.
 */
package com.velritia.rrdcommon.business.login.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.login.model.RefereeBean;

public interface IBindRefereeView extends IBaseView {

    void onGetRefereeInfo(RefereeBean refereeBean);

    void onBindSuccess();
}
