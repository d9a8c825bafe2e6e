/*
 * Hosts an embedded H5 page in a BaseWebView and connects it to native features. Intent extras set
 * the URL, title, share option and back behaviour, then initView wires the action bar, the
 * JavaScript bridge and the web and chrome clients, and loads the page. Tapping share asks the
 * page for share data through the bridge. The ShareInfoEvent that comes back is kept in shareData
 * and, for goods-detail URLs, filled with server goods info before the share board opens. Web
 * file-chooser requests are held in the upload callbacks, pass through a choice dialog, a
 * permission activity and a camera or album activity, and are answered and cleared by
 * handleResult.
 */
package com.velritia.rrdcommon.base.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chinatelecom.dialoglibrary.listener.OnOperItemClickL;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.model.ShareBean;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.event.AlipayBackEvent;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.JumpMainEvent;
import com.velritia.rrdcommon.event.ShareInfoEvent;
import com.velritia.rrdcommon.event.WeChatPayResultEvent;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.DialogUtil;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.utils.ImageUtil;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.CustomShareBoard;
import com.velritia.rrdcommon.widget.webview.BaseWebChromeClient;
import com.velritia.rrdcommon.widget.webview.BaseWebView;
import com.velritia.rrdcommon.widget.webview.JSCallHandler;
import com.velritia.rrdcommon.widget.webview.helper.InterceptStrategy;
import com.velritia.rrdcommon.widget.webview.helper.JumpStrategy;

import java.io.File;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 内嵌H5页面
 */
public abstract class BaseWebActivity<V extends IBaseView, T extends BasePresenter<V>>
        extends BaseActivity<V, T> {

    private static final String TAG = "CommonWebActivity";

    /**
     * Intent extra key read into isFrom; when the extra is absent, 2 is used.
     */
    public static final String PARAM_IS_FROM = "param_is_from";

    /**
     * Intent extra key for a boolean. When true, both back paths close the page and post
     * AlipayBackEvent instead of walking web history.
     */
    public static final String PARAM_APLIPAY_SPECIAL = "param_alipay_speial";

    //是否支持 分享
    public static final String PARAM_SUPPORT_SHARE = "param_support_share";

    /**
     * Intent extra key read into shareUrl; only a non-empty value replaces the empty default.
     */
    public static final String PARAM_SHARE_URL = "param_share_url";

    /**
     * 网页内容
     */
    public static final String PARAM_CONTENT = "param_content";
    /**
     * 网页地址
     */
    public static final String PARAM_URL = "param_url";
    /**
     * Intent extra key for the initial title; a non-empty value replaces mPageTitle before
     * initView shows it in the action bar.
     */
    public static final String PARAM_TITLE = "param_title";

    protected String content = "";
    protected String url = "";
    protected String shareUrl = "";

    //是否支持分享
    protected boolean isSupportShare = true;

    /**
     * The default of 2 matches the fallback used in getParameters.
     */
    protected int isFrom = 2;
    private boolean isAlipaySpecial;
    /**
     * Created in initView and set to null in onDestroy, which is why the lifecycle methods check
     * it for null first.
     */
    protected BaseWebView mWebView;
    protected ProgressBar mProgressBar;
    private TextView mTitleTextView;
    protected ShareBean mShareBean;

    // 拍照和从文件获取相关的参数
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending answer for the page's file chooser: the older single-Uri form is stored in
     * mUploadMessage, this array form here. handleResult delivers to whichever is set and clears
     * it.
     */
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;

    /**
     * File name placed at the external storage root and used as the camera output file on every
     * API level.
     */
    public static final String TMP_PATH = "user_head_pic.png";
    /**
     * The four request codes are told apart in onActivityResult; the two permission codes lead on
     * to the camera or album request codes.
     */
    private static final int REQUEST_CODE_MEDIA_FROM_ALBUM = 1001;
    private static final int REQUEST_CODE_MEDIA_TAKE_PHOTO = 1002;
    private static final int REQUEST_CAMERA_PERMISSION = 1004;
    private static final int REQUEST_READ_INFO_PERMISSION = 1005;

    /**
     * 媒体文件TMP
     **/
    private Uri mImgUri = Uri.EMPTY;
    /**
     * Created in initView and exposed to the page as "WebviewContainer", so it is null until
     * initView has run.
     */
    JSCallHandler mJSCallHandler;

    /**
     * When false, titles reported by the page still update mPageTitle but leave the action bar
     * text unchanged.
     */
    protected boolean titleAutoChanged = true;

    /**
     * Null means no share data has arrived since the last share tap. The timeout check and
     * displayShareDialog both test this.
     */
    private ShareInfoEvent shareData;

    /**
     * Clearing shareData first means the 2-second check only passes if the page answers this tap,
     * not an earlier one.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            shareData = null;
            mJSCallHandler.triggerGetShareDataFromH5();
            checkGetShareDataTimeOut();
        }
    };

    protected CustomShareBoard customShareBoard;

    /**
     * Each result is shown through runUi, so the toast runs on the UI thread whichever thread the
     * share board calls back on.
     */
    private CustomShareBoard.ShareCallback mCallBack = new CustomShareBoard.ShareCallback() {
        @Override
        public void onSuccess() {
            runUi("\u5206\u4eab\u6210\u529f");
        }

        @Override
        public void onFail() {
            runUi("\u5206\u4eab\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u5206\u4eab\u6570\u636e\u662f\u5426\u5f02\u5e38");
        }

        @Override
        public void onCancel() {
            runUi("\u5206\u4eab\u53d6\u6d88");
        }
    };

    /**
     * Both callbacks store the WebView's callback before opening the dialog, so every later route
     * can answer it through handleResult.
     */
    private BaseWebChromeClient.OpenFileChooserCallBack chooserCallBack = new BaseWebChromeClient.OpenFileChooserCallBack() {
        @Override
        public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            displayChoosePicDialog();

        }

        @Override
        public boolean openFileChooserCallBackAndroid5(WebView webView,
                                                       ValueCallback<Uri[]> filePathCallback,
                                                       WebChromeClient.FileChooserParams fileChooserParams) {
            mUploadMessageForAndroid5 = filePathCallback;
            displayChoosePicDialog();
            // Returning true tells the WebView the app has taken over the chooser and will call
            // filePathCallback itself.
            return true;
        }
    };


    /**
     * Back has three cases. The special payment mode closes the page and posts AlipayBackEvent,
     * otherwise web history is walked back, and only at its start is the page closed by the
     * default handling.
     */
    @Override
    public void onBackPressed() {
        if (isAlipaySpecial) {
            finish();
            EventBus.getDefault().post(new AlipayBackEvent());
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A permission request that returns RESULT_OK starts the matching camera or album request.
        // Any non-OK result calls handleResult(null), so the page's pending chooser is answered
        // instead of left waiting. Unknown codes are ignored.
        switch (requestCode) {
            case REQUEST_CODE_MEDIA_FROM_ALBUM:
                onGetDataResult(resultCode, data);
                break;
            case REQUEST_CODE_MEDIA_TAKE_PHOTO:
                if (Activity.RESULT_OK == resultCode) {
                    // mImgUri was set to the output Uri before the camera was started, so it names
                    // the file the camera just wrote.
                    handleResult(mImgUri);
                } else {
                    handleResult(null);
                }
                break;
            case REQUEST_CAMERA_PERMISSION:
                if (Activity.RESULT_OK == resultCode) {
                    takeImgByCamera();
                } else {
                    handleResult(null);
                }
                break;
            case REQUEST_READ_INFO_PERMISSION:
                if (Activity.RESULT_OK == resultCode) {
                    selectImgFromAlbum();
                } else {
                    handleResult(null);
                }
                break;
        }
    }


    /**
     * Turns the album's content Uri into a file path, then into a file Uri for the page. A null
     * intent or a failed path lookup throws and is caught, and the page then receives null.
     */
    private void onGetDataResult(int resultCode, Intent data) {
        try {
            if (Activity.RESULT_OK == resultCode) {
                String filePath = ImageUtil.getRealPathFromURI(this, data.getData());
                Uri mImgUri = Uri.fromFile(new File(filePath));
                handleResult(mImgUri);
            } else {
                handleResult(null);
            }
        } catch (Exception e) {
            handleResult(null);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_web_view;
    }

    @Override
    protected void getParameters() {
        LogUtils.d(TAG, "getParameters start ...");
        Intent intent = getIntent();
        if (intent != null) {

            String title = intent.getStringExtra(PARAM_TITLE);
            if (!TextUtils.isEmpty(title)) {
                this.mPageTitle = title;
            }

            String content = intent.getStringExtra(PARAM_CONTENT);
            if (!TextUtils.isEmpty(content)) {
                this.content = content;
            }

            String url = intent.getStringExtra(PARAM_URL);
            if (!TextUtils.isEmpty(url)) {
                this.url = url;
            }

            this.isAlipaySpecial = intent.getBooleanExtra(PARAM_APLIPAY_SPECIAL, false);
            this.isFrom = intent.getIntExtra(PARAM_IS_FROM, 2);

            String shareUrl = intent.getStringExtra(PARAM_SHARE_URL);
            if (!TextUtils.isEmpty(shareUrl)) {
                this.shareUrl = shareUrl;
            }


            // Passing the current value as the default keeps sharing on unless the intent
            // explicitly turns it off.
            isSupportShare = intent.getBooleanExtra(PARAM_SUPPORT_SHARE, isSupportShare);
        }
    }

    /**
     * Stores the event first so the pending timeout sees that data arrived. Goods-detail links are
     * enriched with server data before the board opens, and all other links open it at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareInfoEvent event) {
        LogUtils.d(TAG, "onEvent start ...");
        shareData = event;
        if (isGoodsDetail(event.getDetailURL())) {
            getGoodsInfo(event.getDetailURL(), parseGoodsId(event.getDetailURL()));
        } else {
            displayShareDialog();
        }
    }

    /**
     * The loading HUD is shown in onStart and dismissed in onStop. On errcode "0" with data, the
     * response is converted to GoodsInfo, given the query-free page URL, attached to shareData,
     * and the board opens. A missing data object or a null conversion opens nothing. Other
     * errcodes and failures show a toast.
     */
    private void getGoodsInfo(final String url, final String goodsId) {
        BaseAccountBiz accountBiz = new BaseAccountBiz();
        accountBiz.getGoodsInfo(goodsId, new Callback() {

            @Override
            public void onStart() {
                getProgressHUD().showLoadingProgressHUD();
            }

            @Override
            public void onSuccess(JSONObject response) {
                String code = response.getString("errcode");
                if ("0".equals(code)) {
                    JSONObject data = response.getJSONObject("data");
                    if (data != null) {
                        GoodsInfo goodsInfo = JSON.toJavaObject(data, GoodsInfo.class);
                        if (goodsInfo != null) {
                            int queryIndex = url.indexOf("?");
                            goodsInfo.setH5Url(queryIndex < 0 ? url : url.substring(0, queryIndex));
                            shareData.setInfo(goodsInfo);
                            displayShareDialog();
                        }
                    }
                } else {
                    BaseToast.showShort("\u5206\u4eab\u6570\u636e\u672a\u51c6\u5907\u597d");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                BaseToast.showShort(errorMessage);
            }

            @Override
            public void onStop() {
                getProgressHUD().dismiss();
            }
        });
    }

    private String parseGoodsId(String url) {
        int lastIndex = url.lastIndexOf("/");
        int index = url.indexOf("?");
        // 没有查询参数时取到末尾
        if (index < 0) {
            index = url.length();
        }
        return url.substring(lastIndex + 1, index);
    }


    private boolean isGoodsDetail(String url) {
        // Pattern.matches must match the whole string: any prefix, then "/goods/", one or more
        // digits, and an optional query starting with "?" and containing no "/". So
        // ".../goods/42?x=1" matches, while ".../goods/42/" and ".../goods/abc" do not.
        String pattern = ".*/goods/[0-9]+(\\?[^/]*)?";
        return Pattern.matches(pattern, url);
    }


    private void checkGetShareDataTimeOut() {
        // After 2000 ms, a toast is shown if no ShareInfoEvent has set shareData since the tap.
        // Data arriving later still opens the board through onEvent.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shareData == null) {
                    BaseToast.showShort("\u5206\u4eab\u6570\u636e\u6ca1\u6709\u51c6\u5907\u597d.");
                }
            }
        }, 2000);
    }

    /**
     * The board is created on first use and reused afterwards. The option to save a QR code is
     * turned on only when goods info has been attached to shareData.
     */
    private void displayShareDialog() {

        if (customShareBoard == null) {
            customShareBoard = new CustomShareBoard(this);
        }
        if (shareData == null) {
            BaseToast.showShort("\u5206\u4eab\u6570\u636e\u6ca1\u6709\u51c6\u5907\u597d.");
        } else {
            String image = shareData.getIconURL();
            String shareUrl = shareData.getDetailURL();
            String title = shareData.getTitle();
            String desc = shareData.getDescription();
            // An empty or null description is replaced by a fixed placeholder text before being
            // handed to the board.
            if (TextUtils.isEmpty(desc)) {
                desc = "\u6682\u65e0\u8bf4\u660e";
            }
            if (shareData.getInfo() != null) {
                customShareBoard.setInfo(shareData.getInfo());
                customShareBoard.setHasSaveQrcode(true);
            } else {
                customShareBoard.setHasSaveQrcode(false);
            }
            customShareBoard.setSharecontent(shareUrl, image, title, desc);
            customShareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            customShareBoard.setShareCallback(mCallBack);
        }

    }

    /**
     * Lets callbacks from any thread show a toast by posting it to the UI thread.
     */
    private void runUi(final String str) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseToast.showShort(str);
            }
        });
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void initView() {
        LogUtils.d(TAG, "initView start ...");
        super.initView();
        mWebView = (BaseWebView) findViewById(R.id.base_webview);
        mProgressBar = (ProgressBar) findViewById(R.id.browser_pb);
        mTitleTextView = (TextView) findViewById(R.id.title);

        // Shows the title from the intent, or the inherited default, until the page reports its
        // own.
        getBaseActionBar().customNavigationBarWithBackBtn(mPageTitle);
        mWebView.setNativeTitle(mPageTitle);

        // Matches onBackPressed, except that at the start of history it calls finish() directly.
        getBaseActionBar().getIvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAlipaySpecial) {
                    finish();
                    EventBus.getDefault().post(new AlipayBackEvent());
                } else if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });

        if (isSupportShare) {
            // Only pages that support sharing get the right-side share icon, and its tap starts
            // the share-data request.
            getBaseActionBar().customNavigationBarWithRightImgBtn(mPageTitle, getResources().getDrawable(R.mipmap.fenxiang));
            getBaseActionBar().getIvRightIcon().setOnClickListener(onClickListener);
        }

        mJSCallHandler = new JSCallHandler(this, mWebView, mTitleTextView);
        //设置自定义跳转页面
        mJSCallHandler.setJumpStrategy(getJumpStrategy());
        // Page scripts reach the handler as the global object WebviewContainer.
        mWebView.addJavascriptInterface(mJSCallHandler, "WebviewContainer");
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.initWebViewClient(this, getInterceptStrategy());

        mWebView.setWebChromeClient(new BaseWebChromeClient(chooserCallBack) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress is ignored once the activity is finishing or if the bar is missing. The
                // super call is skipped in that case too.
                if (!BaseWebActivity.this.isFinishing() && mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);

                    // The bar hides only at exactly 100 and shows for any other value, so each new
                    // load makes it visible again.
                    if (100 == newProgress) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    super.onProgressChanged(view, newProgress);
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String titleStr) {
                mPageTitle = titleStr;
                if (titleAutoChanged) {
                    getBaseActionBar().getTvTitle().setText(mPageTitle);
                }
                super.onReceivedTitle(view, mPageTitle);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location access is granted only when the requesting origin has the same scheme,
                // host and port as the loaded URL. The false retain flag stops the WebView from
                // remembering the decision.
                callback.invoke(origin, isSameOriginAsPage(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    private boolean isSameOriginAsPage(String origin) {
        if (TextUtils.isEmpty(origin) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri o = Uri.parse(origin);
        Uri p = Uri.parse(url);
        return o.getHost() != null && o.getHost().equalsIgnoreCase(p.getHost())
                && TextUtils.equals(o.getScheme(), p.getScheme()) && o.getPort() == p.getPort();
    }

    /**
     * 设置URL拦截策略
     */
    protected abstract InterceptStrategy getInterceptStrategy();

    /**
     * 设置页面跳转策略
     */
    protected abstract JumpStrategy getJumpStrategy();

    /**
     * Any WeChat pay result except -2, which is the user cancelling, reloads the page at the
     * return URL the bridge recorded. Nothing happens if that URL is empty or the bridge or
     * WebView is not set up.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event instanceof WeChatPayResultEvent) {
            WeChatPayResultEvent resultEvent = (WeChatPayResultEvent) event;
            // -2 为用户取消支付
            if (resultEvent.getResult() != -2) {
                if (null != mJSCallHandler && StringUtil.isNotEmpty(mJSCallHandler.getPayReturnUrl()) && mWebView != null) {
                    mWebView.loadUrl(mJSCallHandler.getPayReturnUrl());
                }
            }
        }
    }

    /**
     * Item labels come from R.array.item_pic, and the item positions are read in onItemSelected.
     * Both the dialog's cancel button and its cancel listener answer the chooser with null.
     */
    private void displayChoosePicDialog() {

        String[] itemNames = getResources().getStringArray(R.array.item_pic);

        DialogUtil.showActionSheetDialog(this, itemNames, new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                onItemSelected(position);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handleResult(null);
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                handleResult(null);
            }
        });
    }

    /**
     * Position 0 takes the camera route and position 1 the album route, each starting with a
     * permission request.
     */
    private void onItemSelected(int position) {
        switch (position) {
            case 0:
                requestScanPermission();
                break;
            case 1:
                requestStoragePermission();
                break;
        }
    }

    /**
     * 扫一扫相关权限请求
     */
    private void requestScanPermission() {
        // The answer comes back in onActivityResult as REQUEST_CAMERA_PERMISSION, and RESULT_OK
        // there opens the camera.
        Intent intent = new Intent(this, RequestPermissionActivity.class);
        intent.putExtra(RequestPermissionActivity.EXTRA_PERMISSION_ACTION, RequestPermissionActivity.ACTION_CAMERA);
        startActivityForResult(intent, REQUEST_CAMERA_PERMISSION);
    }

    /**
     * 读储存权限检查
     */

    private void requestStoragePermission() {
        // The answer comes back as REQUEST_READ_INFO_PERMISSION, and RESULT_OK there opens the
        // album chooser.
        Intent intent = new Intent(this, RequestPermissionActivity.class);
        intent.putExtra(RequestPermissionActivity.EXTRA_PERMISSION_ACTION, RequestPermissionActivity.ACTION_STORAGE);
        startActivityForResult(intent, REQUEST_READ_INFO_PERMISSION);
    }

    /**
     * A null uri means cancel. The array form then receives null rather than an empty array. Both
     * callbacks are cleared after use, so a repeated call does nothing and the next chooser
     * request can be stored.
     */
    private void handleResult(Uri uri) {
        if (null != mUploadMessage) {
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;
        }
        if (null != mUploadMessageForAndroid5) {
            if (null == uri) {
                mUploadMessageForAndroid5.onReceiveValue(null);
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{uri});
            }
            mUploadMessageForAndroid5 = null;
        }
    }

    /**
     * 调用相机拍照，照片保存到sd卡
     */

    private void takeImgByCamera() {
        if (Build.VERSION.SDK_INT >= 24) {
            doTakePhotoIn7(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + TMP_PATH);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // On older versions a plain file Uri is used and stored in mImgUri so onActivityResult
            // can pass it to the page.
            mImgUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + TMP_PATH));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImgUri);
            startActivityForResult(intent, REQUEST_CODE_MEDIA_TAKE_PHOTO);
        }
    }

    /**
     * Opens a chooser over all apps that return openable images. If starting it throws, a toast is
     * shown and the exception is reported.
     */
    private void selectImgFromAlbum() {

        try {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            Intent wrapperIntent = Intent.createChooser(i, "\u9009\u62e9\u56fe\u7247");
            startActivityForResult(wrapperIntent, REQUEST_CODE_MEDIA_FROM_ALBUM);
        } catch (Exception e) {
            BaseToast.showShort("\u624b\u673a\u672a\u5b89\u88c5\u76f8\u518c");
            ExceptionUtil.showException(e);
        }
    }

    /**
     * Creates the parent directories, then gets a content Uri from the FileProvider whose
     * authority is the package name plus ".fileprovider", so the app must declare a provider with
     * that authority. Any failure answers the page with null.
     */
    private void doTakePhotoIn7(String path) {
        Uri outputFileUri;
        try {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            contentValues.put(MediaStore.Images.Media.DATA, path);
            File mCurrentPhotoFile = new File(path); // 给新照的照片文件命名
            mCurrentPhotoFile.getParentFile().mkdirs();
            outputFileUri = FileProvider.getUriForFile(BaseWebActivity.this,
                    AppTools.getPackageName() + ".fileprovider", mCurrentPhotoFile);
            // Kept so the camera result handler can deliver this Uri to the page.
            mImgUri = outputFileUri;
            takePhoto(REQUEST_CODE_MEDIA_TAKE_PHOTO, outputFileUri);
        } catch (Exception e) {
            e.printStackTrace();
            handleResult(null);
        }
    }

    /**
     * The read and write grant flags let the camera app write into the content Uri. With a null
     * uri no output extra is set.
     */
    public void takePhoto(int flag, Uri uri) {
        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePicture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (uri != null) {
            takePicture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            takePicture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        }
        startActivityForResult(takePicture, flag);
    }

    /**
     * Stores the URL even when it is empty, because isSameOriginAsPage compares against this
     * field. Only a non-empty URL is loaded, and initView must already have created mWebView.
     */
    protected void loadUrl(String url) {
        LogUtils.d(TAG, "initData start ..." + url);
        this.url = url;
        if (!TextUtils.isEmpty(this.url)) {
            mWebView.loadUrl(this.url);
        }
    }

    /**
     * A JumpMainEvent closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof JumpMainEvent) {
            finish();
        }
    }

    @Override
    public void onResume() {
        // resumeTimers and pauseTimers act on all WebViews in the process, not only this one.
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this);
    }

    @Override
    public void onDestroy() {
        // The WebView is taken out of its parent before destroy, and the field is then set to null
        // so later lifecycle calls skip it.
        super.onDestroy();
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }
}
