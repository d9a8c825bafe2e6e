/*
 * Holds one shared WeChat SDK handle and the callback of the pending login request, so the
 * separate activity that receives the SDK's reply can find that caller. registerApp must run
 * before login or unregisterApp, because api is only assigned there. release clears the stored
 * callback once a reply has been delivered.
 */
package com.velritia.rrdcommon.management.wechat;

import android.content.Context;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.utils.AppTools;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXLogin {
    private static final WXLogin instance = new WXLogin();
    private WXLoginCallback wxLoginCallback;
    private IWXAPI api;

    public static WXLogin getInstance() {
        return instance;
    }

    private WXLogin() {
    }

    public void registerApp(Context context) {
        api = WXAPIFactory.createWXAPI(context, AccountManager.getInstance().getAppId(), true);
        api.registerApp(AccountManager.getInstance().getAppId());
    }

    public void unregisterApp() {
        api.unregisterApp();
    }

    /**
     * 发出微信登录请求            
     *
     * @param wxLoginCallback 请求结果回调
     */
    public void login(WXLoginCallback wxLoginCallback) {
        // When WeChat is not installed, the callback fails at once and is never stored, so no
        // reply is awaited.
        if (!api.isWXAppInstalled()) {
            wxLoginCallback.onFailure(AppTools.getString(R.string.no_wx));
        } else {
            // Stored before sending so the reply handler can fetch it through getWxLoginCallback;
            // a later login overwrites it.
            this.wxLoginCallback = wxLoginCallback;
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }

    public WXLoginCallback getWxLoginCallback() {
        return wxLoginCallback;
    }

    public void release() {
        wxLoginCallback = null;
    }

    public interface WXLoginCallback {
        void onSuccess(String code);

        void onFailure(String msg);

        void onCancel();
    }
}
