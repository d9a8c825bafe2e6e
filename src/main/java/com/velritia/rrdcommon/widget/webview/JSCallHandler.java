/*
 * Bridges a web page and native code: the page calls callNative with a query-style message, which
 * is moved to the UI thread, split into a function name and decoded parameters, and sent to one of
 * four places. Those are the jump strategy, the title view, the event bus, or a WeChat pay
 * request. Native code asks the page for share data through triggerGetShareDataFromH5, and the
 * page's answer comes back along the same callNative path. The only state that calls change is
 * payReturnUrl, which each pay request overwrites and getPayReturnUrl reads back.
 */
package com.velritia.rrdcommon.widget.webview;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.event.ShareInfoEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.webview.helper.JumpStrategy;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * H5 与原生之间的桥，以 "WebviewContainer" 注入网页。网页调用 WebviewContainer.callNative(message)，
 * message 形如 "方法名?键=值&键=值"（值用 encodeURIComponent 编码）：
 * <ul>
 * <li>dodopay_openDetailUrl {encodeUrl, pageTitle, isFrom}、dodopay_openPage {pageName, tabIndex}：交给 JumpStrategy 打开原生页面</li>
 * <li>dodopay_setTitle {title}：设置标题</li>
 * <li>dodopay_shareData {detailURL, iconURL, title, description}：分享数据，发出 ShareInfoEvent</li>
 * <li>dodopay_wxPay {appid, partnerid, prepayid, noncestr, timestamp, sign, payReturnUrl}：微信支付，支付结果回来后页面加载 payReturnUrl</li>
 * </ul>
 * 原生通过 triggerGetShareDataFromH5() 调用网页的 dodopay_getShareData()，网页以 dodopay_shareData 作答。
 */
public class JSCallHandler {
    private static final String TAG = "JSCallHandler";

    /**
     * Used both to hop to the UI thread and as the context for the pay API; while it is null,
     * every page message is dropped.
     */
    private Activity mActivity;
    private BaseWebView mWebView;
    private TextView mTitleView;
    /**
     * Null until setJumpStrategy runs; open-page requests that arrive before then are ignored
     * without notice.
     */
    private JumpStrategy mJumpStrategy;
    /**
     * Holds the last value the page sent, and is null if the message lacked it. It is set even
     * when the pay request stops because WeChat is not installed.
     */
    private String payReturnUrl;

    public JSCallHandler(Activity activity, BaseWebView webView, TextView titleView) {
        this.mActivity = activity;
        this.mWebView = webView;
        this.mTitleView = titleView;
    }

    public void setJumpStrategy(JumpStrategy jumpStrategy) {
        this.mJumpStrategy = jumpStrategy;
    }

    public String getPayReturnUrl() {
        return payReturnUrl;
    }

    /**
     * 请网页给出分享数据，网页以 dodopay_shareData 回调
     */
    public void triggerGetShareDataFromH5() {
        if (mWebView != null) {
            // The && guard makes this a no-op when the page defines no dodopay_getShareData, so
            // such a page simply never answers.
            mWebView.loadUrl("javascript:window.dodopay_getShareData && window.dodopay_getShareData()");
        }
    }

    /**
     * 网页调用入口，运行在 WebView 的线程上，交给主线程处理
     */
    @JavascriptInterface
    public void callNative(final String message) {
        LogUtils.d(TAG, "callNative : " + message);
        // An empty or null message carries no function name, so it is dropped before any thread
        // hop.
        if (TextUtils.isEmpty(message) || mActivity == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handle(message);
            }
        });
    }

    private void handle(String message) {
        // Example: in 'dodopay_setTitle?title=Hi%20there' the '?' is at index 16, so function is
        // 'dodopay_setTitle' and title decodes to 'Hi there'. Without a '?' the whole message is
        // the name, params stay empty, and every lookup below yields null.
        int index = message.indexOf("?");
        String function = index < 0 ? message : message.substring(0, index);
        Map<String, String> params = new HashMap<>();
        Uri uri = Uri.parse(message);
        if (index >= 0) {
            // getQueryParameterNames lists each name once and getQueryParameter returns the first
            // decoded value, so a repeated key keeps only its first value.
            for (String key : uri.getQueryParameterNames()) {
                params.put(key, uri.getQueryParameter(key));
            }
        }
        // Both jump names go to the one strategy, which tells them apart by the function name; a
        // name that no branch matches is ignored.
        if ("dodopay_openDetailUrl".equals(function) || "dodopay_openPage".equals(function)) {
            if (mJumpStrategy != null) {
                mJumpStrategy.openNativePage(function, params);
            }
        } else if ("dodopay_setTitle".equals(function)) {
            if (mTitleView != null) {
                // A missing title gives null, which TextView shows as empty text.
                mTitleView.setText(params.get("title"));
            }
        } else if ("dodopay_shareData".equals(function)) {
            // Posted on the default bus; any field the page left out reaches ShareInfoEvent as
            // null.
            EventBus.getDefault().post(new ShareInfoEvent(params.get("detailURL"), params.get("iconURL"),
                    params.get("title"), params.get("description")));
        } else if ("dodopay_wxPay".equals(function)) {
            wxPay(params);
        }
    }

    private void wxPay(Map<String, String> params) {
        payReturnUrl = params.get("payReturnUrl");
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, params.get("appid"), true);
        // Stops with a toast when WeChat is missing, before the app id is registered or any
        // request is sent.
        if (!api.isWXAppInstalled()) {
            BaseToast.showShort(AppTools.getString(R.string.no_wx));
            return;
        }
        // The page-given app id is registered here and also placed in the request, so both use the
        // same value.
        api.registerApp(params.get("appid"));
        PayReq request = new PayReq();
        request.appId = params.get("appid");
        request.partnerId = params.get("partnerid");
        request.prepayId = params.get("prepayid");
        request.nonceStr = params.get("noncestr");
        request.timeStamp = params.get("timestamp");
        // A fixed constant, unlike every other request field, which comes from the page.
        request.packageValue = "Sign=WXPay";
        request.sign = params.get("sign");
        api.sendReq(request);
    }
}
