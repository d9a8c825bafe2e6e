/*
 * Holds one order's detail as plain string fields plus two goods lists, with a getter and setter
 * per field and no logic of its own. The order-level fields and the nested OrderGoodsBean lines
 * are independent objects: nothing here links an item's refund_status to the order's, or derives
 * statusForKst from status and refund_status. Every getter returns the stored reference, so the
 * lists it hands out are the same lists the setters received, and edits made through them reach
 * this bean.
 */
package com.velritia.rrdcustomize.goods.model;

import java.util.List;

/**
 * 订单详情（ORDER_DETAIL 的 data），用于推送给客服系统；statusForKst 是客户端换算出的客服系统订单状态。
 */
public class OrderDetailBeanForKst {
    private String order_sn;
    private String status;
    private String refund_status;
    private String created_at;
    /**
     * Kept as text rather than a number, so formatting and any sum or comparison are left to the
     * caller, and an unset value reads back as null rather than zero.
     */
    private String amount;
    private String consignee;
    private String city_name;
    private String district_name;
    private String address;
    private String payment_name;
    private String mobile;
    /**
     * Ordinary goods and package goods use the same line type. Either list stays null until its
     * setter is called, so readers should check both before iterating.
     */
    private List<OrderGoodsBean> order_goods;
    private List<OrderGoodsBean> order_package_goods;
    /**
     * No member here computes it from status or refund_status; it stays null until setStatusForKst
     * is called.
     */
    private String statusForKst;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<OrderGoodsBean> getOrder_goods() {
        return order_goods;
    }

    public void setOrder_goods(List<OrderGoodsBean> order_goods) {
        this.order_goods = order_goods;
    }

    public List<OrderGoodsBean> getOrder_package_goods() {
        return order_package_goods;
    }

    public void setOrder_package_goods(List<OrderGoodsBean> order_package_goods) {
        this.order_package_goods = order_package_goods;
    }

    public String getStatusForKst() {
        return statusForKst;
    }

    public void setStatusForKst(String statusForKst) {
        this.statusForKst = statusForKst;
    }

    /**
     * 订单里的商品
     */
    public static class OrderGoodsBean {
        private String goods_id;
        private String goods_name;
        private String goods_img;
        private String props;
        /**
         * Quantity and price are strings too, so a line total needs both parsed first.
         */
        private String quantity;
        private String price;
        /**
         * Per-item refund state, held apart from the order-level refund_status; the two are never
         * reconciled in this class.
         */
        private String refund_status;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getProps() {
            return props;
        }

        public void setProps(String props) {
            this.props = props;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRefund_status() {
            return refund_status;
        }

        public void setRefund_status(String refund_status) {
            this.refund_status = refund_status;
        }
    }
}
