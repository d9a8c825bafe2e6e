/*
 * Holds one order from the order list as plain fields, each with a getter and a setter, plus a
 * nested GoodsBean for each line of goods. Every value, counts and money included, is a String, so
 * callers must parse before doing any arithmetic. Nothing is checked or derived here, and a field
 * that is never set stays null.
 */
package com.velritia.rrdcustomize.goods.model;

import java.util.List;

/**
 * An order of the user's order list (GET_ORDER_LIST data.data): number, status texts, totals,
 * which action buttons apply ("1" = shown) and its goods.
 */
public class OrderBean {

    private String id;
    private String order_sn;
    /**
     * refund_status is kept apart from order_status_text; this model does not link the two.
     */
    private String refund_status;
    private String order_status_text;
    private String refund_finished_txt;
    private String goods_num;
    /**
     * amount and shipment_fee are separate fields; nothing here adds them together.
     */
    private String amount;
    private String shipment_fee;
    /**
     * detail_url is stored as received, with no base-URL handling.
     */
    private String detail_url;
    /**
     * The five btn_ flags are independent fields, so more than one may be set at the same time.
     */
    private String btn_delaySend;
    private String btn_deliver;
    private String btn_receipt;
    private String btn_toPay;
    private String btn_viewLogistics;
    /**
     * Stays null when the data carries no goods, so getGoods can return null rather than an empty
     * list.
     */
    private List<GoodsBean> goods;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public String getOrder_status_text() {
        return order_status_text;
    }

    public void setOrder_status_text(String order_status_text) {
        this.order_status_text = order_status_text;
    }

    public String getRefund_finished_txt() {
        return refund_finished_txt;
    }

    public void setRefund_finished_txt(String refund_finished_txt) {
        this.refund_finished_txt = refund_finished_txt;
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

    public String getShipment_fee() {
        return shipment_fee;
    }

    public void setShipment_fee(String shipment_fee) {
        this.shipment_fee = shipment_fee;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getBtn_delaySend() {
        return btn_delaySend;
    }

    public void setBtn_delaySend(String btn_delaySend) {
        this.btn_delaySend = btn_delaySend;
    }

    public String getBtn_deliver() {
        return btn_deliver;
    }

    public void setBtn_deliver(String btn_deliver) {
        this.btn_deliver = btn_deliver;
    }

    public String getBtn_receipt() {
        return btn_receipt;
    }

    public void setBtn_receipt(String btn_receipt) {
        this.btn_receipt = btn_receipt;
    }

    public String getBtn_toPay() {
        return btn_toPay;
    }

    public void setBtn_toPay(String btn_toPay) {
        this.btn_toPay = btn_toPay;
    }

    public String getBtn_viewLogistics() {
        return btn_viewLogistics;
    }

    public void setBtn_viewLogistics(String btn_viewLogistics) {
        this.btn_viewLogistics = btn_viewLogistics;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this order.
     */
    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * Keeps the reference it is given rather than a copy.
     */
    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * One line of goods in an order.
     */
    public static class GoodsBean {

        private String goods_img;
        private String goods_name;
        /**
         * price and quantity are Strings too; for example, "12.50" and "2" must be parsed before a
         * line total can be worked out.
         */
        private String price;
        private String quantity;
        /**
         * props is kept as a single string, as received.
         */
        private String props;

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getProps() {
            // Returns props unchanged; any splitting or formatting is left to the caller.
            return props;
        }

        public void setProps(String props) {
            this.props = props;
        }
    }
}
