/*
 * Checks how the web container handles links, load failures, the WeChat pay result and file input.
 * It first drives WebActivity opened through WebTest.openWeb, then the web view inside
 * MainActivity. Each test logs in with its own number and calls the view's WebViewClient or
 * WebChromeClient directly with hand-made requests, errors and callbacks. It reads the outcome
 * from Robolectric shadows: started intents, the last loaded URL, the current tab or the latest
 * dialog. getNextStartedActivity removes each intent it returns, so the assertions must follow the
 * order in which the code starts activities.
 */
package com.velritia.rrdcustomize.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.event.WeChatPayResultEvent;
import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web container's rules: special links, the error page, the pay result, home-page links inside
 * the main screen and the page's file input.
 */
public class WebRulesTest extends AppTestBase {

    /**
     * Asset URL the container loads in place of a page whose own load failed.
     */
    private static final String ERROR_PAGE = "file:///android_asset/html/error.html";

    /**
     * Minimal WebResourceRequest to feed onReceivedError; only the URL and isForMainFrame vary,
     * and mainFrame is what separates a failed page from a failed image or script inside it.
     */
    static WebResourceRequest request(final String url, final boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * Minimal WebResourceError carrying the given code, such as WebViewClient.ERROR_TIMEOUT, with
     * a fixed description.
     */
    static WebResourceError error(final int code) {
        return new WebResourceError() {
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return "net::ERR"; }
        };
    }

    @Test
    public void specialLinksGoToTheSystemAndOnlyAFailedPageShowsTheErrorPage() {
        login("13900030071");
        WebActivity web = WebTest.openWeb("https://shop.example/feature/1", "活动");
        WebView view = WebTest.webView(web);
        WebViewClient client = shadowOf(view).getWebViewClient();

        // no call permission: the link is taken, the permission asked for, no call made
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:4008001234"));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(web).getNextStartedActivity().getAction());
        // A null here shows the permission request was the only intent started, so no dial or call
        // intent went out behind it.
        assertNull(shadowOf(web).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(view, "sms:10086"));
        Intent sms = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("sms:10086", sms.getDataString());

        // A failed image is not the main frame, so the page stays the last loaded URL and no error
        // page is loaded.
        client.onReceivedError(view, request("https://shop.example/img/banner.jpg", false), error(WebViewClient.ERROR_HOST_LOOKUP));
        assertEquals("https://shop.example/feature/1", shadowOf(view).getLastLoadedUrl());
        client.onReceivedError(view, request("https://shop.example/feature/1", true), error(WebViewClient.ERROR_TIMEOUT));
        assertEquals(ERROR_PAGE, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aPaidWechatPaymentReloadsThePagesReturnAddress() {
        login("13900030072");
        WebActivity web = WebTest.openWeb("https://shop.example/order/pay?id=5", "支付");
        WebView view = WebTest.webView(web);
        // payReturnUrl is percent-encoded so its own "?" and "=" stay inside the one query
        // parameter.
        WebTest.bridge(web).callNative("dodopay_wxPay?appid=wx1&prepayid=p1&payReturnUrl="
                + Uri.encode("https://shop.example/order/paid?id=5"));
        settle(10);
        // Under Robolectric WeChat is not installed, so the pay call ends in this toast; the
        // result events below are posted by hand instead of coming back from WeChat.
        assertEquals("未安装微信", lastToast());
        // A result of -2 leaves the pay page as the last loaded URL; only the 0 result below loads
        // the return address.
        EventBus.getDefault().post(new WeChatPayResultEvent(-2));
        assertEquals("https://shop.example/order/pay?id=5", shadowOf(view).getLastLoadedUrl());
        EventBus.getDefault().post(new WeChatPayResultEvent(0));
        assertEquals("https://shop.example/order/paid?id=5", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void homePageLinksSwitchTabsAndKeepTheMainScreen() {
        login("13900030073");
        MainActivity main = IndexTest.openMain();
        WebView view = main.findViewById(R.id.webview);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Returning true means the main web view does not load the link; instead tab 3 is selected
        // and MainActivity stays open.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://shop.example/user"));
        assertEquals(3, main.getCurrentTab());
        assertFalse(main.isFinishing());
        assertTrue(client.shouldOverrideUrlLoading(view, "https://shop.example/guide"));
        assertEquals(1, main.getCurrentTab());
    }

    @Test
    public void theHomePagesFileInputIsAnsweredWhenTheChoiceIsCancelled() {
        login("13900030074");
        MainActivity main = IndexTest.openMain();
        WebView view = main.findViewById(R.id.webview);
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        // Starts as a non-null empty array so that assertNull below proves the callback was
        // actually called, and called with null.
        final Uri[][] answer = {new Uri[0]};
        ValueCallback<Uri[]> input = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                answer[0] = value;
            }
        };

        // true tells the web view that the app took the request and will answer the callback
        // itself.
        assertTrue(chrome.onShowFileChooser(view, input, null));
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.cancel();
        settle(10);
        assertNull(answer[0]);

        // the album is picked, then the storage permission is refused
        answer[0] = new Uri[0];
        chrome.onShowFileChooser(view, input, null);
        android.widget.ListView items = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item index 1 is the album entry, which sends the user through RequestPermissionActivity
        // before any picker opens.
        shadowOf(items).performItemClick(1);
        Intent permission = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RequestPermissionActivity.class.getName(), permission.getComponent().getClassName());
        assertEquals(3, permission.getIntExtra("extra_permission_action", 0));
        // Refusing the permission still answers the callback, with null.
        shadowOf(main).receiveResult(permission, Activity.RESULT_CANCELED, null);
        assertNull(answer[0]);
    }
}
