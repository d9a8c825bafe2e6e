/*
 * Holds the account fields the server sends, all as strings so each value is kept exactly as it
 * arrives, plus order counts in OrderInfoBean and two lists of MineFunc entries. Every member is a
 * plain getter and setter pair with no checks, so handling null or format problems is left to the
 * code that reads them. The class and its nested class are Serializable, so a whole account can
 * travel in an Intent or Bundle, provided the MineFunc entries are Serializable too.
 */
package com.velritia.rrdcommon.business.account.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's account as the server shows it (user info).
 */
public class AccountInfo implements Serializable {

    private String avatar;
    private String name;
    private String member_account;
    private String mobile;
    private String gender;
    private String city;
    /**
     * sign_status is kept as text and nothing here maps it to a boolean, so callers compare the
     * string themselves.
     */
    private String sign_status;
    private String sign_url;
    /**
     * balance, credit and coupon are strings, not numbers. Arithmetic needs parsing by the caller,
     * and a non-numeric value fails there, not when it is set.
     */
    private String balance;
    private String credit;
    private String coupon;
    /**
     * is_guider, is_guider_disable and is_crystal are flags stored as strings. No default is set,
     * so an absent field reads as null, not as a false value.
     */
    private String is_guider;
    private String is_guider_disable;
    private String is_crystal;
    private String crystal_balance;
    /**
     * vipcard and level_name are stored as received, with no link between them checked here.
     */
    private String vipcard;
    private String level_name;
    /**
     * order_info is null when it was never set; the getter does not create an empty one.
     */
    private OrderInfoBean order_info;
    /**
     * activity and other return the same list objects that were set, not copies, so changing a
     * returned list changes this account.
     */
    private List<MineFunc> activity;
    private List<MineFunc> other;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMember_account() {
        return member_account;
    }

    public void setMember_account(String member_account) {
        this.member_account = member_account;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSign_status() {
        return sign_status;
    }

    public void setSign_status(String sign_status) {
        this.sign_status = sign_status;
    }

    public String getSign_url() {
        return sign_url;
    }

    public void setSign_url(String sign_url) {
        this.sign_url = sign_url;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getIs_guider() {
        return is_guider;
    }

    public void setIs_guider(String is_guider) {
        this.is_guider = is_guider;
    }

    public String getIs_guider_disable() {
        return is_guider_disable;
    }

    public void setIs_guider_disable(String is_guider_disable) {
        this.is_guider_disable = is_guider_disable;
    }

    public String getIs_crystal() {
        return is_crystal;
    }

    public void setIs_crystal(String is_crystal) {
        this.is_crystal = is_crystal;
    }

    public String getCrystal_balance() {
        return crystal_balance;
    }

    public void setCrystal_balance(String crystal_balance) {
        this.crystal_balance = crystal_balance;
    }

    public String getVipcard() {
        return vipcard;
    }

    public void setVipcard(String vipcard) {
        this.vipcard = vipcard;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public List<MineFunc> getActivity() {
        return activity;
    }

    public void setActivity(List<MineFunc> activity) {
        this.activity = activity;
    }

    public List<MineFunc> getOther() {
        return other;
    }

    /**
     * Replaces the whole list reference; passing null leaves the account with no other entries
     * rather than an empty list.
     */
    public void setOther(List<MineFunc> other) {
        this.other = other;
    }

    /**
     * The counts of the user's orders by state.
     */
    public static class OrderInfoBean implements Serializable {

        /**
         * Each count is a string as received, so parse it before comparing or adding. A null count
         * means the field was absent, not zero.
         */
        private String toPayCount;
        private String toSendCount;
        private String sendCount;
        /**
         * sussCount is kept under that exact name, and the getter and setter mirror it, so
         * renaming it changes which field a bean mapper fills.
         */
        private String sussCount;
        private String refundCount;

        public String getToPayCount() {
            return toPayCount;
        }

        public void setToPayCount(String toPayCount) {
            this.toPayCount = toPayCount;
        }

        public String getToSendCount() {
            return toSendCount;
        }

        public void setToSendCount(String toSendCount) {
            this.toSendCount = toSendCount;
        }

        public String getSendCount() {
            return sendCount;
        }

        public void setSendCount(String sendCount) {
            this.sendCount = sendCount;
        }

        public String getSussCount() {
            return sussCount;
        }

        public void setSussCount(String sussCount) {
            this.sussCount = sussCount;
        }

        public String getRefundCount() {
            return refundCount;
        }

        public void setRefundCount(String refundCount) {
            this.refundCount = refundCount;
        }
    }
}
