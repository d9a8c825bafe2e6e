package com.velritia.rrdcommon.business.withdraw.model;

/**
 * A way to withdraw the balance: "bank" (to a bank card, through the channel method_type, with its
 * fee and tax in percent) or "wechat".
 */
public class WithdrawMethod {

    /**
     * type is "bank" or "wechat". method_type, withdraw_fee and withdraw_tax apply to "bank".
     */
    private String type;
    private String name;
    private String method_type;
    /**
     * Fee and tax are percentages held as strings, so parse them before use. For example, a fee of
     * "2" on 100 is 2.
     */
    private String withdraw_fee;
    private String withdraw_tax;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMethod_type() {
        return method_type;
    }

    public void setMethod_type(String method_type) {
        this.method_type = method_type;
    }

    public String getWithdraw_fee() {
        return withdraw_fee;
    }

    public void setWithdraw_fee(String withdraw_fee) {
        this.withdraw_fee = withdraw_fee;
    }

    public String getWithdraw_tax() {
        return withdraw_tax;
    }

    public void setWithdraw_tax(String withdraw_tax) {
        this.withdraw_tax = withdraw_tax;
    }
}
