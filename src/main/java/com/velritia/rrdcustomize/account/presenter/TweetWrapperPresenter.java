/*
 * Asks whether the member tweeter feature is open and reports a boolean to the view. It reports
 * true only when errcode is "0" and data.threshold_is_open equals "1"; any other value of that
 * field reports false. A request failure shows a toast and reports false, while a non-zero errcode
 * or a missing data object reports nothing.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.view.Iview.ITweetWrapperView;

/**
 * 申请推客Presenter
 */
public class TweetWrapperPresenter extends BasePresenter<ITweetWrapperView> {

    private AccountBiz accountBiz = new AccountBiz();

    /**
     * 校验会员推客功能是否开启
     */
    public void checkTweeterThreshold() {
        accountBiz.checkThresholdIsOpen(new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                }
            }
            @Override
            public void onSuccess(JSONObject json) {
                // The response is parsed before the view check, and each branch checks the view
                // again before calling it.
                String errcode = json.getString("errcode");
                if ("0".equals(errcode)) {
                    JSONObject data = json.getJSONObject("data");
                    if (data != null) {
                        String threshold_is_open = data.getString("threshold_is_open");
                        if ("1".equals(threshold_is_open)) {
                            if (getView() != null) {
                                getView().onCheckIsOpen(true);
                            }
                        } else {
                            if (getView() != null) {
                                getView().onCheckIsOpen(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                BaseToast.showShort(errorMessage);
                if (getView() != null) {
                    getView().onCheckIsOpen(false);
                }
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                }
            }
        });
    }


}
