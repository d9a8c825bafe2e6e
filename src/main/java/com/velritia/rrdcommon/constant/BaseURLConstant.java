/*
 * Holds every server address as a static string built from one HOST value, grouped by feature.
 * HOST comes from the SERVER_PROPERTY system property, with a built-in fallback. All request paths
 * hang off API, so changing HOST or API moves the whole set. Picture paths from the server are
 * made absolute by parseImageUrl, which puts relative paths under getPicUrl.
 */
package com.velritia.rrdcommon.constant;

import android.text.TextUtils;

/**
 * The server's addresses. Every one is built from HOST, which the setting SERVER_PROPERTY gives
 * (the stand-in server on this machine by default). Paths with "{id}" or "{0}" are filled in by
 * their callers.
 */
public class BaseURLConstant {

    /** The setting that names the server, e.g. http://127.0.0.1:8733 */
    public static final String SERVER_PROPERTY = "rrd.server";

    /**
     * Read once, when the class is loaded, so setting the property later does not change any
     * constant here. A value ending in "/" would produce "//api" paths, because API appends "/api"
     * directly.
     */
    public static final String HOST = System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8733");

    /**
     * Every endpoint below is HOST + "/api" + path, so they all follow the same server.
     */
    protected static final String API = HOST + "/api";

    // login
    public static final String LOGIN_SMS_CODE = API + "/login/sms-code";
    public static final String PHONE_LOGIN = API + "/login/phone";
    public static final String WX_LOGIN = API + "/login/wechat";
    public static final String LOGOUT = API + "/logout";
    public static final String GET_REFEREE_INFO = API + "/referee/info";
    public static final String BIND_REFEREE = API + "/referee/bind";
    public static final String BIND_GT_CLIENT_ID = API + "/push/client-id";
    public static final String GET_APP_VERSION = API + "/app/version";

    // home, gift
    public static final String INDEX_DATA = API + "/index";
    public static final String IS_RED = API + "/message/red-dot";
    public static final String QUERY_GIFT_INFO = API + "/gift/query";
    public static final String GET_GIFT = API + "/gift/claim";

    // user
    public static final String GET_USER_INFO = API + "/user/info";
    public static final String MODIFY_USER_INFO = API + "/user/modify";
    public static final String MODIFY_PHONE = API + "/user/phone";
    public static final String CHANGE_NOTIFY_STATUS = API + "/user/notify";
    /**
     * The placeholder here is "{parent_id}", not "{id}" or "{0}". The caller must replace this
     * exact token.
     */
    public static final String GET_REGION_LIST = API + "/region/{parent_id}";
    public static final String QI_NIU_TOKEN = API + "/upload/token";
    public static final String GET_SUGAR_INFO = API + "/sugar/info";
    public static final String GET_SUGAR_LIST = API + "/sugar/list";
    public static final String INTEGRAL_TYPE_URL = API + "/credit/types";
    public static final String INTEGRAL_RECORD_URL = API + "/credit/records";
    public static final String GET_VIP_CARD_LIST = API + "/vip-card/list";
    public static final String GET_USER_CARD = API + "/vip-card/mine";
    public static final String CREATE_VIP_CARD_ORDER = API + "/vip-card/order";
    public static final String MY_COUPON_LIST = API + "/coupon/list";
    public static final String MY_CARD_LIST = API + "/share-card/list";

    // my activities
    public static final String MY_GROUP_LIST = API + "/pin/mine";
    public static final String MY_AUCTION_LIST = API + "/auction/mine";
    public static final String REFUND_EARNEST = API + "/auction/refund";
    public static final String MY_GUESS_LIST = API + "/guess/mine";
    public static final String STAIR_BUY_LIST = API + "/stair-buy/mine";
    public static final String MY_TWEET_LIST = API + "/tweet/mine";
    /**
     * MY_TWEET_DETAIL, MY_TWEET_SHARED and EXCHANGE_GOLD all carry the "{0}" token, to be filled
     * with the tweet's id before sending.
     */
    public static final String MY_TWEET_DETAIL = API + "/tweet/{0}";
    public static final String MY_TWEET_SHARED = API + "/tweet/{0}/shared";
    public static final String EXCHANGE_GOLD = API + "/tweet/{0}/exchange";

    // tweeter, team
    public static final String TWEETER_CENTER = API + "/guider/center";
    public static final String TWEETER_SWITCH = API + "/guider/switch";
    public static final String TWEETER_DESIGHN = API + "/guider/design";
    public static final String GET_TEMPLATE_LIST = API + "/poster/templates";
    /**
     * The token here is "{TEMPLATE_ID}", in capitals. A replacement of "{id}" would leave it in
     * the url.
     */
    public static final String GET_POSTER = API + "/poster/{TEMPLATE_ID}";
    public static final String MY_TEAM_DATA = API + "/team/summary";
    public static final String MY_TEAM_MEMBER = API + "/team/members";
    public static final String SUBORDINATE_TEAM = API + "/team/sub";
    public static final String TEAM_ORDER_LIST = API + "/team/orders";
    /**
     * Like GET_GOODS_INFO, GOODSCOMMENT and DELETE_CARD, this path is unusable until "{id}" is
     * replaced.
     */
    public static final String TEAMFISSION_ORDER_DETAIL = API + "/team/orders/{id}";
    public static final String GUIDE_CONSUMER_ORDER_LIST = API + "/guider/orders";

    // goods
    public static final String GET_GOODS_INFO = API + "/goods/{id}";
    public static final String GOODS_SKU = API + "/goods/sku";
    public static final String GOODSCOMMENT = API + "/goods/{id}/comments";
    public static final String GOODS_ADD = API + "/cart/add";
    public static final String GOODSBUYNOW = API + "/order/buy-now";
    public static final String SHOPPING_CART_SETTLEMENT = API + "/cart/settle";
    public static final String GET_LOGISTICS = API + "/order/logistics";

    // balance, withdrawal
    public static final String GET_BALANCE_TYPE = API + "/balance/types";
    public static final String GET_BALANCE_LIST = API + "/balance/list";
    public static final String GET_WITHDRAW_METHOD = API + "/withdraw/methods";
    public static final String GET_CARD_LIST = API + "/bank-card/list";
    public static final String ADD_CARD = API + "/bank-card/add";
    public static final String MODIFY_CARD = API + "/bank-card/modify";
    public static final String DELETE_CARD = API + "/bank-card/{id}/delete";
    public static final String GET_BANK_LIST = API + "/bank/list";
    public static final String WITHDRAW = API + "/withdraw";
    public static final String WITHDRAW_SEND_MESSAGE = API + "/withdraw/sms-code";
    public static final String GET_WITHDRAW_RECORD_LIST = API + "/withdraw/records";
    public static final String GET_HEMO_AGREEMENT = API + "/withdraw/agreement";

    /**
     * Where uploaded pictures are served from.
     */
    public static String getPicUrl() {
        // The trailing slash is why parseImageUrl drops a leading "/" from the path, so the result
        // has no double slash.
        return HOST + "/img/";
    }

    /**
     * A picture path from the server as a full address: a relative path is put under
     * getPicUrl(), a full address is kept.
     */
    public static String parseImageUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // For example, "/a/b.png" becomes HOST + "/img/a/b.png", and "a.png" becomes HOST +
        // "/img/a.png".
        return getPicUrl() + (url.startsWith("/") ? url.substring(1) : url);
    }
}
