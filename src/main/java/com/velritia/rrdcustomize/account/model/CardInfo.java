/*
 * Holds the VIP card's display values as six strings with getters and setters and no logic, so
 * every value stays null until set and nothing is parsed or checked.
 */
package com.velritia.rrdcustomize.account.model;

/**
 * The user's VIP card as the VIP card screen shows it.
 */
public class CardInfo {

    private String avatar;
    private String name;
    private String level_name;
    private String level_at;
    private String description;
    /**
     * Kept as text; any arithmetic with it needs parsing first.
     */
    private String discount;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getLevel_at() {
        return level_at;
    }

    public void setLevel_at(String level_at) {
        this.level_at = level_at;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
