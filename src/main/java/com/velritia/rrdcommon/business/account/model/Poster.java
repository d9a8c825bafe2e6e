package com.velritia.rrdcommon.business.account.model;

/**
 * A poster made for a template, cached under its key (the template's preview image).
 */
public class Poster {

    /**
     * The template's preview image, so there is one cached poster for each template preview.
     */
    private String key;
    private String spread_img;

    /**
     * Leaves key and spread_img null until they are set.
     */
    public Poster() {
    }

    public Poster(String key, String spread_img) {
        this.key = key;
        this.spread_img = spread_img;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSpread_img() {
        return spread_img;
    }

    public void setSpread_img(String spread_img) {
        this.spread_img = spread_img;
    }
}
