/*
 * Builds addresses by joining a path onto one of two roots: the private WEB root for the shop's H5
 * pages, and API, inherited from BaseURLConstant, for server calls. Every constant is fixed when
 * the class loads; only getIndexUrl builds its string on each call.
 */
package com.velritia.rrdcustomize.main.constant;

import com.velritia.rrdcommon.constant.BaseURLConstant;

/**
 * This app's addresses beside the common ones: the shop's H5 pages and the cart and order calls.
 */
public class URLConstant extends BaseURLConstant {

    /** The shop's H5 site. */
    private static final String WEB = "https://shop.example/";

    /**
     * Ends with "/" so callers append the goods id, as TweeterApplyGoodsAdapter2 does when it
     * opens the detail page.
     */
    public static final String GOODS_DETAILS_URL = WEB + "goods/";
    public static final String SIGN_URL = WEB + "sign";
    public static final String CONFIRM_ORDER_URL = WEB + "order/confirm";
    public static final String CONFIRM_threshold_URL = WEB + "threshold/confirm";
    public static final String TWEET_DETAILS_URL = WEB + "article/";
    public static final String TWEETER_APPLY_URL = WEB + "guider/apply";
    public static final String CREDIT_REGULAR_URL = WEB + "credit/regular";
    public static final String CREDIT_MALL_URL = WEB + "credit/mall";
    public static final String CREDIT_EXCHANGE_URL = WEB + "credit/exchange";
    public static final String BALANCE_WITHDRAW_URL = WEB + "balance/withdraw";

    // cart
    public static final String GET_SHOPPING_CART = API + "/cart";
    public static final String DELETE_SHOPPING_CART = API + "/cart/delete";
    /**
     * The trailing "/" means a segment appended by the caller lands directly after it.
     */
    public static final String UPDATE_SHOPPING_CART = API + "/cart/update/";
    public static final String REFRESH_SHOPPING_CART_AMOUNT = API + "/cart/amount";
    public static final String DISCOUNT_GOODS = API + "/discount/goods";
    public static final String GOODS_LIST = API + "/goods/list";
    public static final String GOODS_INFO_SHARE = API + "/goods/share";

    // orders
    public static final String GET_ORDER_LIST = API + "/order/list";
    public static final String ORDER_DETAIL = API + "/order/detail";
    public static final String CONFIRM_ACCEPT = API + "/order/confirm-accept";
    /**
     * Holds a literal "{id}" placeholder that nothing here fills in; the caller must replace it
     * with the order id before sending the request.
     */
    public static final String GET_DELAY_SEND = API + "/order/{id}/delay";
    public static final String ORDER_SEND_REMIND = API + "/order/remind";

    // messages
    public static final String REMIND_MESSAGE_LIST = API + "/message/remind";
    public static final String AD_MESSAGE_LIST = API + "/message/ad";

    /**
     * Returns the root with its trailing slash, so a path appended to it needs no leading slash.
     */
    public static String getWebUrl() {
        return WEB;
    }

    /**
     * For example, this returns the WEB root followed directly by "index".
     */
    public static String getIndexUrl() {
        return WEB + "index";
    }
}
