/*
 * Runs the home screen, which shows either a native RecyclerView list or a web page, chosen by the
 * isShowWithAndroid flag of an IndexBean. tryShowAndUpdateLocal first renders from the IndexBean
 * cached in AccountManager and then asks the presenter for fresh data. The IMainView callback
 * onGetIndexData makes the same choice again with the new bean. Both pull-to-refresh layouts feed
 * into that path, and each also requests the message status after a delay, which
 * onGetMessageStatus turns into the red dot. EventBus events refresh the red dot and show or hide
 * the floating gift image, and the fragment's lifecycle callbacks are passed on to the WebView.
 */
package com.velritia.rrdcustomize.main.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.model.GiftBean;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.account.model.IndexBean;
import com.velritia.rrdcommon.business.account.view.activity.GiftActivity;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.GetGiftEvent;
import com.velritia.rrdcommon.event.RefreshMsgRedotEvent;
import com.velritia.rrdcommon.management.push.PushEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.ImageListener;
import com.velritia.rrdcommon.utils.ImageUtil;
import com.velritia.rrdcommon.widget.FloatingImageView;
import com.velritia.rrdcommon.widget.webview.BaseWebView;
import com.velritia.rrdcommon.widget.webview.JSCallHandler;
import com.velritia.rrdcommon.widget.webview.helper.WebChooseFileHelper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.view.activity.SearchGoodsActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.presenter.MainPresenter;
import com.velritia.rrdcustomize.main.view.Iview.IMainView;
import com.velritia.rrdcustomize.main.view.adapter.IndexAdapter;
import com.velritia.rrdcustomize.main.view.adapter.SpaceItemDecoration;
import com.velritia.rrdcustomize.main.view.helper.WebInterceptHelper;
import com.velritia.rrdcustomize.main.view.helper.WebJumpHelper;
import com.velritia.rrdcustomize.message.view.activity.MessageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @classname : IndexFragment
 * @description : 首页
 */
public class IndexFragment extends BaseFragment<IMainView, MainPresenter> implements IMainView {
    /**
     * The binding class fills these fields when the view is created and sets them back to null in
     * unbind, which is why the lifecycle methods check mWebView for null.
     */
    @BindView(R.id.webview)
    BaseWebView mWebView;
    @BindView(R.id.msg_redot_imgview)
    ImageView imgMsgState;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayoutWeb;
    @BindView(R.id.refresh_layout_android)
    SmartRefreshLayout refreshLayoutAndroid;
    @BindView(R.id.floating_view)
    FloatingImageView imgFloating;
    @BindView(R.id.layout_index_android)
    View layoutIndexAndroid;
    @BindView(R.id.layout_index_web)
    View layoutIndexWeb;
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;

    /**
     * Created in initView and passed to the WebViewClient; onActivityResult hands results to this
     * same instance and skips the call while it is still null.
     */
    private WebChooseFileHelper webChooseFileHelper;
    IndexAdapter indexAdapter;

    /**
     * 搜索商品
     */
    @OnClick(R.id.edt_search)
    void toSearchGoods() {
        Intent intent = new Intent(getContext(), SearchGoodsActivity.class);
        startActivity(intent);
    }

    /**
     * 打开礼品页，传入点击位置
     */
    @OnClick(R.id.floating_view)
    void clickFloat() {
        Intent intent = new Intent(getContext(), GiftActivity.class);
        // The extras carry the raw screen coordinates that FloatingImageView reported for the tap,
        // read under the keys curX and curY.
        intent.putExtra("curX", imgFloating.getClickRawX());
        intent.putExtra("curY", imgFloating.getClickRawY());
        startActivity(intent);
    }

    /**
     * 消息中心
     */
    @OnClick(R.id.msg_selected_imgview)
    void toMessage() {
        Intent intent = new Intent(getContext(), MessageActivity.class);
        startActivity(intent);
    }

    /**
     * 处理返回键
     *
     * @return true 使用自己返回处理(即执行了网页的返回) false 使用Activity的返回
     */
    public boolean onBackPressed() {
        // Goes back through web history first and returns true; it returns false when the WebView
        // is null or has no history, so the Activity handles back.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check covers a visibility hint that arrives while mPresenter is still unset;
        // each time the page becomes visible the red dot is queried again.
        if (isVisibleToUser && mPresenter != null) {
            mPresenter.getMessageStatus();
        }
    }

    @Subscribe
    public void onEvent(RefreshMsgRedotEvent event) {
        // With no threadMode, EventBus delivers this on the posting thread, unlike the BaseEvent
        // handler, which runs on the main thread.
        if (event != null) {
            mPresenter.getMessageStatus();
        }
    }

    /**
     * 刷新消息红点事件
     */
    @Subscribe
    public void onEvent(PushEvent event) {
        if (event != null) {
            mPresenter.getMessageStatus();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Only GetGiftEvent is handled. When isShow is true but no gift is cached, the floating
        // view is left as it is; when isShow is false it is dismissed.
        if (event instanceof GetGiftEvent) {
            GetGiftEvent giftEvent = (GetGiftEvent) event;
            if (giftEvent.isShow()) {
                GiftBean giftBean = AccountManager.getInstance().getGift();
                if (giftBean != null) {
                    showFloatingImg(BaseURLConstant.parseImageUrl(giftBean.getFlow_img()));
                }
            } else {
                imgFloating.dismissWithAnim();
            }
        }
    }

    private void showFloatingImg(String url) {
        // Loads the bitmap asynchronously. On failure the view is still shown, keeping whatever
        // image it already held.
        ImageUtil.getBitmap(getContext(), url, new ImageListener() {
            @Override
            public void onFail(Throwable throwable) {
                imgFloating.showWithAnim();
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                imgFloating.setImageBitmap(bitmap);
                imgFloating.showWithAnim();
            }
        });
    }

    @Override
    public void onGetMessageStatus(String status) {
        // Only the exact string "1" shows the dot. Any other value, null included, hides it, and
        // calling equals on the literal avoids a NullPointerException.
        if ("1".equals(status)) {
            /*有新消息*/
            imgMsgState.setVisibility(View.VISIBLE);
        } else {
            imgMsgState.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        super.initView();

        /*下拉刷新*/
        refreshLayoutWeb.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // Refresh may start only when the page is scrolled to the top (scrollY <= 0), so
                // pulling down in the middle of the page scrolls it instead.
                return mWebView.getScrollY() <= 0;
            }

            @Override
            public boolean canLoadmore(View content) {
                return false;
            }
        });
        refreshLayoutWeb.setEnableLoadmore(false);
        refreshLayoutWeb.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The message status is requested 1000 ms after the pull, while the index reload
                // starts at once. The spinner is stopped by showAndroidIndex or showWebIndex, not
                // by this listener.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getMessageStatus();
                        /*刷新消息状态*/
                    }
                }, 1000L);
                tryShowAndUpdateLocal();
            }
        });

        // Page scripts reach this handler under the name "WebviewContainer". It receives the
        // action bar's title view, so getBaseActionBar must already be set up here.
        final JSCallHandler jsCallHandler = new JSCallHandler(getActivity(), mWebView, getBaseActionBar().getTvTitle());
        jsCallHandler.setJumpStrategy(new WebJumpHelper(getContext()));
        mWebView.addJavascriptInterface(jsCallHandler, "WebviewContainer");

        mWebView.setVerticalScrollBarEnabled(false);
        webChooseFileHelper = new WebChooseFileHelper(getActivity());
        mWebView.initWebViewClient(getActivity(), new WebInterceptHelper(getActivity()), webChooseFileHelper);// 初始化WebViewClient
        mWebView.setNativeTitle("首页");

        mPresenter.getMessageStatus(); /*刷新消息状态*/
        setFloatingImg();   /*设置浮动礼品*/


        // Mirrors the web refresh layout but has no ScrollBoundaryDecider.
        refreshLayoutAndroid.setEnableLoadmore(false);
        refreshLayoutAndroid.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getMessageStatus();
                        /*刷新消息状态*/
                    }
                }, 1000L);
                tryShowAndUpdateLocal();
            }
        });

        /*安卓原生首页数据*/
        indexAdapter = new IndexAdapter();
        rvIndex.setAdapter(indexAdapter);
        // Returning false from canScrollVertically means the list never scrolls by itself, so
        // vertical drags are not consumed by it.
        rvIndex.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                // 直接禁止垂直滑动
                return false;
            }
        });
        rvIndex.addItemDecoration(new SpaceItemDecoration(20));

        // 按本地缓存显示首页并请求最新数据
        tryShowAndUpdateLocal();
    }

    /**
     * 设置浮动礼品
     */
    private void setFloatingImg() {
        // Unlike the GetGiftEvent path, this dismisses the floating view when no gift is cached.
        final GiftBean giftBean = AccountManager.getInstance().getGift();
        if (giftBean != null) {
            showFloatingImg(BaseURLConstant.parseImageUrl(giftBean.getFlow_img()));
        } else {
            imgFloating.dismissWithAnim();
        }
    }

    /**
     * 重写onResume
     */
    @Override
    public void onResume() {
        // WebView.resumeTimers and pauseTimers act on every WebView in the process, not only this
        // one.
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
        super.onResume();
    }

    /**
     * 重写onPause
     */
    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    /**
     * 重写onDestroy
     */
    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Destroyed before super.onDestroy so the web content is released while the fragment
            // still holds the reference.
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 文件选择结果交给WebChooseFileHelper处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webChooseFileHelper != null) {
            webChooseFileHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 有本地缓存时按缓存显示原生或h5首页，并请求更新数据
     */
    private void tryShowAndUpdateLocal() {

        // With a cached bean the layout switches immediately. Without one, both layouts keep their
        // visibility from the XML until onGetIndexData runs. The network request is made in both
        // cases.
        IndexBean indexBean = AccountManager.getInstance().getIndexData();
        if (indexBean != null) {
            if (indexBean.isShowWithAndroid()) {
                // 显示原生
                showAndroidIndex(indexBean);
            } else {
                // 显示H5
                showWebIndex();
            }
        }
        mPresenter.getIndexData();
    }

    @Override
    public void onGetIndexData(IndexBean indexBean) {
        // The bean is dereferenced without a null check, so callers must pass a non-null
        // IndexBean.
        if (indexBean.isShowWithAndroid()) {
            // 显示原生
            showAndroidIndex(indexBean);
        } else {
            // 显示H5
            showWebIndex();
        }
    }

    private void showAndroidIndex(IndexBean indexBean) {
        layoutIndexAndroid.setVisibility(View.VISIBLE);
        layoutIndexWeb.setVisibility(View.GONE);
        // Both refresh layouts are finished because either one may have started the refresh that
        // led here.
        indexAdapter.refreshData(indexBean.getData());

        refreshLayoutWeb.finishRefresh();
        refreshLayoutAndroid.finishRefresh();
    }

    private void showWebIndex() {
        layoutIndexAndroid.setVisibility(View.GONE);
        layoutIndexWeb.setVisibility(View.VISIBLE);
        // loadUrl is posted so it runs after the visibility change has been queued. mWebView is
        // checked again because unbind may clear it before the runnable runs. Each call reloads
        // the index URL, so every web refresh reloads the whole page.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // 提交到队列尾部
                if (mWebView != null) {
                    mWebView.loadUrl(URLConstant.getIndexUrl());
                }
            }
        });

        refreshLayoutWeb.finishRefresh();
        refreshLayoutAndroid.finishRefresh();
    }

    @Override
    public boolean isAndroidIndexShowed() {
        // Before any show method has run, this reflects the visibility set in the layout XML.
        return layoutIndexAndroid.getVisibility() == View.VISIBLE;
    }

    /**
     * 更多宝贝
     */
    @OnClick(R.id.ll_allGoods)
    void goAllGoodsPage() {
        // isFastDoubleClick drops repeated taps. The show_all extra separates this from the search
        // box, which opens the same activity with no extras.
        if (!AppTools.isFastDoubleClick()) {
            Intent intent = new Intent(getContext(), SearchGoodsActivity.class);
            intent.putExtra("show_all", true);
            getContext().startActivity(intent);
        }
    }

}
