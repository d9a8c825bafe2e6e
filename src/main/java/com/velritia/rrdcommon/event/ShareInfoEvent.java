/*
 * Carries share data from a web page. The goods info is attached separately through setInfo when
 * goods are shared. Unlike the other events it does not extend BaseEvent, so it has no event type.
 */
package com.velritia.rrdcommon.event;

import com.velritia.rrdcommon.business.account.model.GoodsInfo;

/**
 * 网页给出的分享数据；分享的是商品时带上商品信息（用于二维码卡片）。
 */
public class ShareInfoEvent {
    private String detailURL;
    private String iconURL;
    private String title;
    private String description;
    /**
     * Stays null unless setInfo is called. Receivers must check it before building a goods card.
     */
    private GoodsInfo info;

    public ShareInfoEvent(String detailURL, String iconURL, String title, String description) {
        this.detailURL = detailURL;
        this.iconURL = iconURL;
        this.title = title;
        this.description = description;
    }

    public String getDetailURL() {
        return detailURL;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public GoodsInfo getInfo() {
        return info;
    }

    public void setInfo(GoodsInfo info) {
        this.info = info;
    }
}
