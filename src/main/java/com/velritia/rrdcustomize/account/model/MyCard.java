/*
 * Models a share voucher and derives its display text: an amount SpannableString with shrunk
 * currency and decimal parts, a usage condition from the minimum amount, a fixed title, a scope
 * label from a code and an expiry line. The type field decides whether the amount shows once_issue
 * with a currency unit or discount with a 折 suffix. All raw values are strings set through
 * setters.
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

public class MyCard implements Serializable {
    private String id;
    private String type;//类型  1为满减  2为折扣
    private String once_issue;// 满减金额
    private String discount;// 折扣
    private String start_time;
    private String end_time;
    private String use_minimum_amount;//    使用金额
    private String use_goods_type;// 使用范围
    private String is_use;//  是否可以使用
    private String status;

    /* -------------接口的字段转换-------------*/

    /**
     * 抵用券数值。type=1满减的情况返回格式'￥10'，格式为￥+数字,折扣券为8.9折
     */
    public SpannableString getCstAmount() {
        SpannableString ss;
        // Type "1" uses once_issue; calling equals on the literal keeps a null type from throwing
        // and sends it to the empty branch.
        if ("1".equals(getType())) {
            ss = new SpannableString(MessageFormat.format("{0}{1}", AppTools.getString(R.string.unit_money), getOnce_issue()));
            // Shrinks index 0, where a one-character currency unit sits.
            ss.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.super_small_font_size)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Only when the amount has a decimal point is everything from the point to the end
            // shrunk as well. Example: once_issue "10.50" with a one-character unit gives 6
            // characters, the point at index 3, and indices 3 to 5 shrunk.
            if (ss.toString().contains(".")) {
                ss.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.super_small_font_size)), ss.toString().indexOf("."), ss.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if ("2".equals(getType())) {
            // Discount text is the value plus 折; with discount "8.9" the point is at index 1, so
            // ".9折" is shrunk, suffix included.
            ss = new SpannableString(MessageFormat.format("{0}折", getDiscount()));
            if (ss.toString().contains(".")) {
                ss.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.super_small_font_size)), ss.toString().indexOf("."), ss.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // Any other type, null included, yields an empty span rather than null.
            ss = SpannableString.valueOf("");
        }
        return ss;
    }

    //条件
    public String getCstUseCondition() {
        // Only a parsed value of exactly 0 means no minimum; otherwise the raw string is echoed,
        // so "100" gives 满100使用.
        float minimumAmount = StringUtil.parseFloat(getUse_minimum_amount()); // 使用规则
        return minimumAmount == 0 ? "无条件使用" : MessageFormat.format("满{0}使用", getUse_minimum_amount());
    }

    // 优惠券 标题
    public String getCstTitle() {
        // Fixed label, independent of every field.
        return "分享抵用券";
    }

    public String getCstUseScope() {
        String useScope = "";
        // Codes "2" and "3" share one label, and any other code or a null one gives "".
        switch (getUse_goods_type() == null ? "" : getUse_goods_type()) { // 使用范围
            case "1":
                useScope = "全场通用";
                break;
            case "2":
            case "3":
                useScope = "部分商品可用";
                break;
        }
        return useScope;
    }

    public String getCstValidity() {
        // MessageFormat writes a null argument as the text null, so a missing end_time shows that
        // way.
        return MessageFormat.format("有效期至{0}", getEnd_time());
    }

    public String getCstStatus() {
        return getStatus();
    }

    /* ---------------------------- */

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOnce_issue() {
        return once_issue;
    }

    public void setOnce_issue(String once_issue) {
        this.once_issue = once_issue;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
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

    public String getUse_minimum_amount() {
        return use_minimum_amount;
    }

    public void setUse_minimum_amount(String use_minimum_amount) {
        this.use_minimum_amount = use_minimum_amount;
    }

    public String getUse_goods_type() {
        return use_goods_type;
    }

    public void setUse_goods_type(String use_goods_type) {
        this.use_goods_type = use_goods_type;
    }

    public String getIs_use() {
        return is_use;
    }

    public void setIs_use(String is_use) {
        this.is_use = is_use;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
