/*
 * Carries one purchase record, with its order, goods, pricing, timing and status fields, as a
 * serializable bean of strings filled through setters. The getCst methods adapt these for display:
 * most return a field unchanged, the price is handed to TextFormatUtil for a styled string, and
 * the status text is derived from is_over. No method here checks or converts the raw values, so
 * callers see exactly what was set, nulls included.
 */
package com.velritia.rrdcustomize.account.model;

import android.text.SpannableString;

import com.velritia.rrdcommon.utils.TextFormatUtil;

import java.io.Serializable;

public class StairBuy implements Serializable {
    private String id;
    private String return_cash_id;
    private String order_id;
    private String order_sn;
    private String goods_title;
    private String sku_title;
    private String pay_status;
    private String goods_img;
    private String activity_price;
    private String start_time;
    private String end_time;
    private String manual_close;
    private String title;
    private String is_over;
    private String order_status;
    private String order_detail_url;
    private String goods_detail_url;

    public String getCstPhotoUrl() {
        return getGoods_img();
    }

    public String getCstName() {
        // The display name comes from title, not from goods_title or sku_title.
        return getTitle();
    }

    public SpannableString getCstPrice() {
        // Formatting is left entirely to TextFormatUtil.formatPrice; how a null or non-numeric
        // activity_price is handled is decided there.
        return TextFormatUtil.formatPrice(this.getActivity_price());
    }

    public String getCstStatus() {
        // Reads pay_status, while getCstStatusText reads is_over, so the two getters report
        // different fields.
        return getPay_status();
    }

    public String getCstStatusText() {
        // The empty initial value is always overwritten, since the switch has a default branch.
        String text = "";
        // A null is_over is switched on as an empty string, so a missing field falls through
        // to default.
        switch (getIs_over() == null ? "" : getIs_over()) {
            // Only the exact string "1" counts as in progress; "0", "true", " 1" or any other
            // value shows the ended label.
            case "1":
                text = "活动中";
                break;
            default:
                text = "已结束";
                break;
        }
        return text;
    }

    /**
     * Order and goods pages use separate URL fields; each is returned raw with no fallback when
     * unset.
     */
    public String getCstOrderDetailUrl() {
        return getOrder_detail_url();
    }

    public String getCstDetailUrl() {
        return getGoods_detail_url();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReturn_cash_id() {
        return return_cash_id;
    }

    public void setReturn_cash_id(String return_cash_id) {
        this.return_cash_id = return_cash_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getSku_title() {
        return sku_title;
    }

    public void setSku_title(String sku_title) {
        this.sku_title = sku_title;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getActivity_price() {
        return activity_price;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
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

    public String getManual_close() {
        return manual_close;
    }

    public void setManual_close(String manual_close) {
        this.manual_close = manual_close;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIs_over() {
        return is_over;
    }

    public void setIs_over(String is_over) {
        this.is_over = is_over;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_detail_url() {
        return order_detail_url;
    }

    public void setOrder_detail_url(String order_detail_url) {
        this.order_detail_url = order_detail_url;
    }

    public String getGoods_detail_url() {
        return goods_detail_url;
    }

    public void setGoods_detail_url(String goods_detail_url) {
        this.goods_detail_url = goods_detail_url;
    }
}
