/*
 * Holds one gift package's fields as plain strings, each stored and returned as is through its own
 * getter and setter. Because it is Serializable, a whole gift can be put into an Intent or Bundle.
 */
package com.velritia.rrdcommon.base.model;

import java.io.Serializable;

/**
 * A gift package waiting for the user.
 */
public class GiftBean implements Serializable {

    private String id;
    private String img;
    private String flow_img;
    private String name;
    /**
     * start_at and end_at stay the strings they arrive as. Nothing here parses or compares them,
     * so checking whether a gift is current is up to the caller.
     */
    private String start_at;
    private String end_at;
    /**
     * bgcolor is raw text too, and no colour parsing happens here. A null or malformed value
     * surfaces only where the caller converts it.
     */
    private String bgcolor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getFlow_img() {
        return flow_img;
    }

    public void setFlow_img(String flow_img) {
        this.flow_img = flow_img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }
}
