/*
 * Holds a post's title, description, image, counters and points as a serializable bean of strings
 * filled through setters, and turns some of those fields into display text through the getCst
 * methods. Most getCst methods pass a field straight through, the count methods substitute a
 * fallback when a field is null, and the points methods build labels with MessageFormat, the
 * available-points one also colouring its number red. No getter changes state, so they can be
 * called in any order.
 */
package com.velritia.rrdcustomize.account.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcustomize.R;

import java.io.Serializable;
import java.text.MessageFormat;

public class MyTweet implements Serializable {
    private String id;
    private String article_id;
    private String shop_id;
    private String title;
    private String description;
    private String img;
    private String total_consume_point;
    private String total_favority_count;
    private String total_browse;
    private String total_point;
    private String total_browse_goods;
    private String is_recommended;
    private String created_at;
    /**
     * Kept apart from created_at and never derived from it in this class; getCstDate reads only
     * this field, so it stays null unless setCreatedFormat is called.
     */
    private String createdFormat; // 格式化
    private String tMid;
    private String is_spread_string;
    private String exchange_point;
    private String available_point;

    public String getCstPhotoUrl() {
        return getImg();
    }

    public String getCstContent() {
        return getTitle();
    }

    public String getCstDate() {
        return getCreatedFormat();
    }

    public String getCstPushFlag() {
        return getIs_spread_string();
    }

    public String getCstReadCount() {
        // A null total_browse yields "阅读0" with no space, while a set value gets a space, e.g.
        // "35" gives "阅读 35".
        return getTotal_browse() == null ? "阅读0" : "阅读 " + getTotal_browse();
    }

    public String getCstPraiseCount() {
        // Falls back to "0" only when the count is null; an empty string is returned unchanged.
        return (getTotal_favority_count() == null) ? "0" : String.valueOf(getTotal_favority_count());
    }

    public String getCstGoldCount() {
        return (getTotal_point() == null) ? "0" : String.valueOf(getTotal_point());
    }

    public String getCstExchangeGold() {
        // The argument is a String, so MessageFormat inserts it as is with no digit grouping, and
        // a null exchange_point is rendered as the text null.
        return MessageFormat.format("已兑换积分 {0}",  getExchange_point());
    }
    public SpannableString getCstAvailableGold() {
        String format = MessageFormat.format("可兑换积分 {0}",  getAvailable_point());
        SpannableString string = new SpannableString(format);
        // The red span starts one past the first space and runs to the end, so it covers just the
        // number: for available_point "120" the text is "可兑换积分 120", the space sits at index 5,
        // and indices 6 to 9 are coloured. The label's own space means indexOf cannot return -1
        // here.
        string.setSpan(new ForegroundColorSpan(AppTools.getColor(R.color.red)), string.toString().indexOf(" ") + 1, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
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

    public String getTotal_consume_point() {
        return total_consume_point;
    }

    public void setTotal_consume_point(String total_consume_point) {
        this.total_consume_point = total_consume_point;
    }

    public String getTotal_favority_count() {
        return total_favority_count;
    }

    public void setTotal_favority_count(String total_favority_count) {
        this.total_favority_count = total_favority_count;
    }

    public String getTotal_browse() {
        return total_browse;
    }

    public void setTotal_browse(String total_browse) {
        this.total_browse = total_browse;
    }

    public String getTotal_point() {
        return total_point;
    }

    public void setTotal_point(String total_point) {
        this.total_point = total_point;
    }

    public String getTotal_browse_goods() {
        return total_browse_goods;
    }

    public void setTotal_browse_goods(String total_browse_goods) {
        this.total_browse_goods = total_browse_goods;
    }

    public String getIs_recommended() {
        return is_recommended;
    }

    public void setIs_recommended(String is_recommended) {
        this.is_recommended = is_recommended;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCreatedFormat() {
        return createdFormat;
    }

    public void setCreatedFormat(String createdFormat) {
        this.createdFormat = createdFormat;
    }

    public String getTMid() {
        return tMid;
    }

    public void setTMid(String tMid) {
        this.tMid = tMid;
    }

    public String getIs_spread_string() {
        return is_spread_string;
    }

    public void setIs_spread_string(String is_spread_string) {
        this.is_spread_string = is_spread_string;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExchange_point() {
        return exchange_point;
    }

    public void setExchange_point(String exchange_point) {
        this.exchange_point = exchange_point;
    }

    public String getAvailable_point() {
        return available_point;
    }

    public void setAvailable_point(String available_point) {
        this.available_point = available_point;
    }
}
