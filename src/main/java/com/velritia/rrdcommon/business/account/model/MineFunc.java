/*
 * A plain Serializable value of four strings, each read and written only through its own getter
 * and setter, with no checks. Any field stays null until its setter is called. Being Serializable,
 * an instance can be written out whole with Java serialization.
 */
package com.velritia.rrdcommon.business.account.model;

import java.io.Serializable;

/**
 * A function of the me tab's grid: its icon, kind (btn_type) and page.
 */
public class MineFunc implements Serializable {

    private String icon;
    private String btn_type;
    private String name;
    private String url;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBtn_type() {
        return btn_type;
    }

    public void setBtn_type(String btn_type) {
        this.btn_type = btn_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
