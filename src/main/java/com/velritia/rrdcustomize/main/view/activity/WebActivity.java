/*
 * Plugs this app's jump and intercept helpers into BaseWebActivity. After the base class reads its
 * parameters, it checks whether the page address points at the confirm-order page and, if so,
 * passes that address to JsManager's sendNewOrder. The type parameters go straight through to the
 * base class.
 */
package com.velritia.rrdcustomize.main.view.activity;

import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.base.view.activity.BaseWebActivity;
import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.webview.helper.InterceptStrategy;
import com.velritia.rrdcommon.widget.webview.helper.JumpStrategy;
import com.velritia.rrdcustomize.kefu.JsManager;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.helper.WebInterceptHelper;
import com.velritia.rrdcustomize.main.view.helper.WebJumpHelper;

/**
 * @param <V> view
 * @param <T> presenter
 */
public class WebActivity<V extends IBaseView, T extends BasePresenter<V>> extends BaseWebActivity<V, T> {
    /**
     * 实现JumpStrategy
     *
     * @return WebJumpHelper
     */
    @Override
    protected JumpStrategy getJumpStrategy() {
        // Each call builds a fresh helper bound to this activity.
        return new WebJumpHelper(this);
    }

    /**
     * 实现InterceptStrategy
     *
     * @return WebInterceptHelper
     */
    @Override
    protected InterceptStrategy getInterceptStrategy() {
        return new WebInterceptHelper(this);
    }


    @Override
    protected void getParameters() {
        super.getParameters();
        // The check runs after super.getParameters(), so it sees url as the base class left it.
        if (isConfirmOrderURl(url)) {
            JsManager.getInstance().sendNewOrder(url);
        }
    }

    private boolean isConfirmOrderURl(String url) {
        // A null or empty url gives false; otherwise any url containing CONFIRM_ORDER_URL
        // anywhere, not only as a prefix, counts as a confirm-order page.
        return StringUtil.isNotEmpty(url) && url.contains(URLConstant.CONFIRM_ORDER_URL);
    }
}
