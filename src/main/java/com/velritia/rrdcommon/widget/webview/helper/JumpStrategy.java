/*
 * Receives the bridge's function name as jumpType, with its decoded query parameters.
 */
package com.velritia.rrdcommon.widget.webview.helper;

import java.util.Map;

/**
 * H5 打开原生页面的策略：JSCallHandler 把网页的跳转请求（类型和参数）交给它。
 */
public interface JumpStrategy {
    void openNativePage(String jumpType, Map<String, String> param);
}
