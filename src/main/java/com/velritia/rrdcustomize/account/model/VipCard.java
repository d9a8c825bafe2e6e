/*
 * Holds a card that can be bought, with its list of duration and price options. It does not
 * implement Serializable, so it cannot be written with Java serialization as it stands.
 */
package com.velritia.rrdcustomize.account.model;

import java.util.List;

/**
 * A VIP card that can be bought, with its durations and prices.
 */
public class VipCard {

    private String id;
    private String level_name;
    /**
     * One entry per duration. It may be null or empty when never set, and no ordering is kept
     * beyond the list's own order.
     */
    private List<MonthBean> month;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public List<MonthBean> getMonth() {
        return month;
    }

    public void setMonth(List<MonthBean> month) {
        this.month = month;
    }

    /**
     * A duration of the card (months) and its price.
     */
    public static class MonthBean {

        private String member_time;
        /**
         * Each entry's price is text, so comparing options needs parsing first.
         */
        private String price;

        public String getMember_time() {
            return member_time;
        }

        public void setMember_time(String member_time) {
            this.member_time = member_time;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
