/*
 * Holds one payment option as four strings with getters and setters and no logic; every value is
 * null until its setter runs.
 */
package com.velritia.rrdcustomize.account.model;

/**
 * A way to pay for a VIP card (code "wxpay3" WeChat, "alipay" Alipay).
 */
public class PayType {

    private String id;
    private String name;
    private String icon;
    /**
     * Compared as plain text; no mapping from a code to a payment path lives here.
     */
    private String code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
