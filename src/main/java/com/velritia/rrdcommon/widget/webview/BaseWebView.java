package com.velritia.rrdcommon.widget.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velritia.rrdcommon.widget.webview.helper.InterceptStrategy;
import com.velritia.rrdcommon.widget.webview.helper.WebChooseFileHelper;

/**
 * 应用内的 WebView：带原生标题（用于统计），由 initWebViewClient 装上 BaseWebViewClient 和链接拦截策略。
 */
public class BaseWebView extends WebView {

    private String nativeTitle;

    public BaseWebView(Context context) {
        super(context);
        initSettings();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public String getNativeTitle() {
        return nativeTitle;
    }

    public void setNativeTitle(String nativeTitle) {
        this.nativeTitle = nativeTitle;
    }

    /**
     * 特殊协议由 activity 处理，普通链接交给拦截策略
     */
    public void initWebViewClient(Activity activity, InterceptStrategy strategy) {
        BaseWebViewClient client = new BaseWebViewClient(activity, true);
        client.setJumpStrategy(strategy);
        setWebViewClient(client);
    }

    /**
     * 同上，并由 fileHelper 处理网页的文件选择
     */
    public void initWebViewClient(Activity activity, InterceptStrategy strategy, WebChooseFileHelper fileHelper) {
        initWebViewClient(activity, strategy);
        setWebChromeClient(new BaseWebChromeClient(fileHelper.createCallBack()));
    }
}
