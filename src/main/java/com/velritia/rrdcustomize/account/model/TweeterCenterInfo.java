/*
 * Holds the tweeter centre's header values as eleven strings with getters and setters and no
 * logic. It is Serializable, so it can be written with Java serialization. Nothing is parsed or
 * checked, so every value is null until set.
 */
package com.velritia.rrdcustomize.account.model;

import java.io.Serializable;

/**
 * The tweeter centre's header (推客中心): shop, level, commissions and what sharing the shop sends.
 */
public class TweeterCenterInfo implements Serializable {

    /**
     * A string flag, not a boolean, so it must be compared as text.
     */
    private String is_disable;
    private String shop_name;
    /**
     * share_content, share_img and share_url are kept together as the pieces of one share.
     */
    private String share_content;
    private String share_img;
    private String share_url;
    private String logo;
    private String level_name;
    /**
     * Each _url field sits beside the value it goes with (level_name, expect_comission); no link
     * is built or checked here.
     */
    private String level_url;
    /**
     * Commission amounts are text, so any arithmetic needs parsing first.
     */
    private String total_comission;
    private String expect_comission;
    private String expect_comission_url;

    public String getIs_disable() {
        return is_disable;
    }

    public void setIs_disable(String is_disable) {
        this.is_disable = is_disable;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getLevel_url() {
        return level_url;
    }

    public void setLevel_url(String level_url) {
        this.level_url = level_url;
    }

    public String getTotal_comission() {
        return total_comission;
    }

    public void setTotal_comission(String total_comission) {
        this.total_comission = total_comission;
    }

    public String getExpect_comission() {
        return expect_comission;
    }

    public void setExpect_comission(String expect_comission) {
        this.expect_comission = expect_comission;
    }

    public String getExpect_comission_url() {
        return expect_comission_url;
    }

    public void setExpect_comission_url(String expect_comission_url) {
        this.expect_comission_url = expect_comission_url;
    }
}
