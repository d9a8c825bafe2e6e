/*
 * Holds what a logistics screen shows for a shipment: an InfoBean with the carrier name and
 * tracking number, a list of GoodsBean for the items shipped, and a list of DataBean for the
 * tracking entries. All values are strings or lists, null until set, and no formatting or checks
 * happen here. Callers must handle a null info and null or empty lists.
 */
package com.velritia.rrdcommon.business.goods.model;

import java.util.List;

/**
 * 物流信息：快递公司与单号、订单商品、物流轨迹
 */
public class LogisticsBean {
    /**
     * A single object, not a list: one carrier and number for the whole shipment.
     */
    private InfoBean info;
    /**
     * The shipped items, each with its own picture, name, price, quantity and spec text.
     */
    private List<GoodsBean> goods;
    /**
     * Tracking entries, kept in the order they were set; nothing here sorts them.
     */
    private List<DataBean> data;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class InfoBean {
        private String logis_name;
        private String logis_no;

        public String getLogis_name() {
            return logis_name;
        }

        public void setLogis_name(String logis_name) {
            this.logis_name = logis_name;
        }

        public String getLogis_no() {
            return logis_no;
        }

        public void setLogis_no(String logis_no) {
            this.logis_no = logis_no;
        }
    }

    public static class GoodsBean {
        private String goods_img;
        private String goods_name;
        private String price;
        /**
         * Kept as text like price, so it is shown as received and never summed here.
         */
        private String quantity;
        /**
         * The spec text of the item, kept whole rather than split.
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
            return props;
        }

        public void setProps(String props) {
            this.props = props;
        }
    }

    /**
     * One tracking entry; context, ftime and status are stored exactly as given.
     */
    public static class DataBean {
        private String context;
        private String ftime;
        private String status;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getFtime() {
            return ftime;
        }

        public void setFtime(String ftime) {
            this.ftime = ftime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
