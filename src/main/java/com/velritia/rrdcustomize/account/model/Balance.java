package com.velritia.rrdcustomize.account.model;

/**
 * One change of the balance: what it was for, the amount (negative when paid out), its type and
 * when.
 */
public class Balance {

    private String memo;
    /**
     * Kept as text. Nothing here parses it, so its sign and format are exactly what the API sent.
     */
    private String cash;
    private String type;
    /**
     * Text as received. No date parsing is done here.
     */
    private String created_at;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
