/*
 * A plain holder with no logic for an order push: one member, and one order that holds a list of
 * order goods. Every value is set and read through accessors, with nothing validated or derived.
 * Every scalar field is a String and stays null until it is set.
 */
package com.velritia.rrdcustomize.kefu.model;

import java.util.List;

/**
 * 推送给客服系统的订单 ecInfo：会员（ecv）和订单（eco）。
 */
public class EcInfoBean {
    /**
     * A different class from ChatBean.EcvBean, with only two fields, so the two cannot be used in
     * place of each other.
     */
    private EcvBean ecv;
    /**
     * Stays null until setEco is called; the getter returns the stored object itself.
     */
    private EcoBean eco;

    public EcvBean getEcv() {
        return ecv;
    }

    public void setEcv(EcvBean ecv) {
        this.ecv = ecv;
    }

    public EcoBean getEco() {
        return eco;
    }

    public void setEco(EcoBean eco) {
        this.eco = eco;
    }

    /**
     * 会员
     */
    public static class EcvBean {
        private String vipNo;
        private String vipName;

        public String getVipNo() {
            return vipNo;
        }

        public void setVipNo(String vipNo) {
            this.vipNo = vipNo;
        }

        public String getVipName() {
            return vipName;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }
    }

    /**
     * 订单；status：1-已付款、2-已发货、3-已收货、4-重复下单、5-交易关闭、6-退款中、7-已退款
     */
    public static class EcoBean {
        /**
         * Every order field is text, including the time, price and status, so formats are left to
         * the caller.
         */
        private String orderNo;
        private String addTime;
        /**
         * Set on its own and never computed from the goods list, so keeping it equal to the goods'
         * prices times quantities is the caller's job.
         */
        private String totalPrice;
        private String terminalType;
        private String recName;
        private String recAddress;
        private String payWay;
        private String recPhone;
        /**
         * The status codes listed in the class comment are held as text, so a shipped order
         * carries "2", not the number 2.
         */
        private String status;
        /**
         * The list is stored as given and is not copied. It stays null until setGoods is called,
         * so readers must handle null, and later edits to the caller's list show up here.
         */
        private List<GoodsBean> goods;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getTerminalType() {
            return terminalType;
        }

        public void setTerminalType(String terminalType) {
            this.terminalType = terminalType;
        }

        public String getRecName() {
            return recName;
        }

        public void setRecName(String recName) {
            this.recName = recName;
        }

        public String getRecAddress() {
            return recAddress;
        }

        public void setRecAddress(String recAddress) {
            this.recAddress = recAddress;
        }

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public String getRecPhone() {
            return recPhone;
        }

        public void setRecPhone(String recPhone) {
            this.recPhone = recPhone;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns the stored list itself, so callers that add to it change this order's goods.
         */
        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * 订单商品
         */
        public static class GoodsBean {
            private String goodsName;
            private String goodsNo;
            private String goodsAttr;
            /**
             * The quantity is text, like the price next to it; nothing multiplies or checks the
             * two.
             */
            private String goodsNum;
            private String goodsPhoto;
            private String goodsPrice;
            /**
             * Set separately for each order line, independent of the order's own fields.
             */
            private String isComplete;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsNo() {
                return goodsNo;
            }

            public void setGoodsNo(String goodsNo) {
                this.goodsNo = goodsNo;
            }

            public String getGoodsAttr() {
                return goodsAttr;
            }

            public void setGoodsAttr(String goodsAttr) {
                this.goodsAttr = goodsAttr;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(String goodsNum) {
                this.goodsNum = goodsNum;
            }

            public String getGoodsPhoto() {
                return goodsPhoto;
            }

            public void setGoodsPhoto(String goodsPhoto) {
                this.goodsPhoto = goodsPhoto;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getIsComplete() {
                return isComplete;
            }

            public void setIsComplete(String isComplete) {
                this.isComplete = isComplete;
            }
        }
    }
}
