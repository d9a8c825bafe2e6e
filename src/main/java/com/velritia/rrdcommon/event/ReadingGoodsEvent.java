/*
 * Carries the goods being viewed: number, name, price, photo, link and attribute text. All six are
 * set only in the constructor, and no setters exist. The price is kept as a string, as it was
 * given.
 */
package com.velritia.rrdcommon.event;

/**
 * The goods the user is looking at, for the customer-service chat.
 */
public class ReadingGoodsEvent extends BaseEvent {

    private String goodsNo;
    private String goodsName;
    private String goodsPrice;
    private String goodsPhoto;
    private String goodsLinks;
    private String attribute;

    /**
     * All six parameters are strings, so swapping two still compiles. Callers must keep this exact
     * order.
     */
    public ReadingGoodsEvent(String goodsNo, String goodsName, String goodsPrice, String goodsPhoto,
                             String goodsLinks, String attribute) {
        this.goodsNo = goodsNo;
        this.goodsName = goodsName;
        this.goodsPrice = goodsPrice;
        this.goodsPhoto = goodsPhoto;
        this.goodsLinks = goodsLinks;
        this.attribute = attribute;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsPhoto() {
        return goodsPhoto;
    }

    public String getGoodsLinks() {
        return goodsLinks;
    }

    public String getAttribute() {
        return attribute;
    }
}
