package com.velritia.rrdcustomize.account.view.Iview;

import android.view.View;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.account.model.TweeterCenter;
import com.velritia.rrdcustomize.account.model.TweeterCenterInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 推客中心: the header and grid, the disabled state, and the poster (one template) or the choice of
 * templates (any other count).
 */
public interface ITweeterCenterView extends IBaseView {

    View getErrorHintParent();

    SmartRefreshLayout getRefreshLayout();

    void showTweeterInfo(TweeterCenterInfo info);

    /**
     * The disabled state arrives as a string, not as a boolean.
     */
    void onTweeterDisabled(String isDisable);

    void showTweeterCenterList(List<TweeterCenter> tweeterCenterList);

    void showErrorHint(int errCode, String errMsg);

    /**
     * Called for any template count other than one; the user is then offered the templates to
     * choose from.
     */
    void onTemplateListMoreThan2();

    void onGetPoster(String poster);

    void onGetPosterFail(int code, String message);
}
