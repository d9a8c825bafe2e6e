/*
 * A WebView that turns on JavaScript, DOM storage and wide-viewport overview mode in both
 * constructors and keeps a title string alongside. initWebViewClient installs a BaseWebViewClient
 * with the given InterceptStrategy; its three-argument form also installs a BaseWebChromeClient
 * fed by a WebChooseFileHelper. doLongClick checks whether the pressed spot is an image. If so, it
 * asks for confirmation, then downloads the picture and saves it to the gallery, showing a toast
 * with the outcome.
 */
package com.velritia.rrdcommon.widget.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.BitmapDownloader;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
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
        // Scripts are enabled for the pages loaded here; the annotation silences the lint warning
        // for this.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With overview mode, pages lay out at their viewport width and start zoomed out to fit
        // the screen.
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
        // The two-argument form runs first, so the client and strategy are set the same way;
        // fileHelper must be non-null, since createCallBack is called on it.
        setWebChromeClient(new BaseWebChromeClient(fileHelper.createCallBack()));
    }

    /**
     * 长按网页图片：确认后保存到相册。是图片时返回 true（长按已处理）
     */
    public boolean doLongClick(View v, final Activity activity) {
        HitTestResult result = getHitTestResult();
        // && binds tighter than ||, so this returns false when there is no result or when the type
        // is neither IMAGE_TYPE nor SRC_IMAGE_ANCHOR_TYPE.
        if (result == null || result.getType() != HitTestResult.IMAGE_TYPE
                && result.getType() != HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return false;
        }
        // For these hit types, getExtra holds the image's address; it is made final so the dialog
        // and download callbacks can use it.
        final String url = result.getExtra();
        new CommonDialogsInBase().displayTwoBtnDialog(activity, null, "取消", "确定", "保存到手机相册", null,
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick(DialogInterface dialog) {
                        dialog.dismiss();
                        // The download starts only after the user confirms, and the dialog is
                        // dismissed first.
                        new BitmapDownloader().download(url, new BitmapDownloader.ImageLoadedListener() {
                            @Override
                            public void imageLoaded(Bitmap bitmap) {
                                // Success needs both a bitmap and a non-empty path back from
                                // saveImageToGallery; if either fails, the failure toast is shown.
                                if (bitmap != null && !TextUtils.isEmpty(AppTools.saveImageToGallery(activity, bitmap))) {
                                    BaseToast.showShort("成功保存到相册.");
                                } else {
                                    BaseToast.showShort("保存失败");
                                }
                            }
                        });
                    }
                });
        // True is returned as soon as the dialog is shown, before the user answers, so the long
        // click counts as handled.
        return true;
    }
}
