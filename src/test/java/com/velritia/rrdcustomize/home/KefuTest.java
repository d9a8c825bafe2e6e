/*
 * A Robolectric test of the customer-service chat and the order data sent to it. It creates three
 * orders for the user through the stub routes. A confirmed order's page must report that order to
 * the chat service. A page's chat link must open KefuActivity with the user's vip number encoded
 * in the chat URL. Opening the chat must then sync the states of the other recent orders.
 */
package com.velritia.rrdcustomize.home;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.kefu.KefuActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.stub.routes.HomeRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class KefuTest extends AppTestBase {

    @Test
    public void chatOpensWithTheUserAndSyncsTheOrders() {
        String mobile = "13900030061";
        login(mobile);
        // Each order comes back as comma-separated fields: field 0 is passed as order_id, and
        // field 1 is the key that HomeRoutes.kefuOrder looks up.
        String[] done = HomeRoutes.addOrder(mobile, 5, "101").split(",");
        String[] sent = HomeRoutes.addOrder(mobile, 3, "102").split(",");
        String[] unpaid = HomeRoutes.addOrder(mobile, 1, "103").split(",");
        // the me tab keeps the user's info, which the chat passes on
        IndexTest.openMain();
        // The vip number checked below is built from this user info, so the test waits until the
        // me tab has stored it.
        waitFor(() -> AccountManager.getInstance().getUserInfo() != null);

        // a confirmed order's page tells the chat service of the order
        WebTest.openWeb(URLConstant.CONFIRM_ORDER_URL + "?_=13334190&order_id=" + done[0], "");
        waitFor(() -> HomeRoutes.kefuOrder(done[1]) != null);
        JSONObject kept = JSON.parseObject(HomeRoutes.kefuOrder(done[1]));
        String vipNo = "vip" + AccountManager.getInstance().getUserInfo().getMember_account();
        assertEquals(vipNo, kept.getString("vipNo"));
        // The order created with status 5 is reported to the chat service with status "3".
        assertEquals("3", kept.getString("status"));
        assertEquals("有机燕麦片 1kg", kept.getJSONArray("goods").getJSONObject(0).getString("goodsName"));
        assertEquals("微信支付", kept.getString("payWay"));

        // the customer-service link of a page opens the chat
        WebActivity web = WebTest.openWeb("https://shop.example/feature/1", "");
        WebView view = WebTest.webView(web);
        WebViewClient client = shadowOf(view).getWebViewClient();
        settle(700);
        // Calling the client directly with the chat link must return true, meaning the WebView
        // load is taken over and the chat screen is launched instead.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://gytk5.kuaishang.cn/bs/im.htm?cas=1&fi=2"));
        Intent intent = WebTest.started(web, KefuActivity.class);
        assertEquals("客服中心", intent.getStringExtra("param_title"));
        KefuActivity kefu = Robolectric.buildActivity(KefuActivity.class, intent).setup().get();
        String url = shadowOf((WebView) kefu.findViewById(R.id.base_webview)).getLastLoadedUrl();
        // The chat URL uses its own fixed cas and fi values, not those of the tapped link,
        // followed by an ecInfo parameter.
        String prefix = "https://gytk5.kuaishang.cn/bs/im.htm?cas=YOUR_CAS_ID&fi=YOUR_FI_ID&ecInfo=";
        assertTrue(url.startsWith(prefix));
        // The ecInfo value is URL-encoded JSON; it is decoded, and its ecv object must carry the
        // same vip number as the order report.
        JSONObject ecv = JSON.parseObject(Uri.decode(url.substring(prefix.length()))).getJSONObject("ecv");
        assertEquals(vipNo, ecv.getString("vipNo"));

        // opening the chat brings the recent orders' states to it
        waitFor(() -> HomeRoutes.kefuOrder(sent[1]) != null);
        // The order created with status 3 is synced as "2", and the unpaid one (status 1) has an
        // empty payWay.
        assertEquals("2", JSON.parseObject(HomeRoutes.kefuOrder(sent[1])).getString("status"));
        waitFor(() -> HomeRoutes.kefuOrder(unpaid[1]) != null);
        assertEquals("", JSON.parseObject(HomeRoutes.kefuOrder(unpaid[1])).getString("payWay"));
        tap(kefu.findViewById(R.id.view_back));
        assertTrue(kefu.isFinishing());
    }
}
