/*
 * Decides whether a URL about to load in the embedded web view should open an app screen instead,
 * and opens it. intercept hands the URL to where2forward, which trims any "&redirect_uri" tail and
 * then tries whole-string regex and string predicates in a fixed order. The first match starts an
 * activity from the held Activity or posts EventBus events, and the method returns true. When
 * nothing matches it returns false and opens nothing. The outcome is logged, except on the
 * double-click early return.
 */
package com.velritia.rrdcustomize.main.view.helper;

import android.app.Activity;
import android.content.Intent;

import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.event.AccountEvent;
import com.velritia.rrdcommon.event.JumpMainEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.widget.webview.helper.InterceptStrategy;
import com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity;
import com.velritia.rrdcustomize.goods.view.activity.OrderActivity;
import com.velritia.rrdcustomize.kefu.KefuActivity;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class WebInterceptHelper implements InterceptStrategy {

    private static final String TAG = WebInterceptHelper.class.getSimpleName();

    /**
     * Host activity. It is the Context for every Intent, and some branches check it against
     * MainActivity or finish it.
     */
    private Activity mActivity;

    public WebInterceptHelper(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public boolean intercept(String url) {
        return where2forward(url);
    }

    /**
     * 前往相关页面
     */
    private boolean where2forward(String url) {
        boolean flag = false;

        int index = url.indexOf("&redirect_uri");
        if (index > 0) {
            url = url.substring(0, index);
        }

        // Goods detail is tried first. The ID is the last path segment without its query, so
        // "h/goods/42?s=1" gives "42".
        if (isForward2GoodsDetail(url)) {
            Intent intent = new Intent(mActivity, GoodsInfoActivity.class);

            String goodsId = parseGoodsId(url);

            intent.putExtra("param_url", url);
            intent.putExtra("goodsId", goodsId);
            intent.putExtra("param_support_share", true);
            mActivity.startActivity(intent);
            flag = true;
        } else if (isForward2MicroPage(url) || isForward2Group(url) || isForward2Spread(url)
                || isForward2Partner(url) || isForward2Team(url) || isForward2CreditMall(url)
                || isForward2CreditExchange(url) || isForward2Pin(url) || isForward2PinDetail(url)
                || isForward2Cash(url) || isForward2RedEnvelope(url)) {

            // Pages that stay web content reopen in WebActivity with an empty title and the
            // trimmed URL.
            Intent intent = new Intent(mActivity, WebActivity.class);
            intent.putExtra("param_url", url);
            intent.putExtra("param_title", "");

            if (isForward2PinDetail(url) || isForward2RedEnvelope(url)) {
                //拼团详情和红包需要分享
                intent.putExtra("param_support_share", true);
            }
            mActivity.startActivity(intent);
            flag = true;
        } else if (isForward2CustomerService(url)) {
            // A second tap in quick succession returns true at once. The URL counts as handled,
            // but no second support screen starts and nothing is logged.
            if (AppTools.isFastDoubleClick()) {
                return true;
            }
            Intent intent = new Intent(mActivity, KefuActivity.class);
            intent.putExtra("param_url", url);
            intent.putExtra("param_title", "客服中心");

            mActivity.startActivity(intent);
            flag = true;
        } else if (isForward2UserInfo(url)) {

            // Posts JumpMainEvent with index 3. Any screen other than MainActivity is finished,
            // which removes it from the back stack.
            EventBus.getDefault().post(new JumpMainEvent(3));
            if (!(mActivity instanceof MainActivity)) {
                mActivity.finish();
            }
            flag = true;
        } else if (isForward2OrderList(url)) {

            Intent intent = new Intent(mActivity, OrderActivity.class);
            mActivity.startActivity(intent);
            flag = true;
        } else if (isForward2Guide(url)) {
            // Same handling as the threshold branch below. Inside MainActivity two events are
            // posted instead of a launch; anywhere else TweeterCenterActivity is started.
            if (mActivity instanceof MainActivity) {
                EventBus.getDefault().post(new JumpMainEvent(1));
                EventBus.getDefault().post(new AccountEvent(0));
            } else {
                Intent intent = new Intent(mActivity, TweeterCenterActivity.class);
                mActivity.startActivity(intent);
            }

            flag = true;
        } else if (isForward2Threshold(url)) {

            if (mActivity instanceof MainActivity) {
                EventBus.getDefault().post(new JumpMainEvent(1));
                EventBus.getDefault().post(new AccountEvent(0));
            } else {
                Intent intent = new Intent(mActivity, TweeterCenterActivity.class);
                mActivity.startActivity(intent);
            }
            flag = true;
        } else if (isForward2Home(url)) {
            // Home needs an exact string match, so any extra path or query falls through to false.
            // CLEAR_TOP removes the activities above an existing MainActivity, and current_item is
            // set to 0.
            Intent intent = new Intent(mActivity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("current_item", 0);
            mActivity.startActivity(intent);
            flag = true;

        }

        LogUtils.d(TAG, "where2forward result:" + flag);
        return flag;
    }

    /**
     * 是否跳转到 商品详情
     */
    private boolean isForward2GoodsDetail(String url) {
        // Pattern.matches anchors both ends. "a/goods/42" and "a/goods/42?x=1" match;
        // "a/goods/42/y" and "a/goods/" do not.
        String pattern = ".*/goods/[0-9]+(\\?[^/]*)?";
        return Pattern.matches(pattern, url);
    }


    /**
     * 会员中心
     */
    private boolean isForward2UserInfo(String url) {
        // Only URLs ending in "/user" match; a query string after it makes this false.
        String pattern = ".*/user";
        Pattern.compile(pattern);
        return Pattern.matches(pattern, url);
    }

    /**
     * 订单列表
     */
    private boolean isForward2OrderList(String url) {
        String pattern = ".*/order";
        return Pattern.matches(pattern, url);
    }

    /**
     * 是否跳转到 图文微页
     */
    private boolean isForward2MicroPage(String url) {
        // Digits after "/feature/" are optional and any tail is allowed, so "a/feature/" and
        // "a/feature/9?x" both match.
        String pattern = ".*/feature/[0-9]*.*";
        return Pattern.matches(pattern, url);
    }

    /**
     * 是否跳转到 分组
     */
    private boolean isForward2Group(String url) {
        String pattern = ".*/tag/[0-9]*.*";
        return Pattern.matches(pattern, url);
    }

    /**
     * 首页新手指南或我的新手指南
     */
    private boolean isForward2Guide(String url) {
        String pattern = ".*/guide";
        return Pattern.matches(pattern, url);
    }

    /**
     * 赚钱梯度
     */
    private boolean isForward2Threshold(String url) {
        String pattern = ".*/threshold/list";
        return Pattern.matches(pattern, url);
    }

    /**
     * 首页推广传播
     */
    private boolean isForward2Spread(String url) {
        String pattern = ".*/guider/spread";
        return Pattern.matches(pattern, url);
    }

    /**
     * 我的合作伙伴
     */
    private boolean isForward2Partner(String url) {
        String pattern = ".*/partner";
        return Pattern.matches(pattern, url);
    }

    /**
     * 我的团队
     */
    private boolean isForward2Team(String url) {
        String pattern = ".*/team";
        return Pattern.matches(pattern, url);
    }

    /**
     * 赚积分
     */
    private boolean isForward2CreditMall(String url) {
        String pattern = ".*/credit/mall";
        return Pattern.matches(pattern, url);
    }

    /**
     * 兑现积分
     */
    private boolean isForward2CreditExchange(String url) {
        String pattern = ".*/credit/exchange";
        return Pattern.matches(pattern, url);
    }


    /**
     * 拼团列表
     */
    private boolean isForward2Pin(String url) {
        // Matches only URLs ending exactly in "/pin". A URL such as "/pin/detail/7" is caught by
        // the detail predicate instead.
        String pattern = ".*/pin";
        return Pattern.matches(pattern, url);
    }

    /**
     * 拼团详情
     */
    private boolean isForward2PinDetail(String url) {
        // Digits are optional here, so "a/pin/detail/" matches too.
        String pattern = ".*/pin/detail/[0-9]*";
        return Pattern.matches(pattern, url);
    }

    /**
     * 申请提现
     */
    private boolean isForward2Cash(String url) {
        String pattern = ".*/cash/[0-9]*";
        return Pattern.matches(pattern, url);
    }

    /**
     * 红包提现
     */
    private boolean isForward2RedEnvelope(String url) {
        String pattern = ".*/red-envelope/[0-9]*";
        return Pattern.matches(pattern, url);
    }


    /**
     * 客服中心
     */
    private boolean isForward2CustomerService(String url) {
        // Plain substring test, so it matches anywhere in the URL, including inside a query.
        return url.contains("kuaishang.cn/bs/im");
    }


    private boolean isForward2Home(String url) {
        return url.equals("https://shop.example/");
    }


    /**
     * 解析url中的商品ID
     */
    private String parseGoodsId(String url) {
        // Called only after the goods pattern has matched, and that pattern's query part has no
        // '/', so the last '/' comes right before the ID.
        int lastIndex = url.lastIndexOf("/");
        String sub = url.substring(lastIndex + 1);
        int queryIndex = sub.indexOf("?");
        return queryIndex < 0 ? sub : sub.substring(0, queryIndex);
    }

}
