/*
 * Routes a web page's file-picker requests to the OpenFileChooserCallBack given at construction.
 * The older openFileChooser entry point passes the single-file callback and the accept type, while
 * onShowFileChooser passes the multi-file callback with its parameters. With a null callback the
 * older path does nothing, and onShowFileChooser falls back to WebChromeClient's default.
 */
package com.velritia.rrdcommon.widget.webview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把网页的文件选择（input type=file）交给 OpenFileChooserCallBack 处理的 WebChromeClient。
 */
public class BaseWebChromeClient extends WebChromeClient {

    /**
     * 网页请求选择文件时的回调
     */
    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                FileChooserParams fileChooserParams);
    }

    private OpenFileChooserCallBack mCallBack;

    public BaseWebChromeClient(OpenFileChooserCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Android 4.1 - 4.4 的隐藏回调
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (mCallBack != null) {
            mCallBack.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (mCallBack != null) {
            // The callback's boolean is returned as is; for WebChromeClient, true means that
            // filePathCallback will be answered.
            return mCallBack.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
        }
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
