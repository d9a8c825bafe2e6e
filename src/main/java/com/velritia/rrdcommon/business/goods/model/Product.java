/*
 * Describes a goods item's specs for selection. goods_props lists the spec groups, each holding
 * GpsBean values. products lists each purchasable product, with a props string that names one
 * value per group. SpecItemAdapter reads and writes GpsBean status to track the user's choice,
 * sets parentId, and matches the chosen values against products' props and stock to enable values.
 * The getCst… methods format price, stock and picture for display.
 */
package com.velritia.rrdcommon.business.goods.model;

import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.TextFormatUtil;

import java.text.MessageFormat;
import java.util.List;

/**
 * 商品规格（SKU）：规格组与各款式，由 GOODS_SKU 的 data 解析而来。
 */
public class Product {
    /**
     * Fields of the item as a whole, separate from the per-product price and stock in products.
     */
    private String id;
    private String price;
    private String stock;
    private String img;
    /**
     * Spec groups, such as colour and size; SpecItemAdapter walks this list to collect the other
     * groups' choices.
     */
    private List<GoodsPropsBean> goods_props;
    /**
     * Every purchasable product; each product's props entries are matched against the chosen
     * values.
     */
    private List<ProductsBean> products;

    public String getCstPhotoUrl() {
        // parseImageUrl may return null, and that is turned into "" so image loaders get an empty
        // string instead of null.
        String url = BaseURLConstant.parseImageUrl(img);
        return url == null ? "" : url;
    }

    public CharSequence getCstPrice() {
        // Formatting is left entirely to TextFormatUtil; the raw price string is passed as it is.
        return TextFormatUtil.formatPrice(price);
    }

    public CharSequence getCstStock() {
        // MessageFormat inserts stock as it is; a null stock is printed as the text "null".
        return MessageFormat.format("库存：{0}", stock);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<GoodsPropsBean> getGoods_props() {
        return goods_props;
    }

    public void setGoods_props(List<GoodsPropsBean> goods_props) {
        this.goods_props = goods_props;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * 规格组（如颜色、尺码）及其可选值
     */
    public static class GoodsPropsBean {
        /**
         * The group id, which forms the left half of each "groupId:valueId" pair in a product's
         * props.
         */
        private String id;
        private String name;
        private List<GpsBean> gps;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<GpsBean> getGps() {
            return gps;
        }

        public void setGps(List<GpsBean> gps) {
            this.gps = gps;
        }

        /**
         * 规格值；status "1" 为已选，parentId 为所属规格组的 id
         */
        public static class GpsBean {
            /**
             * The value id, the right half of the pair.
             */
            private String prop_vid;
            private String prop_value;
            /**
             * "1" marks the chosen value; SpecItemAdapter writes "0" and "1" here when a value is
             * clicked.
             */
            private String status;
            /**
             * Filled in by SpecItemAdapter's constructor with the group id, not set anywhere in
             * this class.
             */
            private String parentId;

            public String getProp_vid() {
                return prop_vid;
            }

            public void setProp_vid(String prop_vid) {
                this.prop_vid = prop_vid;
            }

            public String getProp_value() {
                return prop_value;
            }

            public void setProp_value(String prop_value) {
                this.prop_value = prop_value;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }
        }
    }

    /**
     * 款式：props 为 "规格组id:规格值id;…"
     */
    public static class ProductsBean {
        private String id;
        private String goods_id;
        /**
         * Entries are "groupId:valueId" pairs joined by ";", for example "1:3;2:5"; matching
         * depends on this exact format.
         */
        private String props;
        private String props_str;
        private String price;
        /**
         * A string; SpecItemAdapter parses it with StringUtil.parseInt and treats 0 or less as out
         * of stock.
         */
        private String stock;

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

        public String getProps() {
            return props;
        }

        public void setProps(String props) {
            this.props = props;
        }

        /** Whether props holds the "groupId:valueId" pair whole, as one of its ";"-separated entries. */
        public boolean hasProp(String pair) {
            // Wrapping both sides in ";" anchors the match: props "1:3;2:15" becomes ";1:3;2:15;",
            // which does not contain ";2:1;", so "2:1" is false even though the raw string
            // contains "2:1".
            return (";" + props + ";").contains(";" + pair + ";");
        }

        public String getProps_str() {
            return props_str;
        }

        public void setProps_str(String props_str) {
            this.props_str = props_str;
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
    }
}
