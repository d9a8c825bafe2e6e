/*
 * Holds one goods line as five strings with getters and setters. It is Serializable, so it can be
 * written with Java serialization, for instance into a Bundle.
 */
package com.velritia.rrdcustomize.account.model;

import java.io.Serializable;

/**
 * A goods line of a team order (订单详情).
 */
public class Goods implements Serializable {

    private String id;
    private String title;
    private String img;
    private String price;
    /**
     * Quantity as text; a line total needs price and num parsed before multiplying.
     */
    private String num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
