/*
 * Sends the login-related requests to the server. Each method starts from getCommonParams(), adds
 * its own fields, and sends a POST or a GET to a fixed BaseURLConstant endpoint through
 * getClient(). The caller's Callback goes to the client unchanged, so all results and errors reach
 * the caller there. getDWConfig is the exception: it takes its URL from the caller and sends no
 * parameters.
 */
package com.velritia.rrdcommon.business.login.model;

import android.text.TextUtils;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.business.manager.AccountTokenInfo;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.AppTools;

import java.util.Map;

public class BaseLoginBiz extends BaseBiz {
    /**
     * 手机登录
     * @param phone 手机号
     * @param code 验证码
     * @param sharer_key 分享者key
     * @param callback 回调接口
     */
    public void phoneLogin(String phone, String code, String sharer_key, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("mobile", phone);
        params.put("sms_str", code);
        // The sharer key is sent as "key" only when it is non-empty; null or "" leaves the field
        // out.
        if (!TextUtils.isEmpty(sharer_key))
            params.put("key", sharer_key);
        getClient().sendPostRequest(BaseURLConstant.PHONE_LOGIN, params, callback);
    }

    /**
     * 微信登录
     * @param wxCode 微信code
     * @param sharer_key 分享者key
     * @param callback 回调接口
     */
    public void wxLogin(String wxCode, String sharer_key, Callback callback) {
        Map<String, String> params = getCommonParams();
        // The appid comes from a new AccountTokenInfo on each call.
        params.put("appid", new AccountTokenInfo().getAppId());
        params.put("code", wxCode);
        if (!TextUtils.isEmpty(sharer_key))
            params.put("key", sharer_key);
        getClient().sendPostRequest(BaseURLConstant.WX_LOGIN, params, callback);
    }

    /**
     * 请求发送验证码
     * @param phone 手机号
     * @param callback 回调接口
     */
    public void reqSendCode(String phone, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("mobile", phone);
        getClient().sendPostRequest(BaseURLConstant.LOGIN_SMS_CODE, params, callback);
    }

    /**
     * 获取app的版本信息
     */
    public void getAppVersion(Callback callback) {
        Map<String, String> params = getCommonParams();
        // The type is always sent as "1".
        params.put("type", "1");
        getClient().sendGetRequest(BaseURLConstant.GET_APP_VERSION, params, callback);
    }

    /**
     * 判断是否显示红点
     */
    public void getMessageStatus(Callback callback) {
        // Only the common parameters are sent.
        getClient().sendGetRequest(BaseURLConstant.IS_RED, getCommonParams(), callback);
    }

    /**
     * 绑定个推ClientId
     * @param clientId 个推唯一标记
     * @param callback 回调接口
     */
    public void bindGTCliendId(String clientId, Callback callback) {
        Map<String, String> params = getCommonParams();
        // The device id comes from AppTools, and device_type is always "2".
        String deviceId = AppTools.getDeviceId();
        params.put("device_id", deviceId);
        params.put("client_id", clientId);
        params.put("device_type", "2");
        getClient().sendPostRequest(BaseURLConstant.BIND_GT_CLIENT_ID, params, callback);
    }

    /**
     * 获取推荐者信息
     * @param member_account 推荐者account_id
     * @param token 当前用户保存的推荐者的token
     */
    public void getRefereeInfo(String member_account, String token, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("member_account", member_account);
        params.put("token", token);
        getClient().sendGetRequest(BaseURLConstant.GET_REFEREE_INFO, params, callback);
    }

    /**
     * 绑定推荐者
     */
    public void bindReferee(String member_account, String token, Callback callback) {
        Map<String, String> params = getCommonParams();
        // The same account value that getRefereeInfo sends as "member_account" is sent here as
        // "guider_id".
        params.put("guider_id", member_account);
        params.put("token", token);
        getClient().sendPostRequest(BaseURLConstant.BIND_REFEREE, params, callback);
    }

    /**
     * 获取店维配置信息
     */
    public void getDWConfig(String url, Callback callback) {
        // A GET to the caller's URL, without the common parameters.
        getClient().sendGetRequest(url, callback);
    }
}
