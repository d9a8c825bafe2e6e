/*
 * Callbacks for the phone-binding screen: access to the progress button, a sent code, bind success
 * or failure with a code and message, and a referee step carrying the User.
 */
package com.velritia.rrdcommon.business.login.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.widget.ProgressButtonLayout;

public interface IRegisterView extends IBaseView {

    ProgressButtonLayout getProgressButtonLayout();

    void sendCodeSuccess();

    void bindPhoneSuccess();

    void bindPhoneFail(int errCode, String message);

    void toBindReferee(User user);
}
