/*
 * A plain holder with no logic. The two nested beans are filled through setters and read back
 * through getters, with nothing validated or derived. Every field is a String and stays null until
 * it is set.
 */
package com.velritia.rrdcustomize.kefu.model;

/**
 * 在线咨询时传给客服系统的 ecInfo：访客信息（ecv）和正在看的商品（ecg）。
 */
public class ChatBean {
    /**
     * Stays null until setEcv is called. The getter returns the same object that was stored, so
     * changes made to it afterwards show through this bean.
     */
    private EcvBean ecv;
    /**
     * Can be left null; nothing in this class requires both parts to be set.
     */
    private EcgBean ecg;

    public EcvBean getEcv() {
        return ecv;
    }

    public void setEcv(EcvBean ecv) {
        this.ecv = ecv;
    }

    public EcgBean getEcg() {
        return ecg;
    }

    public void setEcg(EcgBean ecg) {
        this.ecg = ecg;
    }

    /**
     * 访客信息
     */
    public static class EcvBean {
        /**
         * Every visitor field is a String, so this class checks no format; callers must supply
         * values already written the way the receiver expects.
         */
        private String vipNo;
        private String vipName;
        private String gender;
        private String address;
        private String phone;
        /**
         * lastLoginTime, birthday and regTime are held as plain text, so the date format is
         * entirely up to whoever sets them.
         */
        private String lastLoginTime;
        private String birthday;
        private String regTime;
        /**
         * Text rather than boolean, so its allowed values are whatever callers put in; it is set
         * separately from the same-named field in EcgBean.
         */
        private String isComplete;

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

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public void setLastLoginTime(String lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getRegTime() {
            return regTime;
        }

        public void setRegTime(String regTime) {
            this.regTime = regTime;
        }

        public String getIsComplete() {
            return isComplete;
        }

        public void setIsComplete(String isComplete) {
            this.isComplete = isComplete;
        }
    }

    /**
     * 正在看的商品
     */
    public static class EcgBean {
        /**
         * Every goods field is a String; nothing here parses or checks it.
         */
        private String goodsNo;
        private String goodsName;
        private String goodsPhoto;
        /**
         * The price is kept as text and never parsed, so its formatting, such as decimals or a
         * currency sign, passes through unchanged.
         */
        private String goodsPrice;
        private String attribute;
        /**
         * A single string, so more than one link would have to be joined by the caller.
         */
        private String goodsLinks;
        private String isComplete;

        public String getGoodsNo() {
            return goodsNo;
        }

        public void setGoodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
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

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getGoodsLinks() {
            return goodsLinks;
        }

        public void setGoodsLinks(String goodsLinks) {
            this.goodsLinks = goodsLinks;
        }

        public String getIsComplete() {
            return isComplete;
        }

        public void setIsComplete(String isComplete) {
            this.isComplete = isComplete;
        }
    }
}
