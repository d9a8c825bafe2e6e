/*
 * Sends each backend request the main module needs: it builds a parameter map and hands it, with
 * the caller's Callback, to the client inherited from BaseBiz. Every method except getDWConfig
 * starts from getCommonParams() and adds only its own fields. Logins, SMS code requests and push
 * binding are sent as POST, and the read-only lookups as GET. Nothing is returned or stored here,
 * so results reach callers only through their Callback.
 */
package com.velritia.rrdcustomize.main.model;

import android.text.TextUtils;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.business.manager.AccountTokenInfo;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.AppTools;

import java.util.Map;

public class MainBiz extends BaseBiz {
    public MainBiz() {
        // Each instance gets its own AccountTokenInfo on the base, set before any request method
        // can run.
        setAccountInfo(new AccountTokenInfo());
    }

    /**
     * 手机验证码登录
     */
    public void phoneLogin(String phoneNo, String phoneCode, String key, Callback callback) {
        //手机，验证码，key（如果手机号存在，不传key，如果手机号不存在，传key）
        Map<String, String> params = getCommonParams();
        params.put("mobile", phoneNo);
        params.put("sms_str", phoneCode);
        // A null key and an empty key both leave the field out, so the server gets the same
        // request for either.
        if (!TextUtils.isEmpty(key)) {
            params.put("key", key);
        }
        getClient().sendPostRequest(BaseURLConstant.PHONE_LOGIN, params, callback);
    }

    /**
     * 微信登录
     */
    public void wxLogin(String code, String key, Callback callback) {
        //appid，微信授权code，key（为空时不传）
        Map<String, String> params = getCommonParams();
        // The app id is read from AccountManager on every call rather than held in this object.
        params.put("appid", AccountManager.getInstance().getAppId());
        params.put("code", code);
        if (!TextUtils.isEmpty(key)) {
            params.put("key", key);
        }
        getClient().sendPostRequest(BaseURLConstant.WX_LOGIN, params, callback);
    }

    /**
     * 请求发送验证码
     */
    public void reqSendCode(String phoneNo, Callback callback) {
        //手机
        Map<String, String> params = getCommonParams();
        params.put("mobile", phoneNo);
        // Only the phone number is added, so the server decides where the code goes from that
        // field alone.
        getClient().sendPostRequest(BaseURLConstant.LOGIN_SMS_CODE, params, callback);
    }

    /**
     * 获取app版本信息
     */
    public void getAppVersion(Callback callback) {
        Map<String, String> params = getCommonParams();
        // The type value is fixed here, so callers cannot ask for any other kind.
        params.put("type", "1");
        getClient().sendGetRequest(BaseURLConstant.GET_APP_VERSION, params, callback);
    }

    /**
     * 获取是否有消息红点提示
     */
    public void getMessageStatus(Callback callback) {
        Map<String, String> params = getCommonParams();
        // Only the common parameters are sent; the result arrives through the callback unchanged.
        getClient().sendGetRequest(BaseURLConstant.IS_RED, params, callback);
    }

    /**
     * 绑定getui clientID
     */
    public void bindGTCliendId(String clientId, Callback callback) {
        Map<String, String> params = getCommonParams();
        // The device id is fetched from AppTools on each call and sent together with the push
        // client id.
        params.put("device_id", AppTools.getDeviceId());
        params.put("client_id", clientId);
        params.put("device_type", "2");
        getClient().sendPostRequest(BaseURLConstant.BIND_GT_CLIENT_ID, params, callback);
    }


    /**
     * 获取滴为远程配置参数
     * <p>
     * goods_detail_show_h5: 1-表示强制跳转h5
     */
    public void getDWConfig(Callback callback) {
        // Uses the overload without a parameter map, so no common parameters are attached, and an
        // absolute address instead of a BaseURLConstant entry.
        getClient().sendGetRequest("https://static-config.example/static-web-server/rrd/rrd_mall180_remote_config",
                callback);
    }

    /**
     * 获取首页组成信息
     */
    public void getIndexData(Callback callback) {
        Map<String, String> params = getCommonParams();
        getClient().sendGetRequest(BaseURLConstant.INDEX_DATA, params, callback);
    }
}
