/*
 * Models one auction deposit payment row with string fields set through setters; the getCst
 * methods expose id, payment time and status for display, mapping status codes to Chinese labels.
 */
package com.velritia.rrdcustomize.account.model;

import java.io.Serializable;

public class MyAuctionDeposit implements Serializable {

    /**
     * id : 2
     * earnest : 10.00
     * status : 0
     * pay_at
     */

    private String id;
    private String earnest;
    private String status;
    private String pay_at;

    /* -----接口字段转换 开始----- */

    // 订单编号
    public String getCstId() {
        return getId();
    }

    // 时间
    public String getCstTime() {
        return getPay_at();
    }

    // 状态 文字
    public String getCstStatusText() {
        // Unknown status codes and a null status give an empty label.
        String statusText = "";
        // The null-to-empty swap is needed because switching on a null String throws
        // NullPointerException. Cases compare whole strings, so "20" never matches "2" whatever
        // their order.
        switch (getStatus() == null ? "" : getStatus()) {
            case "0":
                statusText = "未支付";
                break;
            case "1":
                statusText = "已支付";
                break;
            case "20":
                statusText = "退款中";
                break;
            case "2":
                statusText = "已退还";
                break;
            case "3":
                statusText = "违约";
                break;

        }
        return statusText;
    }

    // 状态
    public String getCstStatus() {
        // Returns the raw status code, unlike getCstStatusText.
        return getStatus();
    }

    /* -----接口字段转换 开始/结束----- */

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEarnest() {
        return earnest;
    }

    public void setEarnest(String earnest) {
        this.earnest = earnest;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPay_at() {
        return pay_at;
    }

    public void setPay_at(String pay_at) {
        this.pay_at = pay_at;
    }
}
