package com.velritia.rrdcommon.widget.webview.helper;

/**
 * 网页链接拦截策略：BaseWebViewClient 把普通链接交给它，返回 true 表示已由原生处理，网页不再加载。
 */
public interface InterceptStrategy {
    /**
     * Returning false lets the WebView load the url as usual.
     */
    boolean intercept(String url);
}
