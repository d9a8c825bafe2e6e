package com.velritia.rrdcustomize.account.model;

import java.io.Serializable;

/**
 * An entry of the tweeter centre's grid: its icon and name, and the screen (btn_type) or page
 * (url) it opens.
 */
public class TweeterCenter implements Serializable {

    private String name;
    private String icon;
    /**
     * An entry may carry a url, a btn_type or both. Nothing here decides which one takes effect.
     */
    private String url;
    private String btn_type;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBtn_type() {
        return btn_type;
    }

    public void setBtn_type(String btn_type) {
        this.btn_type = btn_type;
    }
}
