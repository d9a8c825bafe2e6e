/*
 * A plain bean for one withdrawal record. Every field, status included, is a String, so callers
 * compare the status by its text and parse the amount themselves.
 */
package com.velritia.rrdcommon.business.withdraw.model;

/**
 * One withdrawal: amount, where it went, when, its status ("0" 处理中, "1" 已到账, "2" 提现失败)
 * and, for a failed one, the reason.
 */
public class WithdrawRecordBean {

    private String amount;
    private String memo;
    private String created_at;
    /**
     * Compared as text. A value other than the three listed has no meaning defined here.
     */
    private String status;
    private String status_faild_msg;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_faild_msg() {
        return status_faild_msg;
    }

    public void setStatus_faild_msg(String status_faild_msg) {
        this.status_faild_msg = status_faild_msg;
    }
}
