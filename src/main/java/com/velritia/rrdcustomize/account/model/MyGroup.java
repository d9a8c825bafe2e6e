/*
 * Models one group-buy record from the user's list, with raw string fields set through setters and
 * two nested share beans. The getCst methods derive display values: whether the user started or
 * joined the group, a status label from initiate_status, the group size text, a price span with a
 * shrunk currency unit and a buy-count badge, while the date, goods fields and links pass through
 * unchanged. Only initiate_status feeds the status label; status is carried but no Cst getter
 * reads it.
 */
package com.velritia.rrdcustomize.account.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcustomize.R;

import java.io.Serializable;
import java.text.MessageFormat;

public class MyGroup implements Serializable {

    private String id;
    private String status;
    private String order_id;
    private String order_sn;
    private String is_captain;
    private String num;
    private String created_at;
    /**
     * Carried as given; no Cst getter reads it, nor ump_price or created_at.
     */
    private String original_rice;
    private String tuan_price;
    private String ump_price;
    private String cpeoples;
    private String initiate_status;
    private String goods_id;
    private String goods_title;
    private String goods_img;
    private String begin_at;
    private String tuan_detail_url;
    private String order_detail_url;
    /**
     * Share texts kept with the record; none of the Cst getters reads them.
     */
    private ShareActivityBean share_activity;
    private ShareDetailBean share_detail;

    /* -----接口字段转换 开始----- */

    // 拼团类型
    public String getCstGroupType() {
        // Only "1" marks the user as captain and shows 开团; "0", null or any other value shows 参团.
        return "1".equals(getIs_captain()) ? "开团" : "参团";
    }

    // 拼团日期
    public String getCstGroupDate() {
        // The group date is begin_at, not created_at.
        return getBegin_at();
    }

    // 拼团状态
    public String getCstGroupStatus() {
        String groupStatus = "";
        // Unknown codes and a null initiate_status give "".
        switch (getInitiate_status() == null ? "" : getInitiate_status()) { // 拼团状态
            case "0":
                groupStatus = "待支付";
                break;
            case "1":
                groupStatus = "拼团中 ";
                break;
            case "2":
                groupStatus = "拼团成功";
                break;
            case "3":
                groupStatus = "拼团失败";
                break;
        }
        return groupStatus;
    }

    // 商品图片
    public String getCstPhotoUrl() {
        return getGoods_img();
    }

    // 商品名称
    public String getCstName() {
        return getGoods_title();
    }

    // 人团数量
    public String getCstPersonCount() {
        // String concatenation turns a null cpeoples into the text null, giving null人团, while "3"
        // gives 3人团.
        return getCpeoples() + "人团";
    }

    // 团实际价格
    public SpannableString getCstPrice() {
        SpannableString ss;
        // A null price gives an empty span instead of formatting null into the text.
        if (getTuan_price() == null) {
            ss = new SpannableString("");
        } else {
            ss = new SpannableString(MessageFormat.format("{0}{1}", AppTools.getString(R.string.unit_money), getTuan_price()));
            // Shrinks only index 0, assuming a one-character unit, and uses small_font_size where
            // the other models use super_small_font_size; the digits keep the view's own size.
            // Example: tuan_price "59.90" gives 6 characters with only the unit reduced.
            ss.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.small_font_size)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    // 购买数量
    public String getCstBuyCount() {
        // A null num gives an empty badge, and "2" gives x2.
        return getNum() == null ? "" : "x" + getNum();
    }

    // 团订单详情链接
    public String getCstOrderDetailUrl() {
        return getOrder_detail_url();
    }

    // 团详情链接
    public String getCstGroupDetailUrl() {
        return getTuan_detail_url();
    }

    /* -----接口字段转换 开始/结束----- */

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getIs_captain() {
        return is_captain;
    }

    public void setIs_captain(String is_captain) {
        this.is_captain = is_captain;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getOriginal_rice() {
        return original_rice;
    }

    public void setOriginal_rice(String original_rice) {
        this.original_rice = original_rice;
    }

    public String getTuan_price() {
        return tuan_price;
    }

    public void setTuan_price(String tuan_price) {
        this.tuan_price = tuan_price;
    }

    public String getUmp_price() {
        return ump_price;
    }

    public void setUmp_price(String ump_price) {
        this.ump_price = ump_price;
    }

    public String getCpeoples() {
        return cpeoples;
    }

    public void setCpeoples(String cpeoples) {
        this.cpeoples = cpeoples;
    }

    public String getInitiate_status() {
        return initiate_status;
    }

    public void setInitiate_status(String initiate_status) {
        this.initiate_status = initiate_status;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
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

    public String getBegin_at() {
        return begin_at;
    }

    public void setBegin_at(String begin_at) {
        this.begin_at = begin_at;
    }

    public String getTuan_detail_url() {
        return tuan_detail_url;
    }

    public void setTuan_detail_url(String tuan_detail_url) {
        this.tuan_detail_url = tuan_detail_url;
    }

    public String getOrder_detail_url() {
        return order_detail_url;
    }

    public void setOrder_detail_url(String order_detail_url) {
        this.order_detail_url = order_detail_url;
    }

    public ShareActivityBean getShare_activity() {
        return share_activity;
    }

    public void setShare_activity(ShareActivityBean share_activity) {
        this.share_activity = share_activity;
    }

    public ShareDetailBean getShare_detail() {
        return share_detail;
    }

    public void setShare_detail(ShareDetailBean share_detail) {
        this.share_detail = share_detail;
    }

    /**
     * Name and message pair for share content, held in share_activity.
     */
    public static class ShareActivityBean implements Serializable {
        /**
         * name :
         * msg :
         */

        private String name;
        private String msg;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Same two fields as ShareActivityBean, kept as a separate type for the share_detail field.
     */
    public static class ShareDetailBean implements Serializable {
        /**
         * name :
         * msg :
         */

        private String name;
        private String msg;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
