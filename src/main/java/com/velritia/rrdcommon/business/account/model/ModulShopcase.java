package com.velritia.rrdcommon.business.account.model;

/**
 * Home block "shopcase": a titled row of picture links.
 */
public class ModulShopcase extends ModulSlide {

    /**
     * A title on top of the picture list inherited from ModulSlide.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
