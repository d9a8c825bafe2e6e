/*
 * Holds one consumer order's display fields. Every field, even the goods count and the amount, is
 * a String stored exactly as set. Formatting or number parsing is left to the reader, as
 * GuideConsumerOrderAdapter does when it passes the amount through StringUtil.parseAmountToStr.
 */
package com.velritia.rrdcommon.business.integral.model;

/**
 * An order placed by one of the guide's consumers (GUIDE_CONSUMER_ORDER_LIST data.data).
 */
public class GuideConsumerOrder {

    private String order_sn;
    private String order_status_text;
    private String nickname;
    private String created_at;
    /**
     * A goods count kept as text; the adapter splices it unchanged into the summary line.
     */
    private String goods_num;
    /**
     * The raw amount string; only the adapter turns it into display text.
     */
    private String amount;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_status_text() {
        return order_status_text;
    }

    public void setOrder_status_text(String order_status_text) {
        this.order_status_text = order_status_text;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
