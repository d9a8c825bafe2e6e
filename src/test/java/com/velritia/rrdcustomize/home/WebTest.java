/*
 * Drives WebActivity through the whole life of one page and supplies the helpers WebRulesTest uses
 * to open it. openWeb builds the activity from the url and title extras, and webView finds its web
 * view. bridge fetches the JavaScript interface the page calls into, and started pops the next
 * started intent and checks its target class. The single test then plays progress and title
 * callbacks, page start and finish timing, link overrides, bridge calls and the back key in turn.
 * After each step it asserts the title bar, progress bar, analytics hits or started screens.
 */
package com.velritia.rrdcustomize.home;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.widget.webview.JSCallHandler;
import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.rrdcustomize.goods.view.activity.SearchGoodsActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebTest extends AppTestBase {

    public static WebActivity openWeb(String url, String title) {
        Application app = RuntimeEnvironment.getApplication();
        // param_url is the page to load and param_title the native title shown until the page
        // reports its own.
        Intent intent = new Intent(app, WebActivity.class).putExtra("param_url", url).putExtra("param_title", title);
        // setup() runs create, start and resume, so the web view has already loaded param_url when
        // this returns.
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    public static WebView webView(WebActivity web) {
        return web.findViewById(R.id.base_webview);
    }

    public static JSCallHandler bridge(WebActivity web) {
        // The object the activity registered under the JavaScript name "WebviewContainer"; calling
        // callNative on it acts as the page would.
        return (JSCallHandler) shadowOf(webView(web)).getJavascriptInterface("WebviewContainer");
    }

    public static Intent started(WebActivity web, Class<?> expected) {
        // Consumes the intent, so repeated calls walk the started activities in start order; if
        // nothing was started, the next line fails with a NullPointerException.
        Intent intent = shadowOf(web).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void webPageLoadsFollowsItsTitleAndOpensNativePages() {
        login("13900030031");
        WebActivity web = openWeb("https://shop.example/feature/1", "活动");
        WebView view = webView(web);
        assertEquals("https://shop.example/feature/1", shadowOf(view).getLastLoadedUrl());
        TextView title = web.findViewById(R.id.title);
        assertEquals("活动", title.getText().toString());

        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        chrome.onProgressChanged(view, 40);
        assertEquals(View.VISIBLE, web.findViewById(R.id.browser_pb).getVisibility());
        chrome.onProgressChanged(view, 100);
        assertEquals(View.GONE, web.findViewById(R.id.browser_pb).getVisibility());
        chrome.onReceivedTitle(view, "双十二会场");
        assertEquals("双十二会场", title.getText().toString());

        // the page's load time goes to analytics under the page's native title
        WebViewClient pageClient = shadowOf(view).getWebViewClient();
        pageClient.onPageStarted(view, "https://shop.example/feature/1", null);
        // The settle call sits between page start and page finish, the two ends of the timed load.
        settle(1200);
        pageClient.onPageFinished(view, "https://shop.example/feature/1");
        // Sends stored hits now so they reach the GAv4 log before it is read.
        GoogleAnalytics.getInstance(web).dispatchLocalHits();
        boolean timed = false;
        for (ShadowLog.LogItem hit : ShadowLog.getLogsForTag("GAv4")) {
            // utc and utv are each hit's user-timing category and variable; the category still
            // ends with the extra's title "活动", not the "双十二会场" received above.
            timed |= hit.msg.contains("utc=Android_180天商城_活动") && hit.msg.contains("utv=/feature/1");
        }
        assertTrue(timed);

        // links: goods pages open natively (id without the query), other pages (a goods list too) load in place
        WebViewClient client = shadowOf(view).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(view, "https://shop.example/goods/102?from=feature"));
        // The id comes from the path only, so "?from=feature" is dropped and goodsId is "102".
        assertEquals("102", started(web, GoodsInfoActivity.class).getStringExtra("goodsId"));
        assertFalse(client.shouldOverrideUrlLoading(view, "https://shop.example/goods/list"));
        assertFalse(client.shouldOverrideUrlLoading(view, "https://shop.example/about"));

        // the page asks for native pages through the bridge
        bridge(web).callNative("dodopay_openDetailUrl?encodeUrl=" + Uri.encode(Uri.encode("https://shop.example/goods/101"))
                + "&pageTitle=" + Uri.encode("燕麦") + "&isFrom=1");
        settle(10);
        Intent detail = started(web, GoodsInfoActivity.class);
        assertEquals("101", detail.getStringExtra("goodsId"));
        assertEquals(1, detail.getIntExtra("param_is_from", 0));
        bridge(web).callNative("dodopay_openPage?pageName=allGoodsPage");
        settle(10);
        assertTrue(started(web, SearchGoodsActivity.class).getBooleanExtra("show_all", false));
        bridge(web).callNative("dodopay_setTitle?title=" + Uri.encode("我的拼团"));
        settle(10);
        assertEquals("我的拼团", title.getText().toString());

        // back walks the page's history, then leaves
        shadowOf(view).pushEntryToHistory("https://shop.example/feature/1");
        shadowOf(view).pushEntryToHistory("https://shop.example/feature/2");
        web.onBackPressed();
        // With history behind it, back goes to the earlier entry instead of finishing.
        assertFalse(web.isFinishing());
        // Asking the bridge for the home page, here with tab 2, closes this activity.
        bridge(web).callNative("dodopay_openPage?pageName=home&tabIndex=2");
        settle(10);
        assertTrue(web.isFinishing());
    }
}
