/*
 * Holds one goods record as the server sends it, with every scalar as a string and each repeated
 * part as a list of small nested beans: images, labels, properties, and a comment summary that
 * itself nests comment entries and their images. Getters and setters only store and return
 * references, with no defaults, so any field or list that was never set reads as null. Every
 * nested class is Serializable as well, so the whole record, nesting included, can be passed in an
 * Intent or Bundle. A new nested field type must also be Serializable, or writing the record
 * fails.
 */
package com.velritia.rrdcommon.business.account.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情（GET_GOODS_INFO 的 data）；h5Url 由客户端设置，是二维码卡片的链接。
 */
public class GoodsInfo implements Serializable {
    private String id;
    private String title;
    private String img;
    private String url;
    private String intro;
    private String description;
    /**
     * price, original_price and ump_price are text that keeps the server's formatting. Parse them
     * before comparing: "9.90" and "9.9" are different strings but the same amount.
     */
    private String price;
    private String original_price;
    private String ump_price;
    /**
     * postage is a single string, separate from the fee_postage list further down; neither is
     * derived from the other here.
     */
    private String postage;
    /**
     * stock and total_csale are counts held as strings. "0" is a non-empty string, so
     * EmptyUtils.isEmpty cannot tell an item with no stock from one that has some.
     */
    private String stock;
    private String total_csale;
    /**
     * is_sku, app_show, vip and repurchase are flags in text form. No value is assumed for them,
     * so null means the field was never set.
     */
    private String is_sku;
    private String app_show;
    private String vip;
    /**
     * vip_discount and repurchase_price are stored independently of vip and repurchase. Nothing
     * here checks that they agree.
     */
    private String vip_discount;
    private String repurchase;
    private String repurchase_price;
    /**
     * component_data is held as one unparsed string, and this class never looks inside it.
     */
    private String component_data;
    private String shop_name;
    /**
     * imgs holds ImgsBean wrappers, not bare strings, so each picture address is read through
     * getImg() on an element.
     */
    private List<ImgsBean> imgs;
    private List<GoodsLabelBean> goods_label;
    private List<GoodsPropsBean> goods_props;
    /**
     * discount_info and fee_postage are plain string lists, unlike the bean lists above, so their
     * entries are used as they are.
     */
    private List<String> discount_info;
    private List<String> fee_postage;
    /**
     * comment is null when it was never set. The comment entries and their images are reached only
     * through it, two levels down.
     */
    private CommentBean comment;
    private String h5Url;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getUmp_price() {
        return ump_price;
    }

    public void setUmp_price(String ump_price) {
        this.ump_price = ump_price;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getTotal_csale() {
        return total_csale;
    }

    public void setTotal_csale(String total_csale) {
        this.total_csale = total_csale;
    }

    public String getIs_sku() {
        return is_sku;
    }

    public void setIs_sku(String is_sku) {
        this.is_sku = is_sku;
    }

    public String getApp_show() {
        return app_show;
    }

    public void setApp_show(String app_show) {
        this.app_show = app_show;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getVip_discount() {
        return vip_discount;
    }

    public void setVip_discount(String vip_discount) {
        this.vip_discount = vip_discount;
    }

    public String getRepurchase() {
        return repurchase;
    }

    public void setRepurchase(String repurchase) {
        this.repurchase = repurchase;
    }

    public String getRepurchase_price() {
        return repurchase_price;
    }

    public void setRepurchase_price(String repurchase_price) {
        this.repurchase_price = repurchase_price;
    }

    public String getComponent_data() {
        return component_data;
    }

    public void setComponent_data(String component_data) {
        this.component_data = component_data;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    /**
     * The same list object that was set is returned, not a copy, so changes made through it affect
     * this record.
     */
    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }

    public List<GoodsLabelBean> getGoods_label() {
        return goods_label;
    }

    public void setGoods_label(List<GoodsLabelBean> goods_label) {
        this.goods_label = goods_label;
    }

    public List<GoodsPropsBean> getGoods_props() {
        return goods_props;
    }

    public void setGoods_props(List<GoodsPropsBean> goods_props) {
        this.goods_props = goods_props;
    }

    public List<String> getDiscount_info() {
        return discount_info;
    }

    public void setDiscount_info(List<String> discount_info) {
        this.discount_info = discount_info;
    }

    public List<String> getFee_postage() {
        return fee_postage;
    }

    public void setFee_postage(List<String> fee_postage) {
        this.fee_postage = fee_postage;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public String getH5Url() {
        return h5Url;
    }

    /**
     * setH5Url overwrites any link already stored. Nothing else in this class fills the field, so
     * it stays null until this is called.
     */
    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    /**
     * 轮播图
     */
    public static class ImgsBean implements Serializable {
        /**
         * Mirrors one entry of the imgs list, an object holding a single img field.
         */
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * 服务标签
     */
    public static class GoodsLabelBean implements Serializable {
        private String title;
        /**
         * title and logo are separate strings with no check between them, so a label may carry a
         * title with a null logo or the reverse.
         */
        private String logo;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }

    /**
     * 商品参数
     */
    public static class GoodsPropsBean implements Serializable {
        /**
         * One property is a name with its prop_value, both text, kept in the order of the list
         * they arrive in.
         */
        private String name;
        private String prop_value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProp_value() {
            return prop_value;
        }

        public void setProp_value(String prop_value) {
            this.prop_value = prop_value;
        }
    }

    /**
     * 评价：总数和前几条
     */
    public static class CommentBean implements Serializable {
        /**
         * comment_count is its own string, not the size of comment_list. Show the total from it
         * rather than from the list length.
         */
        private String comment_count;
        private List<CommentListBean> comment_list;

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        public void setComment_list(List<CommentListBean> comment_list) {
            this.comment_list = comment_list;
        }

        /**
         * One comment entry: the writer's nickname and portrait, the text, created_at kept as the
         * string received, and the pictures attached to it.
         */
        public static class CommentListBean implements Serializable {
            private String nickname;
            private String content;
            private String created_at;
            private String portrait;
            /**
             * img is a list of ImgBean, which has the same one-field shape as ImgsBean but is a
             * separate class, so lists of the two are not interchangeable.
             */
            private List<ImgBean> img;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public List<ImgBean> getImg() {
                return img;
            }

            public void setImg(List<ImgBean> img) {
                this.img = img;
            }

            /**
             * Wraps a single picture of a comment in an object with one img field. Like every
             * other field here, it is null until set.
             */
            public static class ImgBean implements Serializable {
                private String img;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }
        }
    }
}
