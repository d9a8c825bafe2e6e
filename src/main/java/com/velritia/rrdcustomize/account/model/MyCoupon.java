/*
 * Models a shop coupon and turns its raw string fields into the text a coupon list displays.
 * content_type picks whether coupon_val is shown as a currency amount or a discount, is_condition
 * decides whether a minimum applies while condition supplies it, rang_goods chooses the scope
 * label, and validate is passed on as the status. The amount spans follow the same layout as
 * MyCard's, only reading content_type and coupon_val instead of type and its two value fields.
 */
package com.velritia.rrdcustomize.account.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.R;

import java.io.Serializable;
import java.text.MessageFormat;

public class MyCoupon implements Serializable {

    /**
     * id : 1
     * coupon_id : 1
     * code : GuYs3
     * member_id : 1
     * shop_id : 1
     * status : 1
     * rang_goods : 0
     * coupon_status : 优惠券状态
     * card_color :
     * name : 一张优惠券
     * content_type : 1  优惠券类型 1现金 2折扣
     * coupon_val : 10       优惠券金额
     * is_condition : 0      优惠券使用规则 0无条件   1有条件
     * condition : 0.00
     * validate :              优惠券是否有效
     */

    private String id;
    private String coupon_id;
    private String code;
    private String member_id;
    private String shop_id;
    private String start_time;
    private String end_time;
    /**
     * Carried as given; getCstStatus returns validate, not this field.
     */
    private String status;
    private String rang_goods;
    private String coupon_status;
    private String card_color;
    private String name;
    private String content_type;
    private String coupon_val;
    private String is_condition;
    private String condition;
    private String validate;

    /* -----接口字段转换 开始----- */

    // 抵用券数值
    public SpannableString getCstAmount() {
        SpannableString ss;
        // Content type "1" is cash, so coupon_val follows the currency unit; a null type fails
        // both equals checks and falls to the empty span.
        if ("1".equals(getContent_type())) {
            ss = new SpannableString(MessageFormat.format("{0}{1}", AppTools.getString(R.string.unit_money), getCoupon_val()));
            ss.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.super_small_font_size)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // For a cash value like "10.00" with a one-character unit, the point is at index 3, so
            // ".00" at indices 3 to 5 is shrunk along with the unit at index 0.
            if (ss.toString().contains(".")) {
                ss.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.super_small_font_size)), ss.toString().indexOf("."), ss.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if ("2".equals(getContent_type())) {
            // Content type "2" is a discount: the same coupon_val gets a 折 suffix, so "9.5"
            // becomes 9.5折 with ".5折" shrunk.
            ss = new SpannableString(MessageFormat.format("{0}折", getCoupon_val()));
            if (ss.toString().contains(".")) {
                ss.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.super_small_font_size)), ss.toString().indexOf("."), ss.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // Unknown content types return an empty span, never null.
            ss = SpannableString.valueOf("");
        }
        return ss;
    }

    //条件
    public String getCstUseCondition() {
        // The decision rests on is_condition but the shown minimum is condition, so is_condition
        // "1" with condition "50.00" gives 满50.00使用, while a parsed 0 gives the unconditional
        // text.
        float isCondition = StringUtil.parseFloat(getIs_condition()); // 使用规则
        return isCondition == 0 ? "无条件使用" : MessageFormat.format("满{0}使用", getCondition());
    }

    // 优惠券 标题
    public String getCstTitle() {
        // Title comes from the coupon name, unlike MyCard's fixed title.
        return getName();
    }

    // 优惠券使用范围
    public String getCstUseScope() {
        String useScope;
        // Only "0" means storewide. "1", every other code and a null rang_goods fall to partial.
        switch (getRang_goods() == null ? "" : getRang_goods()) { // 使用范围
            case "0":
                useScope = "全场通用";
                break;
            case "1":
                useScope = "部分商品可用";
                break;
            default:
                useScope = "部分商品可用";
                break;
        }
        return useScope;
    }

    // 优惠券 有效期
    public String getCstValidity() {
        // A null end_time prints as the text null through MessageFormat.
        return MessageFormat.format("有效期至{0}", getEnd_time());
    }

    // 优惠券有效状态 validate
    public String getCstStatus() {
        // Returns validate, not status or coupon_status.
        return getValidate();
    }

    /* -----接口字段转换 开始/结束----- */


    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRang_goods() {
        return rang_goods;
    }

    public void setRang_goods(String rang_goods) {
        this.rang_goods = rang_goods;
    }

    public String getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(String coupon_status) {
        this.coupon_status = coupon_status;
    }

    public String getCard_color() {
        return card_color;
    }

    public void setCard_color(String card_color) {
        this.card_color = card_color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getCoupon_val() {
        return coupon_val;
    }

    public void setCoupon_val(String coupon_val) {
        this.coupon_val = coupon_val;
    }

    public String getIs_condition() {
        return is_condition;
    }

    public void setIs_condition(String is_condition) {
        this.is_condition = is_condition;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }
}
