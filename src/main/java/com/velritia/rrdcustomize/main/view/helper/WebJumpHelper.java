/*
 * Opens native screens when web pages request them. openNativePage compares jumpType with two
 * fixed strings and ignores any other value. openDetailsPage decodes the given URL, then opens
 * goods URLs in GoodsInfoActivity and all other URLs in WebActivity. openPage maps a page name to
 * one of four actions: a main-screen tab event, a goods search screen, a user-info event, or a
 * reflective launch of an activity by class name.
 */
package com.velritia.rrdcustomize.main.view.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.event.JumpMainEvent;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.webview.helper.JumpStrategy;
import com.velritia.rrdcustomize.goods.view.activity.SearchGoodsActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import java.net.URLDecoder;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class WebJumpHelper implements JumpStrategy {

    /**
     * Context used to build and start every Intent.
     */
    private Context mContext;

    public WebJumpHelper(Context context) {
        this.mContext = context;
    }

    @Override
    public void openNativePage(String jumpType, Map<String, String> param) {
        if ("dodopay_openDetailUrl".equals(jumpType)) {
            openDetailsPage(param);
        } else if ("dodopay_openPage".equals(jumpType)) {
            openPage(param);
        }
    }

    /**
     * 打开详情页面
     */
    private void openDetailsPage(Map<String, String> param) {
        // encodeUrl must be present, because URLDecoder.decode dereferences its argument.
        // pageTitle and isFrom may be absent.
        String url = param.get("encodeUrl");
        String pageTitle = param.get("pageTitle");
        String isFrom = param.get("isFrom");

        url = URLDecoder.decode(url);

        //商品链接打开商品详情，其它链接用网页打开
        String goodsId = parseGoodsId(url);
        if (!TextUtils.isEmpty(goodsId)) {
            Intent intent = new Intent(mContext, GoodsInfoActivity.class);
            intent.putExtra("goodsId", goodsId);
            intent.putExtra("param_support_share", true);
            intent.putExtra("param_url", url);
            intent.putExtra("param_title", pageTitle);
            // A missing or non-numeric isFrom makes parseInt throw. The extra is then left out and
            // the page still opens.
            try {
                intent.putExtra("param_is_from", Integer.parseInt(isFrom));
            } catch (Exception e) {
            }
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("param_url", url);
            intent.putExtra("param_title", pageTitle);
            mContext.startActivity(intent);
        }

    }

    /**
     * 解析url中的商品ID
     */
    private String parseGoodsId(String url) {
        // Stays null for non-goods URLs; isEmpty treats null as empty, so those URLs go to
        // WebActivity.
        String goodsId = null;
        if (isForward2GoodsDetail(url)) {
            int lastIndex = url.lastIndexOf("/");
            goodsId = url.substring(lastIndex + 1);
            int queryIndex = goodsId.indexOf("?");
            if (queryIndex >= 0) {
                goodsId = goodsId.substring(0, queryIndex);
            }
        }
        return goodsId;
    }

    /**
     * 是否跳转到 商品详情
     */
    private boolean isForward2GoodsDetail(String url) {
        // Same whole-string test as in WebInterceptHelper: digits after "/goods/", then an
        // optional query that contains no '/'.
        String pattern = ".*/goods/[0-9]+(\\?[^/]*)?";
        return Pattern.matches(pattern, url);
    }

    /**
     * 原生-打开原生页面
     */
    private void openPage(Map<String, String> param) {
        String tabIndex = param.get("tabIndex");
        String pageName = param.get("pageName");

        if ("home".equals(pageName)) {
            EventBus.getDefault().post(new JumpMainEvent(StringUtil.parseInt(tabIndex)));
        } else if ("login".equals(pageName)) {
            //登录页不做处理
        } else if ("allGoodsPage".equals(pageName)) {

            Intent intent = new Intent(mContext, SearchGoodsActivity.class);
            intent.putExtra("show_all", true);
            mContext.startActivity(intent);

        } else if ("newGoods".equals(pageName)) {
            Intent intent = new Intent(mContext, SearchGoodsActivity.class);
            intent.putExtra("is_latest", "1");
            mContext.startActivity(intent);
        } else if ("com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity".equals(pageName)) {
            EventBus.getDefault().post(new ModifyUserInfoEvent(true));
        } else if (!TextUtils.isEmpty(pageName)) {
            try {
                // Loads the class without running its static initializers. Only Activity
                // subclasses are started; other classes are ignored, and an unknown name just
                // prints a stack trace.
                Class<?> clazz = Class.forName(pageName, false, mContext.getClassLoader());
                if (Activity.class.isAssignableFrom(clazz)) {
                    Intent intent = new Intent(mContext, clazz);
                    mContext.startActivity(intent);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

}
