/*
 * Receives what the WeChat app sends back to this app and turns an auth reply into a call on the
 * callback stored by WXLogin. onCreate and onNewIntent both hand the current intent to the SDK,
 * which dispatches to onReq or onResp on this activity; the ShareSDK base class drives the two
 * message hooks. Every reply outcome releases the stored callback, so a later reply finds none and
 * is ignored.
 */
package com.velritia.rrdcommon.management.wechat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.manager.AccountTokenInfo;
import com.velritia.rrdcommon.widget.BaseToast;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXShareBackActivity extends WechatHandlerActivity implements IWXAPIEventHandler {
    private final String tag = WXShareBackActivity.class.getSimpleName();

    private IWXAPI api;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wxentry);

        api = WXAPIFactory.createWXAPI(this, new AccountTokenInfo().getAppId(), true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery, since this activity can
        // receive later replies while it is still open.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null) {
            // Any non-null message just brings the app's own launch activity forward; the message
            // contents are not read.
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            BaseToast.showShort(obj.extInfo);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i(tag, "onReq" + baseReq.openId);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        WXLogin.WXLoginCallback callback = WXLogin.getInstance().getWxLoginCallback();
        if (callback != null) {
            // Nothing happens when no login is pending, for example after a share reply or after
            // an earlier reply already released the callback.
            if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                callback.onCancel();
                WXLogin.getInstance().release();
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                Bundle bundle = new Bundle();
                baseResp.toBundle(bundle);
                String respUrl = bundle.getString("_wxapi_sendauth_resp_url");
                if (TextUtils.isEmpty(respUrl)) {
                    callback.onFailure("获取code异常");
                    WXLogin.getInstance().release();
                } else {
                    // The code is cut from the reply URL between "code=" and the first "&", so a
                    // URL ending in "?code=abc&state=s" yields "abc".
                    String code = respUrl.substring(respUrl.indexOf("code=") + 5, respUrl.indexOf("&"));
                    if (TextUtils.isEmpty(code)) {
                        callback.onFailure("获取code异常");
                        WXLogin.getInstance().release();
                    } else {
                        Log.i(tag, respUrl + "||" + code);
                        WXLogin.getInstance().getWxLoginCallback().onSuccess(code);
                        WXLogin.getInstance().release();
                    }
                }
            } else {
                // Any other error code reports the SDK's own error text to onFailure.
                callback.onFailure(baseResp.errStr);
                WXLogin.getInstance().release();
            }
        }
    }
}
