/*
 * Holds one guess record with its raw fields, and adds getCst* methods that turn those fields into
 * display text: a count phrase, a status label, formatted prices and the remaining seconds. The
 * getCst* methods only read fields through the plain getters and change no state, so they can be
 * called in any order. Serializable, so a record can be written with Java serialization.
 */
package com.velritia.rrdcustomize.account.model;

import android.text.SpannableString;

import com.velritia.rrdcommon.utils.TextFormatUtil;

import java.io.Serializable;

/**
 * 竞猜记录. The getCst* methods adapt the raw API fields for display; the plain getters and
 * setters mirror the JSON keys.
 */
public class MyGuess implements Serializable {

    private String id;
    private String guess_id;
    private String goods_title;
    private String goods_img;
    private String price;
    private String original_price;
    private String guess_count;
    /**
     * 1 未猜中, 2 竞猜中, 3 已猜中待下单, 4 已下单
     */
    private String guess_status;
    /**
     * 订单过期剩余时间（秒）, at the time of the request
     */
    private long remaining_time;
    private String detail_url;

    /* -----接口字段转换 开始----- */

    // 竞猜次数
    public String getCstGuessCount() {
        // Only null gives an empty string. For example "3" becomes 竞猜3次, and an empty string still
        // gives 竞猜次.
        return getGuess_count() == null ? "" : "竞猜" + getGuess_count() + "次";
    }

    // 竞猜状态
    public String getCstGuessStatus() {
        String text = "";
        // Null is mapped to an empty string first because a String switch throws
        // NullPointerException on null. Unknown codes such as "5" match no case and return an
        // empty string.
        switch (getGuess_status() == null ? "" : getGuess_status()) {
            case "1":
                text = "未猜中";
                break;
            case "2":
                text = "竞猜中";
                break;
            case "3":
                text = "已猜中";
                break;
            case "4":
                text = "已下单";
                break;
        }
        return text;
    }

    // 商品图片
    public String getCstPhotoUrl() {
        return getGoods_img();
    }

    // 商品名称
    public String getCstName() {
        return getGoods_title();
    }

    // 竞猜价格
    public SpannableString getCstPrice() {
        // Formatting is left to TextFormatUtil; the raw price string is passed as it stands.
        return TextFormatUtil.formatPrice(getPrice());
    }

    // 原价
    public CharSequence getCstOriginPrice() {
        return TextFormatUtil.formatOldPrice(getOriginal_price());
    }

    // 剩余时间（秒）
    public long getCstRemainingTime() {
        // Returns the stored value unchanged; nothing here subtracts the time passed since it was
        // set.
        return getRemaining_time();
    }

    /* -----接口字段转换 开始/结束----- */

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGuess_id() {
        return guess_id;
    }

    public void setGuess_id(String guess_id) {
        this.guess_id = guess_id;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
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

    public String getGuess_count() {
        return guess_count;
    }

    public void setGuess_count(String guess_count) {
        this.guess_count = guess_count;
    }

    public String getGuess_status() {
        return guess_status;
    }

    public void setGuess_status(String guess_status) {
        this.guess_status = guess_status;
    }

    public long getRemaining_time() {
        return remaining_time;
    }

    public void setRemaining_time(long remaining_time) {
        this.remaining_time = remaining_time;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }
}
