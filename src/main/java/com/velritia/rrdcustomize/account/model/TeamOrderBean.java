/*
 * Holds one team order row with getters and setters and no logic. It is Serializable, so it can be
 * written with Java serialization.
 */
package com.velritia.rrdcustomize.account.model;

import java.io.Serializable;

/**
 * A team order row: the order, its bonus and its settlement status (0 待结算, 1 已结算, 2 已退单).
 */
public class TeamOrderBean implements Serializable {

    private String order_id;
    /**
     * order_sn is kept apart from order_id, and neither is checked here.
     */
    private String order_sn;
    /**
     * The only int field; a missing value leaves it 0, which reads the same as the 待结算 status.
     */
    private int status;
    private String show_bonus;
    private String created_at;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShow_bonus() {
        return show_bonus;
    }

    public void setShow_bonus(String show_bonus) {
        this.show_bonus = show_bonus;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
