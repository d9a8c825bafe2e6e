/*
 * Builds the request parameters for each withdrawal-related server call and hands them, with the
 * caller's callback, to the client from BaseBiz. Every request starts from getCommonParams and
 * adds its own fields. Card-list, delete, bank-list, upload-token and agreement calls are GET
 * requests, while withdraw, add or modify card and send-code are POST requests. The methods only
 * send; parsing replies and updating BankCardManager is left to the presenters' callbacks.
 */
package com.velritia.rrdcommon.business.withdraw.model;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.Map;

/**
 * 提现biz
 */
public class WithdrawBiz extends BaseBiz {

    /**
     * 获取银行卡列表
     */
    public void getCardList(String methodType, Callback callback) {
        Map<String, String> params = getCommonParams();
        // methodType is sent as given. The presenters read it from BankCardManager, so a value
        // never set there is passed through as null.
        params.put("method_type", methodType);
        getClient().sendGetRequest(BaseURLConstant.GET_CARD_LIST, params, callback);
    }

    /**
     * 提现
     */
    public void withdraw(String method_type,String amount, String bankid, String mobile, String sms_str,
                         String mobile_type, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("method_type", method_type);
        params.put("amount", amount);
        params.put("bank_id", bankid);
        // type is fixed at "0" for every withdrawal. The optional mobile and mobile_type keys are
        // left out when empty, but sms_str is always present and is sent as an empty string when
        // missing.
        params.put("type", "0");
        if (StringUtil.isNotEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        if (StringUtil.isNotEmpty(sms_str)) {
            params.put("sms_str", sms_str);
        }else{
            params.put("sms_str","");
        }
        if(StringUtil.isNotEmpty(mobile_type)) {
            params.put("mobile_type", mobile_type);
        }
        getClient().sendPostRequest(BaseURLConstant.WITHDRAW, params, callback);
    }

    /**
     * 添加银行卡,id不为空时修改银行卡
     */
    public void addCard(String id, String method_type,String name, String num, String bankCode, String bankName, String subBank, String district_code, String city_code, String
            province_code, String IDentity, String frontfile_url, String backfile_url, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("method_type",method_type);
        params.put("account_name", name);
        params.put("account_no", num);
        params.put("bank_code", bankCode);
        // The same bank code is sent under both bank_code and bank_id.
        params.put("bank_id", bankCode);
        params.put("bank_name", bankName);
        // Each optional field is always sent, with an empty string in place of a missing value, so
        // add and modify requests carry the same set of keys.
        if (StringUtil.isNotEmpty(id)) {
            params.put("id", id);
        }else{
            params.put("id", "");
        }
        if (StringUtil.isNotEmpty(subBank)) {
            params.put("brabank_name", subBank);
        }else{
            params.put("brabank_name", "");
        }
        if (StringUtil.isNotEmpty(district_code)) {
            params.put("district_code", district_code);
        }else{
            params.put("district_code", "");
        }
        if (StringUtil.isNotEmpty(city_code)) {
            params.put("city_code", city_code);
        }else{
            params.put("city_code", "");
        }
        if (StringUtil.isNotEmpty(province_code)) {
            params.put("province_code", province_code);
        }else{
            params.put("province_code", "");
        }
        if (StringUtil.isNotEmpty(IDentity)) {
            params.put("IDentity", IDentity);
        }else{
            params.put("IDentity", "");
        }
        if (StringUtil.isNotEmpty(frontfile_url)) {
            params.put("frontfile_url", frontfile_url);
        }else{
            params.put("frontfile_url", "");
        }
        if (StringUtil.isNotEmpty(backfile_url)) {
            params.put("backfile_url", backfile_url);
        }else{
            params.put("backfile_url", "");
        }

        // The id check is repeated to pick the endpoint: a non-empty id goes to MODIFY_CARD, and
        // an empty or null id goes to ADD_CARD. Both receive identical parameters.
        if (StringUtil.isNotEmpty(id)) {
            getClient().sendPostRequest(BaseURLConstant.MODIFY_CARD, params, callback);
        }else{
            getClient().sendPostRequest(BaseURLConstant.ADD_CARD, params, callback);
        }
    }

    /**
     * 删除银行卡
     */
    public void deleteCard(String id, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("id", id);
        // The id travels twice: it is substituted for the {id} placeholder in the URL and also put
        // in the parameter map.
        getClient().sendGetRequest(BaseURLConstant.DELETE_CARD.replace("{id}", id), params, callback);
    }

    /**
     * 获取银行列表
     */
    public void getBankList(Callback callback) {
        getClient().sendGetRequest(BaseURLConstant.GET_BANK_LIST, getCommonParams(), callback);
    }

    /**
     * 发送验证码
     */
    public void reqSendCode(String phone, String type, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("mobile", phone);
        params.put("type", type);
        getClient().sendPostRequest(BaseURLConstant.WITHDRAW_SEND_MESSAGE, params, callback);
    }

    /**
     * 获取七牛token
     */
    public void getQiNiuToken(Callback callback) {
        getClient().sendGetRequest(BaseURLConstant.QI_NIU_TOKEN, getCommonParams(), callback);
    }

    /**
     * 获取HEMO的协议
     */
    public void getHemoAgreement(Callback callback) {
        // No parameters beyond the common ones are added.
        Map<String, String> params = getCommonParams();
        getClient().sendGetRequest(BaseURLConstant.GET_HEMO_AGREEMENT, params, callback);
    }
}
