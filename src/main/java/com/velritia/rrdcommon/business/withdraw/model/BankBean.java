package com.velritia.rrdcommon.business.withdraw.model;

/**
 * A bank a card can be opened at: its code and name.
 */
public class BankBean {

    /**
     * Both values are kept as received, and nothing here checks them for null.
     */
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
