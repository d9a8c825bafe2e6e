/*
 * Holds one goods item as sent by the server, keeping nearly every field as a String, and derives
 * display values from those fields through the getCst methods. getCstName reads has_recode and
 * discount_type to prefix the title with promotion tags and draw an icon over each tag.
 * getCstPrice and getCstOldPrice pass the price strings to TextFormatUtil, and getCstSoldCount
 * wraps total_csale in a sold-count sentence. Being Serializable, a whole instance, including its
 * tag_id list, can go through Java serialization.
 */
package com.velritia.rrdcustomize.goods.model;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.utils.TextFormatUtil;
import com.velritia.rrdcommon.widget.CenterAlignImageSpan;
import com.velritia.rrdcustomize.R;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.List;

public class Goods implements Serializable {
    private String id;
    private String title; //商品标题
    private String original_price; //原价
    private String price; //现价
    private String img; //商品图片
    private String stock; //库存
    private String csale; //虚拟销量
    private String base_csale; //基础销量
    private String total_csale; //总销量
    private String is_sku; //是否多规格
    private String created_at; //创建时间
    /**
     * Typed as Object, so the getter hands back whatever was stored without conversion; callers
     * must check the runtime type.
     */
    private Object score; //积分
    private String goods_sort; //排序方式
    private List<String> tag_id;
    private String trip_type; //拼团状态
    /**
     * Only the exact string "0" makes getCstName add the full-cut tag; null or any other value
     * adds nothing.
     */
    private String discount_type;//优惠类型 0表示满减
    private String link_url; //分享地址
    private String price_key; // 区分多规格缺货的商品
    /**
     * Only the exact string "1" makes getCstName add the group-buy tag.
     */
    private String has_recode;//商品类型 1.拼团商品
    public String getCstPhotoUrl() {
        return getImg();
    }

    /**
     * Each tag is two characters followed by two spaces. The group tag is prepended first and the
     * full-cut tag second, so with both flags set the text is "满减  拼团  " plus the title. indexOf
     * then finds 满减 at 0 and 拼团 at 4, because the prefixes come before any title text.
     */
    public SpannableString getCstName() {
        String goods_name = getTitle();
        if ("1".equals(getHas_recode())) {
            goods_name = "拼团  " + goods_name;
        }

        if ("0".equals(getDiscount_type())) {
            goods_name = "满减  " + goods_name;
        }

        // The span is created only after all prefixing, so that the indices found below refer to
        // the final string.
        SpannableString spannableString = new SpannableString(goods_name);

        if ("1".equals(getHas_recode())) {
            int startCons = goods_name.indexOf("拼团");
            if (startCons > -1) {
                Drawable drawable = AppTools.getDrawable(R.mipmap.ic_promotion_group);
                // A Drawable's bounds start empty, so they are set to its minimum size; otherwise
                // the image span would draw nothing.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // The span covers exactly the two tag characters, so the icon replaces the tag
                // text and the two spaces after it remain as a gap.
                spannableString.setSpan(new CenterAlignImageSpan(drawable), startCons, startCons + 2, 1);
            }
        }

        if ("0".equals(getDiscount_type())) {
            int startCons = goods_name.indexOf("满减");
            if (startCons > -1) {
                Drawable drawable = AppTools.getDrawable(R.mipmap.ic_promotion_full_cut);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // The tags never overlap, so this span and the group-buy span can both be set.
                spannableString.setSpan(new CenterAlignImageSpan(drawable), startCons, startCons + 2, 1);
            }
        }

        return spannableString;
    }

    public SpannableString getCstPrice() {
        return TextFormatUtil.formatPrice(getPrice());
    }

    public SpannableString getCstOldPrice() {
        // A parsed value of 0, as from "0" or "0.00", means there is no original price to show, so
        // null is returned and callers must handle it; a value such as "59.9" goes to
        // formatOldPrice.
        if (StringUtil.parseFloat(getOriginal_price()) == 0) {
            return null;
        } else {
            return TextFormatUtil.formatOldPrice(getOriginal_price());
        }
    }

    public String getCstSoldCount() {
        // total_csale is a String, so MessageFormat inserts it as given with no number grouping:
        // "1200" becomes "已售1200件".
        return MessageFormat.format("已售{0}件", getTotal_csale());
    }

    public String getCstGoodsDetailUrl() {
        return getLink_url();
    }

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

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getCsale() {
        return csale;
    }

    public void setCsale(String csale) {
        this.csale = csale;
    }

    public String getBase_csale() {
        return base_csale;
    }

    public void setBase_csale(String base_csale) {
        this.base_csale = base_csale;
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

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public Object getScore() {
        return score;
    }

    public void setScore(Object score) {
        this.score = score;
    }

    public String getGoods_sort() {
        return goods_sort;
    }

    public void setGoods_sort(String goods_sort) {
        this.goods_sort = goods_sort;
    }

    public String getTrip_type() {
        return trip_type;
    }

    public void setTrip_type(String trip_type) {
        this.trip_type = trip_type;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getPrice_key() {
        return price_key;
    }

    public void setPrice_key(String price_key) {
        this.price_key = price_key;
    }

    public String getHas_recode() {
        return has_recode;
    }

    public void setHas_recode(String has_recode) {
        this.has_recode = has_recode;
    }

    public List<String> getTag_id() {
        return tag_id;
    }

    public void setTag_id(List<String> tag_id) {
        this.tag_id = tag_id;
    }
}
