package com.velritia.rrdcommon.business.account.model;

/**
 * One record of the sugar points history: what it was for, the points (+/-) and when.
 */
public class SugarItem {

    private String memo;
    /**
     * Signed points as text; SugarListAdapter parses it and shows values above zero in red.
     */
    private String crystal;
    /**
     * Time as text, shown unchanged.
     */
    private String created_at;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCrystal() {
        return crystal;
    }

    public void setCrystal(String crystal) {
        this.crystal = crystal;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
