/*
 * Issues two home screen requests through MainBiz and reports results to the attached IMainView.
 * The message status call passes is_red on to the view when errcode is "0" and drops every other
 * outcome. The index call always caches a parsed IndexBean in AccountManager, but tells the view
 * only if nothing was cached when the call started. On error it then sends a placeholder bean so
 * the view is not left waiting. Each view call first checks getView(), since the view may be
 * detached before the response arrives.
 */
package com.velritia.rrdcustomize.main.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.IndexBean;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.net.RequestClient;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.main.model.MainBiz;
import com.velritia.rrdcustomize.main.view.Iview.IMainView;

public class MainPresenter extends BasePresenter<IMainView> {

    private MainBiz mainBiz;

    public MainPresenter() {
        mainBiz = new MainBiz();
    }

    public void getMessageStatus() {
        mainBiz.getMessageStatus(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject response) {
                // errcode is compared as a string; any other value, or a missing one, ends the
                // callback without telling the view.
                String errorCode = response.getString("errcode");
                if ("0".equals(errorCode)) {
                    String data = response.getJSONObject("data").getString("is_red");
                    if (getView() != null) {
                        getView().onGetMessageStatus(data);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {

            }

            @Override
            public void onStop() {

            }
        });
    }


    /**
     * 获取首页组成信息
     */
    public void getIndexData() {
        // Captured before the request and read inside the callback. On a first launch nothing is
        // cached, so this is true and the view gets the result. Later calls only refresh the cache
        // without redrawing.
        final boolean updateSort = AccountManager.getInstance().getIndexData() == null;
        mainBiz.getIndexData(new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                String errorCode = response.getString("errcode");
                if ("0".equals(errorCode)) {
                    String result = response.getString("data");
                    // An empty data string leaves both the cache and the view untouched.
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            IndexBean indexBean = JSON.parseObject(result, IndexBean.class);
                            // The cache is written whatever updateSort is, so the next call
                            // computes updateSort as false.
                            AccountManager.getInstance().setIndexData(indexBean);
                            if (getView() != null && updateSort) {
                                getView().onGetIndexData(indexBean);
                            }
                        } catch (Exception e) {
                            // A parse failure is only reported through ExceptionUtil; the view
                            // gets no placeholder on this path.
                            ExceptionUtil.showException(e);
                        }
                    }
                } else {
                    if (getView() != null && updateSort) {
                        // A non-zero errcode gives the view a bean with is_open set to "0" instead
                        // of nothing.
                        IndexBean indexBean = new IndexBean();
                        indexBean.setIs_open("0");
                        getView().onGetIndexData(indexBean);
                    }
                }

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (getView() != null) {
                    if (updateSort) {
                        IndexBean indexBean = new IndexBean();
                        indexBean.setIs_open("0");
                        getView().onGetIndexData(indexBean);
                    }
                    // Network errors return after the placeholder has been sent but before any
                    // toast.
                    if (errorCode == RequestClient.ERRCODE_NET) {
                        return;
                    }
                    // The server message is shown only when the view says its index screen is
                    // displayed.
                    if (getView().isAndroidIndexShowed()) {
                        BaseToast.showShort(errorMessage);
                    }
                }
            }

            @Override
            public void onStop() {
            }
        });
    }
}
