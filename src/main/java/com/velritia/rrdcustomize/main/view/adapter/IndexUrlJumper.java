package com.velritia.rrdcustomize.main.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import java.util.regex.Pattern;

public class IndexUrlJumper {

    /**
     * Null or empty URLs do nothing.
     */
    public static void jump(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Goods-detail URLs open the native goods screen; all other URLs open in WebActivity.
        if (isForward2GoodsDetail(url)) {
            Intent intent = new Intent(context, GoodsInfoActivity.class);
            String goodsId = parseGoodsId(url);
            intent.putExtra("param_url", url);
            intent.putExtra("goodsId", goodsId);
            intent.putExtra("param_support_share", true);

            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("param_url", completeUrl(url));
            intent.putExtra("param_title", "");
            context.startActivity(intent);
        }
    }

    private static boolean isForward2GoodsDetail(String url) {
        // Matches a "/goods/" segment followed by a numeric id as the last path segment, with an
        // optional query. So "a/goods/" and "a/goods/x" do not count as goods-detail URLs.
        String pattern = ".*/goods/[0-9]+(\\?[^/]*)?";
        return Pattern.matches(pattern, url);
    }

    private static String parseGoodsId(String url) {
        // The id is taken as everything after the last "/" up to any query, e.g. "/goods/123?s=1"
        // gives "123".
        int lastIndex = url.lastIndexOf("/");
        String id = url.substring(lastIndex + 1);
        int queryIndex = id.indexOf("?");
        return queryIndex < 0 ? id : id.substring(0, queryIndex);
    }

    private static String completeUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.contains("http://") && !url.contains("https://")) {
            return URLConstant.getWebUrl() + url;
        }
        return url;
    }

}
