/*
 * Models one cart group as the activity type code, the activity's info and the group's cart lines,
 * each with only a getter and setter. ActivityInfoBean carries the group's discount fields and
 * ListBean one cart line. ListBean's checked flag is the one primitive field, so it starts as
 * false while every other field starts as null. AttributesListBean has no fields, so a parsed
 * attribute entry carries no data here; only whether the list is null and how many entries it
 * holds can be read from it.
 */
package com.velritia.rrdcustomize.goods.model;

import java.util.List;

/**
 * A group of the cart (GET_SHOPPING_CART data.data): goods under one discount activity
 * (activity_type "0" 满减, "1" 满件, "-1" none) and the goods themselves.
 */
public class ShoppingCartBean {

    /**
     * Compared as text; an unset value stays null, which matches none of the codes listed above.
     */
    private String activity_type;
    private ActivityInfoBean activity_info;
    private List<ListBean> list;

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public ActivityInfoBean getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(ActivityInfoBean activity_info) {
        this.activity_info = activity_info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The group's discount: difference is what is still missing to reach it, url its page.
     */
    public static class ActivityInfoBean {

        private String id;
        private String title;
        /**
         * Text, not a number; the remaining amount needs parsing before it is compared or used in
         * arithmetic.
         */
        private String difference;
        private String url;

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

        public String getDifference() {
            return difference;
        }

        public void setDifference(String difference) {
            this.difference = difference;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One cart line. status "1" marks goods no longer on sale; checked is the screen's own state.
     */
    public static class ListBean {

        private String id;
        private String goods_id;
        private String product_id;
        /**
         * quantity, price and stock are all text, so checks such as quantity against stock need
         * parsing by the caller.
         */
        private String quantity;
        private String status;
        private String price;
        private String stock;
        private String prop;
        private String goods_title;
        private String img;
        /**
         * May be null or empty; its entries carry nothing beyond their count, since
         * AttributesListBean declares no fields.
         */
        private List<AttributesListBean> attributes_list;
        /**
         * Primitive, so every new line starts unchecked until setChecked is called; the boolean
         * accessor is named isChecked rather than getChecked.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getProp() {
            return prop;
        }

        public void setProp(String prop) {
            this.prop = prop;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public List<AttributesListBean> getAttributes_list() {
            return attributes_list;
        }

        public void setAttributes_list(List<AttributesListBean> attributes_list) {
            this.attributes_list = attributes_list;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * One attribute (spec) of the goods; its presence lets the line's spec be changed.
         */
        public static class AttributesListBean {
        }
    }
}
