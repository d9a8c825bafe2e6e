/*
 * Models one entry in the user's auction list: the record's own fields plus a nested auction and
 * its goods, all filled through setters. The getCst methods turn these raw fields into display
 * values, either plain strings for ids, links, status and type or SpannableString prices whose
 * colour and size spans sit at fixed character offsets. Each Cst method that reads the nested
 * auction checks it for null first, so a record without one yields empty text or a null span.
 * AuctionBean and GoodsBean also implement Serializable, which Java serialization of the outer
 * object needs because they are its fields.
 */
package com.velritia.rrdcustomize.account.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.App.MyGuestApp;

import java.io.Serializable;
import java.text.MessageFormat;

public class MyAuction implements Serializable {

    /**
     * id : 3
     * auction_id : 1
     * status : 0
     * type : 1
     * max_price : 100.00
     * round : 1
     * auction : {"id":1,"round":1,"current_round":1,"earnest":10,"status":1,"goods":{"id":1,"title":"aaa","img":"url"}}
     */

    private int id;
    private int auction_id;
    private int status;
    private int type;
    /**
     * Winning price kept as the server's string and inserted unchanged by getCstRealPrice, where
     * MessageFormat writes a null value as the text null.
     */
    private String max_price;
    private String detail_url;
    private String order_url;
    private String auction_earnest;
    /**
     * Round this record refers to, as a string; getCstDesc shows it for non-zero types, while the
     * total count comes from AuctionBean.round.
     */
    private String round;
    /**
     * May be null, so every Cst getter that reads it checks it first.
     */
    private AuctionBean auction;

    /* -----接口字段转换 开始----- */

    // 竞拍id
    public String getCstId() {
        return String.valueOf(getId());
    }

    // 商品图片
    public String getCstPhotoUrl() {
        // Two chained null checks: no auction or no goods gives an empty string, otherwise the
        // stored image URL is returned, which may itself be null.
        return getAuction() == null ? "" : getAuction().getGoods() == null ? "" : getAuction().getGoods().getImg();
    }

    // 商品名称
    public String getCstName() {
        // Same null chain as getCstPhotoUrl, yielding the goods title.
        return getAuction() == null ? "" : getAuction().getGoods() == null ? "" : getAuction().getGoods().getTitle();
    }

    // 保证金
    public SpannableString getCstDeposit() {
        // Returns null rather than an empty span when there is no auction, so callers must handle
        // null.
        if (getAuction() == null) return null;
        // The label prefix is four characters, so the currency unit starts at index 4 and the
        // amount at index 5, and the spans below assume a one-character unit. Example: earnest
        // "10" gives a 7-character string, with the unit at 4 and "10" at 5 and 6.
        String deposit = "保证金：" + AppTools.getString(R.string.unit_money) + getAuction().getEarnest();
        SpannableString ss = new SpannableString(deposit);
        // Colour covers unit and amount only, indices 4 to the end, leaving the label plain.
        ss.setSpan(new ForegroundColorSpan(AppTools.getColor(R.color.red)), 4, deposit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Shrinks only the unit character; the next span enlarges the digits after it.
        ss.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.super_small_font_size)), 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.big_font_size)), 5, deposit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(MyGuestApp.getContext(), R.style.text_price), 4, deposit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    // 竞拍状态
    public int getCstStatus() {
        return getStatus();
    }

    // 竞拍描述
    public String getCstDesc() {
        // Type 0 pairs the auction's current round with its total, and any other type pairs this
        // record's round string with the total. Example: type 0, current_round 2, round 5 gives
        // 竞拍轮次：第2轮/共5轮.
        return getAuction() == null ? "" :
                getCstType() == 0 ? MessageFormat.format("竞拍轮次：第{0}轮/共{1}轮", getAuction().getCurrent_round(), getAuction().getRound()) :
                        MessageFormat.format("中拍轮次：第{0}轮/共{1}轮", getRound(), getAuction().getRound());
    }

    // 拍中金额
    public SpannableString getCstRealPrice() {
        // Returns null when there is no auction, though the text itself uses only max_price and
        // the unit.
        if (getAuction() == null) return null;
        // This prefix is five characters, so each offset is one higher than in getCstDeposit: unit
        // at 5, amount from 6. With max_price "100.00" and a one-character unit the string is 12
        // characters long.
        String deposit = MessageFormat.format("拍中金额：{0}{1}", AppTools.getString(R.string.unit_money), getMax_price());
        SpannableString ss = new SpannableString(deposit);
        ss.setSpan(new ForegroundColorSpan(AppTools.getColor(R.color.red)), 5, deposit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.super_small_font_size)), 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.big_font_size)), 6, deposit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(MyGuestApp.getContext(), R.style.text_price), 5, deposit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    // 竞拍类型
    public int getCstType() {
        return getType();
    }

    // 竞拍详情链接
    public String getCstDetailUrl() {
        return getDetail_url();
    }

    // 竞拍订单链接
    public String getCstOrderUrl() {
        return getOrder_url();
    }

    // 竞拍保证金列表链接
    public String getCstDepositList() {
        // Returns this record's auction_earnest string, not the nested earnest that getCstDeposit
        // shows.
        return getAuction_earnest();
    }

    /* -----接口字段转换 开始/结束----- */


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(int auction_id) {
        this.auction_id = auction_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getOrder_url() {
        return order_url;
    }

    public void setOrder_url(String order_url) {
        this.order_url = order_url;
    }

    public String getAuction_earnest() {
        return auction_earnest;
    }

    public void setAuction_earnest(String auction_earnest) {
        this.auction_earnest = auction_earnest;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public AuctionBean getAuction() {
        return auction;
    }

    public void setAuction(AuctionBean auction) {
        this.auction = auction;
    }

    /**
     * Nested auction data: round is the total number of rounds and current_round the one in
     * progress, both read by getCstDesc, and earnest is the amount getCstDeposit formats.
     */
    public static class AuctionBean implements Serializable {
        /**
         * id : 1
         * round : 1
         * current_round : 1
         * earnest : 10
         * status : 1
         * goods : {"id":1,"title":"aaa","img":"url"}
         */

        private int id;
        private int goods_id;
        private int round;
        private int current_round;
        private String earnest;
        private int status;
        private GoodsBean goods;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getRound() {
            return round;
        }

        public void setRound(int round) {
            this.round = round;
        }

        public int getCurrent_round() {
            return current_round;
        }

        public void setCurrent_round(int current_round) {
            this.current_round = current_round;
        }

        public String getEarnest() {
            return earnest;
        }

        public void setEarnest(String earnest) {
            this.earnest = earnest;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        /**
         * Goods data; only title and img are read, by getCstName and getCstPhotoUrl.
         */
        public static class GoodsBean implements Serializable {
            /**
             * id : 1
             * title : aaa
             * img : url
             */

            private int id;
            private String title;
            private String img;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
        }
    }
}
