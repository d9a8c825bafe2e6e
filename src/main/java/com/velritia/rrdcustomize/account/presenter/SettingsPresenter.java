/*
 * Presenter for the settings screen. It reads the user profile, toggles notifications, caches the
 * region list, changes the address, logs out and replaces the avatar. The avatar path runs
 * uploadImg, then getQiniuToken when no token is cached, then upload to Qiniu storage, then
 * modifyImgURL to save the resulting URL, and finally getUserInfo to refresh the view. qiNiuToken
 * is the only state the methods share; once fetched, it is reused by later uploads.
 */
package com.velritia.rrdcustomize.account.presenter;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.view.Iview.ISettingsView;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class SettingsPresenter extends BasePresenter<ISettingsView> {

    private AccountBiz accountBiz = new AccountBiz();

    /**
     * Upload token from the server. It is empty until the first successful token request and is
     * never cleared here, so later uploads skip the token call.
     */
    private String qiNiuToken;

    public SettingsPresenter() {

    }

    public void getUserInfo() {
        accountBiz.getUserInfo(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // errcode is compared as a string, so only "0" counts as success; any other code,
                // or a null data object, leaves the view unchanged without a message.
                String code = jsonObject.getString("errcode");
                if ("0".equals(code)) {
                    JSON json = jsonObject.getJSONObject("data");
                    if (json != null) {
                        AccountInfo accountInfo = JSON.toJavaObject(json, AccountInfo.class);
                        if (getView() != null) {
                            getView().onGetUserInfo(accountInfo);
                        }
                    }
                }

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // The toast is shown whether or not a view is attached.
                BaseToast.showShort(errorMessage);
            }

            @Override
            public void onStop() {

            }
        });
    }

    /**
     * The HUD is shown in onStart and dismissed in onStop, so it brackets the request whether it
     * succeeds or fails.
     */
    public void changeNotifyState(String stauts) {
        accountBiz.changeNotifyState(stauts, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                String code = jsonObject.getString("errcode");
                if ("0".equals(code)) {
                    if (getView() != null) {
                        getView().changeNotifySuccess();
                    }
                } else {
                    // A non-zero errcode shows the server's errmsg instead of calling
                    // changeNotifySuccess.
                    String msg = jsonObject.getString("errmsg");
                    BaseToast.showShort(msg);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                BaseToast.showShort(errorMessage);
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }

    /**
     * Saves the region list to AccountManager as a raw JSON string read from data.data. An empty
     * string, a non-"0" code or a failure leaves the stored value as it was.
     */
    public void getRegionList() {
        accountBiz.getRegionList(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                String code = jsonObject.getString("errcode");
                if ("0".equals(code)) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        String dataStr = data.getString("data");
                        if (StringUtil.isNotEmpty(dataStr)) {
                            AccountManager.getInstance().saveRegion(dataStr);
                        }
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


    public void modifyAddress(String country, String province, String city) {
        accountBiz.modifyAddress(country, province, city, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Any reply, whatever its errcode, triggers getUserInfo, so the view shows the
                // address the server now holds.
                getUserInfo();

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                BaseToast.showShort(errorMessage);
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }

    /**
     * Fetches and caches the upload token, then uploads the file if one is given; passing null
     * only refreshes the token.
     */
    public void getQiniuToken(final File file) {
        accountBiz.getQiNiuToken(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                String code = jsonObject.getString("errcode");
                if ("0".equals(code)) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The token is stored before the upload starts because upload reads this
                    // field, not a parameter.
                    qiNiuToken = data.getString("token");
                    if (file != null) {
                        upload(file);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {

            }

            @Override
            public void onStop() {
                // Without a token no upload follows, so the HUD that uploadImg showed ends here.
                if (StringUtil.isEmpty(qiNiuToken) && getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }

    /**
     * The HUD shown here is dismissed when the token request fails, on upload failure or when
     * modifyImgURL finishes, so every path must end in one of those.
     */
    public void uploadImg(File file) {
        if (getView() != null) {
            getView().getProgressHUD().showLoadingProgressHUD();
        }
        // With no cached token the upload waits for the token request; if that request fails its
        // onStop closes the HUD started above.
        if (StringUtil.isEmpty(qiNiuToken)) {
            getQiniuToken(file);
        } else {
            upload(file);
        }

    }

    /**
     * Puts the file into Qiniu storage with a null key under the cached token. The Handler is
     * created on the calling thread, so that thread needs a Looper; failure UI work is later
     * posted to it.
     */
    private void upload(File file) {
        final Handler handler = new Handler();
        UploadManager uploadManager = AppTools.initQiniu();
        uploadManager.put(file, null, qiNiuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject res) {

                if (info.isOK()) {
                    LogUtils.i("qiniu", "Upload Success");
                    LogUtils.d("qiniu", "response: " + res.toString() + " \n key: " + key);
                    // The saved URL is the picture host prefix with the reply's "url" field
                    // appended directly, with no separator added. For a url of a.jpg the result is
                    // getPicUrl() followed by a.jpg. modifyImgURL then stores it, and its onStop
                    // closes the HUD.
                    String imgUrl = URLConstant.getPicUrl() + res.optString("url");
                    modifyImgURL(imgUrl);
                } else {
                    // The failure toast and the HUD dismissal are posted so that they run on the
                    // thread that created the Handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            BaseToast.showShort("图片上传失败，请重新上传！");
                            if (getView() != null) {
                                getView().getProgressHUD().dismiss();
                            }
                        }
                    });

                }
                LogUtils.i("qiniu", "info: " + info);
            }
        }, null);

    }

    /**
     * Sends the new avatar URL to the server. On errcode "0" it posts a ModifyUserInfoEvent on the
     * default EventBus for other subscribers; otherwise it toasts errmsg. In both cases the
     * profile is then reloaded.
     */
    private void modifyImgURL(String imgUrl) {
        accountBiz.uploadImg(imgUrl, new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                String code = jsonObject.getString("errcode");
                if ("0".equals(code)) {
                    EventBus.getDefault().post(new ModifyUserInfoEvent());
                } else {
                    BaseToast.showShort(jsonObject.getString("errmsg"));
                }
                getUserInfo();
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                BaseToast.showShort(errorMessage);
            }

            @Override
            public void onStop() {
                // On the successful-upload path, this dismissal ends the HUD that uploadImg
                // opened.
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }

    /**
     * Sends the logout request only; every callback is empty, so no local account state or view is
     * touched here.
     */
    public void logout() {
        accountBiz.logout(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {

            }

            @Override
            public void onStop() {

            }
        });
    }
}
