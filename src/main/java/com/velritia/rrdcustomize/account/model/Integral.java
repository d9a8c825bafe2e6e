/*
 * Holds one points record as three strings with getters and setters and no logic.
 */
package com.velritia.rrdcustomize.account.model;

/**
 * One points record: what it was for, when, and the points (+/-).
 */
public class Integral {

    private String memo;
    private String created_at;
    /**
     * Stored as text, so the sign must be read from the string itself.
     */
    private String credit;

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

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }
}
