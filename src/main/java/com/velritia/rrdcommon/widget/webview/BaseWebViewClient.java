/*
 * A WebViewClient that turns special links into native actions, shows a bundled error page when
 * the page cannot be reached, cancels loads with certificate errors and reports load time.
 * shouldOverrideUrlLoading hands each navigation to isBlockedURL, which handles tel, sms, mail,
 * intent and alipays links itself and otherwise asks the optional InterceptStrategy when
 * isAllowForward is set. onPageStarted records a start time that onPageFinished turns into an
 * elapsed value sent to AnalyticsManager, so the two callbacks share currentTime and depend on
 * arriving in that order.
 */
package com.velritia.rrdcommon.widget.webview;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velritia.rrdcommon.management.analysis.AnalyticsManager;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.widget.webview.helper.InterceptStrategy;

import java.util.regex.Pattern;

/**
 * 处理特殊协议跳转、加载错误页以及页面加载耗时统计的WebViewClient
 */
public class BaseWebViewClient extends WebViewClient {
    private static final String TAG = "BaseWebViewClient";


    /**
     * 与webView对应的Activity
     */
    private Activity mActivity;

    /**
     * 是否使用策略拦截跳转
     */
    private boolean isAllowForward;
    /**
     * Start time of the latest page load; each finish measures from whatever value is held here.
     */
    private long currentTime;

    /**
     * 页面跳转策略
     */
    private InterceptStrategy jumpStrategy;

    /**
     * 需要传递activity对象，处理电话、短信、邮件等系统调用
     *
     * @param activity
     */
    public BaseWebViewClient(Activity activity, boolean isAllowForward) {
        // activity may be null; tel and mail links are then consumed without any action, while the
        // other handlers receive the null.
        this.mActivity = activity;
        this.isAllowForward = isAllowForward;
    }

    /**
     * 添加跳转的策略，可以使用策略模式进行拦截
     *
     * @param jumpStrategy
     */
    public void setJumpStrategy(InterceptStrategy jumpStrategy) {
        this.jumpStrategy = jumpStrategy;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.d(TAG, "shouldOverrideUrlLoading start ...");

        // True tells the WebView not to load the URL itself; false lets it navigate normally.
        return isBlockedURL(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogUtils.d(TAG, "onPageFinished is : " + url);
        super.onPageFinished(view, url);
        trackerTime(view);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogUtils.d(TAG, "onPageStarted is : " + url);
        super.onPageStarted(view, url, favicon);
        currentTime = System.currentTimeMillis();
    }

    /**
     * 统计页面标题及加载耗时
     *
     * @param view
     */
    private void trackerTime(WebView view) {
        // Without a URL there is no host or path to report, so nothing is tracked.
        if (TextUtils.isEmpty(view.getUrl())) {
            return;
        }
        // Only BaseWebView supplies the native title, so timing for any other WebView is dropped.
        if (view instanceof BaseWebView) {
            BaseWebView baseWebView = (BaseWebView) view;
            Uri uri = Uri.parse(view.getUrl());
            if (uri != null) {
                // Elapsed time is the gap since the last onPageStarted, e.g. a start at 1000 and a
                // finish at 1450 reports 450 ms.
                AnalyticsManager.getInstance().traceWithTimer(baseWebView.getNativeTitle(), System.currentTimeMillis() - currentTime, uri.getPath(), uri.getHost());
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (error != null) {
            LogUtils.e(TAG, "onReceivedError is : " + error.toString());
            // Only network-level failures of the page itself swap in the local error page; a failed
            // sub-resource and other error codes leave the WebView's own handling.
            if (request.isForMainFrame() && (error.getErrorCode() == WebViewClient.ERROR_CONNECT ||
                    error.getErrorCode() == WebViewClient.ERROR_TIMEOUT ||
                    error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP ||
                    error.getErrorCode() == WebViewClient.ERROR_PROXY_AUTHENTICATION ||
                    error.getErrorCode() == WebViewClient.ERROR_FILE_NOT_FOUND)) {
                // 加载出错时显示本地错误页
                view.loadUrl("file:///android_asset/html/error.html");
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // proceed() is never called, so a page with a certificate error is never shown.
        handler.cancel();// 证书校验失败时不继续加载
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtils.d(TAG, "onReceivedError is start : " + failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtils.e(TAG, String.format("onReceivedError errorCode[%d] description[%s]", errorCode, description));

        // Same five network codes as the request-based overload, so both callback paths show the
        // same error page.
        if (errorCode == WebViewClient.ERROR_CONNECT ||
                errorCode == WebViewClient.ERROR_TIMEOUT ||
                errorCode == WebViewClient.ERROR_HOST_LOOKUP ||
                errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION ||
                errorCode == WebViewClient.ERROR_FILE_NOT_FOUND) {
            // 加载出错时显示本地错误页
            view.loadUrl("file:///android_asset/html/error.html");
        }
    }

    /**
     * 针对特殊标签执行的操作
     * 电话：tel打电话
     * 短信：sms发短信
     * 发邮件
     * intent协议
     * 唤起支付宝客户端
     * 其他地址按跳转策略决定是否拦截
     *
     * @param url 要加载的地址
     * @return true可以处理，false不能处理交给默认的webView执行
     */
    private boolean isBlockedURL(String url) {
        Boolean intercept = false;
        LogUtils.d(TAG, "isSupportedURL is : " + url);
        // Empty or null URLs are left to the WebView's default handling.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Prefixes are tested in order and the first match wins; any link matched here is never
        // loaded by the WebView.
        String realUrl = url.trim();//清除空格
        if (realUrl.startsWith("tel")) {
            if (mActivity == null) {
                LogUtils.e(TAG, "\u672a\u7ed1\u5b9aactivity\uff0c\u62e8\u6253\u7535\u8bdd\u5931\u8d25\u3002");
                // Still returns true, so the link is swallowed rather than opened as a page when
                // no activity is bound.
                return true;
            }
            // 检查拨打电话权限
            boolean check = AppTools.checkPermission(mActivity, Manifest.permission.CALL_PHONE, 0);
            // Without the permission nothing is dialed, yet the link is still consumed below.
            if (check) {
                // 拨打电话
                AppTools.callPhone(mActivity, realUrl, null);
            }
            intercept = true;
        } else if (realUrl.startsWith("sms")) {
            // 调用短信系统
            AppTools.sendSMS(mActivity, realUrl);
            intercept = true;
        } else if (realUrl.startsWith("mail")) {
            if (mActivity == null) {
                LogUtils.e(TAG, "\u672a\u7ed1\u5b9aactivity\uff0c\u53d1\u9001\u90ae\u4ef6\u5931\u8d25\u3002");
                return true;
            }
            AppTools.sendMail(mActivity, realUrl);
            intercept = true;
        } else if (realUrl.startsWith("intent://")) {
            // 处理intent协议
            AppTools.startIntent(mActivity, realUrl);
            intercept = true;
        } else if (realUrl.startsWith("alipays://platformapi")) {
            // 支付宝客户端开启,处理支付宝
            AppTools.launchAliPay(mActivity, realUrl);
            intercept = true;
        } else {
            // Ordinary URLs are intercepted only when forwarding is enabled, a strategy is set and
            // it returns true; e.g. with isAllowForward false, https links go to the WebView.
            if (isAllowForward) {
                if (jumpStrategy != null) {
                    boolean isBlock = jumpStrategy.intercept(realUrl);
                    if (isBlock) {
                        intercept = true;
                    }
                }
            } else {
                intercept = false;
            }
        }
        return intercept;
    }

    /**
     * 是否使用跳转策略拦截跳转
     *
     * @return true使用跳转策略拦截
     */
    public boolean isAllowForward() {
        return isAllowForward;
    }

    /**
     * 设置是否使用跳转策略拦截跳转
     *
     * @param allowForward
     */
    public void setAllowForward(boolean allowForward) {
        // Takes effect on the next navigation, since isBlockedURL reads the flag each time.
        this.isAllowForward = allowForward;
    }

    /**
     * 测试函数
     *
     * @param args
     */
    public static void main(String[] args) {

        String url = "http://shop.example/goods/666209449";
        String regex = "^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\\\/])+$";
        boolean match = Pattern.matches(regex, url);
        if (match) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
        }

    }

}
