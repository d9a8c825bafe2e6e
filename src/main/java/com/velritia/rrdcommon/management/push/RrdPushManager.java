/*
 * Sets up the Getui push SDK, sets its tags and binds the device's client id to the logged-in user
 * on the server. init must be called first so that the SDK is set up and RrdGTIntentService
 * receives callbacks. When that service reports a client id, bindGTClientId saves it, or falls
 * back to the saved one. If a login token exists, it sends the id to the server through
 * BaseMainBiz. On a zero error code it sends the default tag again, which setDefaultPushTags
 * stored earlier. The single instance is created lazily and holds this state between calls.
 */
package com.velritia.rrdcommon.management.push;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcommon.business.account.model.BaseMainBiz;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.PreferencesUtils;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import java.util.Date;

public class RrdPushManager {
    private static final String TAG = "RrdPushManager";

    private static RrdPushManager mInstance;

    /**
     * Starts as an empty ten-slot array and is replaced by the last array passed to setPushTags.
     */
    private String[] mTags = new String[10];

    /**
     * Kept so the default tag can be sent again after the server binds the client id.
     */
    private String defaultTag;

    private BaseMainBiz mBiz = new BaseMainBiz();

    private RrdPushManager() {
    }

    public static RrdPushManager getInstance() {
        if (mInstance == null) {
            mInstance = new RrdPushManager();
        }
        return mInstance;
    }

    /**
     * The SDK is set up first, and then the intent service class is registered to receive its
     * callbacks.
     */
    public void init(Class welcomeActivityClass, Class rrdGTIntentServiceClass) {
        // 初始化个推SDK
        PushManager.getInstance().initialize(App.getContext(), welcomeActivityClass);
        // 注册个推自定义IntentService
        PushManager.getInstance().registerPushIntentService(App.getContext(), rrdGTIntentServiceClass);
    }

    public void setDefaultPushTags(String defaultTag) {
        setPushTags(new String[]{defaultTag});
        this.defaultTag = defaultTag;
    }

    /**
     * 通过这个方法往个推推送tag
     *
     * @param tags
     */
    public void setPushTags(String[] tags) {
        // Null or empty input leaves both the SDK tags and mTags unchanged.
        if (tags == null || tags.length == 0) {
            return;
        }

        Tag[] tagParam = new Tag[tags.length];
        for (int i = 0; i < tags.length; i++) {
            Tag t = new Tag();
            t.setName(tags[i]);
            tagParam[i] = t;
        }
        mTags = tags;
        // Uses the current time in milliseconds as the text serial number for this setTag request.
        int resultCode = PushManager.getInstance().setTag(App.getContext(), tagParam, "" + new Date().getTime());
        LogUtils.i("push set tag result:[" + resultCode + "]");
    }

    public void bindGTClientId(String token, String cid) {
        LogUtils.d("bindGTClientId start ... cid[" + cid + "]");
        // An empty id falls back to the "cid" preference, while a non-empty one is saved there for
        // later calls.
        if (TextUtils.isEmpty(cid)) {
            cid = PreferencesUtils.getSharePreStr(App.getContext(), "cid");
        } else {
            PreferencesUtils.putSharePre(App.getContext(), "cid", cid);
        }
        String clientId = cid;

        // Stops here when neither the argument nor the preference holds an id.
        if (TextUtils.isEmpty(clientId)) {
            return;
        }

        if (TextUtils.isEmpty(AccountManager.getInstance().getToken())) {
            LogUtils.w(TAG, "bindDevice return, because of token is not exist.");
        } else {
            mBiz.bindGTCliendId(AccountManager.getInstance().getToken(), clientId, new Callback() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(JSONObject response) {
                    try {
                        // Copies the fastjson response map into an org.json object to read errcode
                        // and errmsg.
                        org.json.JSONObject obj = new org.json.JSONObject(response);
                        int code = obj.optInt("errcode");
                        String msg = obj.optString("errmsg");
                        LogUtils.i(TAG, "code[" + code + "] msg[" + msg + "]");
                        // optInt returns 0 when errcode is missing, so a response without errcode
                        // also leads to the tags being sent again.
                        if (code == 0) {
                            RrdPushManager.getInstance().setDefaultPushTags(defaultTag);
                        }
                    } catch (Exception e) {
                        // Parse errors are only logged, so the tags are not sent again in that
                        // case.
                        LogUtils.e(TAG, e.getLocalizedMessage());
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
    }
}
