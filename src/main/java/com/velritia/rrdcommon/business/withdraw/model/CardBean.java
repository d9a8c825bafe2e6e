/*
 * A Serializable bean for one bound bank card, with every field stored as a string. getDisplayInfo
 * is the only computed member. It builds a card's label from the bank name and the last four
 * characters of the account number, and accepts null in either.
 */
package com.velritia.rrdcommon.business.withdraw.model;

import java.io.Serializable;

/**
 * A bank card the user has bound for withdrawals, as the card list gives it.
 */
public class CardBean implements Serializable {

    private String id;
    private String is_default;
    private String is_perfect;
    private String url;
    private String account_name;
    private String account_no;
    private String bank_id;
    private String bank_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getIs_perfect() {
        return is_perfect;
    }

    public void setIs_perfect(String is_perfect) {
        this.is_perfect = is_perfect;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getAccount_no() {
        return account_no;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    /**
     * 银行名加卡号尾号，如 "招商银行(尾号1234)"
     */
    public String getDisplayInfo() {
        // A null account number is treated as empty, so the substring below never sees null.
        String no = account_no == null ? "" : account_no;
        // Example: bank_name "X银行" with account_no "6222001234" gives "X银行(尾号1234)". A number of
        // four or fewer characters is shown whole, since the start index is clamped at 0, so "12"
        // gives "(尾号12)" after the name. A null bank name leaves only the parenthesised part.
        return (bank_name == null ? "" : bank_name) + "(尾号" + no.substring(Math.max(0, no.length() - 4)) + ")";
    }
}
