/*
 * Fetches the remote config through MainBiz.getDWConfig and copies the force-H5 flag and the old
 * and new share base URLs into the AccountManager singleton. The flag is cleared before the
 * request and again on failure or on any exception while reading the response. It therefore ends
 * up true only after a successful response whose goods_detail_show_h5 is "1". No view is told;
 * other code reads the values from AccountManager.
 */
package com.velritia.rrdcustomize.main.presenter;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcustomize.main.model.MainBiz;
import com.velritia.rrdcustomize.main.view.Iview.IMainView;

/**
 * description: 获取滴为配置信息，并保存到AccountManager
 */
public class DWConfigPresenter extends BasePresenter<IMainView> {

    private MainBiz mainBiz;
    public DWConfigPresenter() {
        mainBiz = new MainBiz();
    }

    public void req() {
        // Cleared first so that while the request is in flight, or if it never completes, the flag
        // reads false instead of a value left from an earlier run.
        AccountManager.getInstance().setForceShowH5(false);
        mainBiz.getDWConfig(new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    String isForce = response.getString("goods_detail_show_h5");
                    // Compared as a string: "1" sets true, and any other value, including a
                    // missing key read as null, sets false.
                    if ("1".equals(isForce)) {
                        AccountManager.getInstance().setForceShowH5(true);
                    } else {
                        AccountManager.getInstance().setForceShowH5(false);
                    }
                    // The URLs are stored after the flag; if anything throws here, the catch
                    // resets only the flag and the share URLs keep their earlier values.
                    String old_share_base_url = response.getString("old_share_base_url");
                    AccountManager.getInstance().setOldShareBaseUrl(old_share_base_url);
                    String new_share_base_url = response.getString("new_share_base_url");
                    AccountManager.getInstance().setNewShareBaseUrl(new_share_base_url);

                } catch (Exception e) {
                    // Also covers a null response, whose NullPointerException lands here.
                    AccountManager.getInstance().setForceShowH5(false);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // Any transport or server failure leaves the flag false.
                AccountManager.getInstance().setForceShowH5(false);
            }

            @Override
            public void onStop() {
            }

        });
    }

}
