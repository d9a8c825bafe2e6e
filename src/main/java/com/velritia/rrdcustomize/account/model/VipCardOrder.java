/*
 * Holds the reply of a prepay request as nine strings with getters and setters and no logic. It
 * carries the same pieces that JSCallHandler.wxPay copies into a PayReq: app id, prepay id, nonce,
 * timestamp and sign.
 */
package com.velritia.rrdcustomize.account.model;

/**
 * The WeChat prepay order of a VIP card purchase, as the pay request needs it.
 */
public class VipCardOrder {

    /**
     * return_code and return_msg sit beside the pay fields; no method here checks them before the
     * others are read.
     */
    private String return_code;
    private String return_msg;
    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    /**
     * Kept as a string, like the timeStamp that JSCallHandler puts into PayReq straight from a
     * string parameter.
     */
    private String timestamp;
    /**
     * The sign is stored as received; nothing here recomputes or verifies it.
     */
    private String sign;
    private String trade_type;

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }
}
