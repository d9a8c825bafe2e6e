/*
 * Hosts the tweeter application page in a WebView inside a pull-to-refresh layout, under a custom
 * action bar. initView sets up the back button, the refresh behaviour, the JavaScript bridge and
 * file choosing, and its first automatic refresh loads TWEETER_APPLY_URL. onBackPressed is not a
 * framework override; it steps back in the WebView history and reports whether it did. The
 * lifecycle methods resume, pause and destroy the WebView, and onDestroy also drops the shared
 * instance that getInstance hands out.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.event.TweetRefreshEvent;
import com.velritia.rrdcommon.widget.webview.BaseWebView;
import com.velritia.rrdcommon.widget.webview.JSCallHandler;
import com.velritia.rrdcommon.widget.webview.helper.WebChooseFileHelper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.helper.WebInterceptHelper;
import com.velritia.rrdcustomize.main.view.helper.WebJumpHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 推客申请
 */

public class TweeterApplyFragment extends BaseFragment implements View.OnLongClickListener {

    @BindView(R.id.webview)
    BaseWebView mWebView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    private WebChooseFileHelper webChooseFileHelper;

    /**
     * Every call to getInstance returns the same fragment object until it is destroyed. Its arguments
     * and the state of its WebView carry over between the places that show it.
     */
    private static TweeterApplyFragment mInstance;

    public static TweeterApplyFragment getInstance() {
        if (mInstance == null) {
            mInstance = new TweeterApplyFragment();
        }
        return mInstance;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tweeter_apply;
    }

    @Override
    protected void initView() {
        super.initView();

        //设置统一的自定义action_bar
        getBaseActionBar().customNavigationBarWithBackBtn("推客申请");
        // The back icon starts hidden. It is shown, and finishes the activity when tapped, only if
        // the arguments hold from equal to act or the host is TweeterCenterActivity; both branches
        // install the same listener.
        getBaseActionBar().getIvLeftIcon().setVisibility(View.INVISIBLE);//默认导航返回键不显示
        if (getArguments() != null) {
            String from = getArguments().getString("from");
            if ("act".equals(from)) {
                getBaseActionBar().getIvLeftIcon().setVisibility(View.VISIBLE);
                getBaseActionBar().getIvLeftIcon().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
            }
        }
        if (getActivity() instanceof TweeterCenterActivity) {
            getBaseActionBar().getIvLeftIcon().setVisibility(View.VISIBLE);
            getBaseActionBar().getIvLeftIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
        // A pull-down is allowed only while the WebView is scrolled to its top, so dragging down
        // inside a scrolled page scrolls the page instead. Load-more is never allowed.
        mSmartRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                return mWebView.getScrollY() <= 0;
            }

            @Override
            public boolean canLoadmore(View content) {
                return false;
            }
        });

        mSmartRefreshLayout.setEnableLoadmore(false);
        // TweetRefreshEvent is posted on every refresh. The user-info event and the page reload
        // happen only while the fragment is attached to a live activity and the WebView exists.
        // The spinner closes after a fixed 1000 ms, not when the page finishes loading.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                EventBus.getDefault().post(new TweetRefreshEvent());
                if (!isDetached() && getActivity() != null && !getActivity().isFinishing() && mWebView != null) {
                    EventBus.getDefault().post(new ModifyUserInfoEvent());
                    mWebView.loadUrl(URLConstant.TWEETER_APPLY_URL);
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishRefresh();
                        }
                    }, 1000);
                }
            }
        });

        // Starts the first refresh, which does the initial page load through the listener above.
        mSmartRefreshLayout.autoRefresh();
        // The bridge receives the action bar title view and is exposed to the page's JavaScript
        // under the name WebviewContainer; jumps the page asks for go through WebJumpHelper.
        JSCallHandler callHandler = new JSCallHandler(getActivity(), mWebView, getBaseActionBar().getTvTitle());
        callHandler.setJumpStrategy(new WebJumpHelper(getContext()));

        mWebView.addJavascriptInterface(callHandler, "WebviewContainer");
        mWebView.setVerticalScrollBarEnabled(false);

        // The same helper object goes to the WebView client and later gets the activity results in
        // onActivityResult, so file choices started by the page reach the right callback.
        webChooseFileHelper = new WebChooseFileHelper(getActivity());
        mWebView.initWebViewClient(getActivity(), new WebInterceptHelper(getActivity()), webChooseFileHelper);

        mWebView.setOnLongClickListener(this);
    }

    /**
     * Returns true when the press was used to go back in the page history; false leaves the press
     * for the caller to handle.
     */
    public boolean onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webChooseFileHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onLongClick(View v) {
        return mWebView.doLongClick(v, getActivity());
    }

    /**
     * The WebView is resumed before super.onResume. resumeTimers and pauseTimers act on every
     * WebView in the process, not only this one.
     */
    @Override
    public void onResume() {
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

    /**
     * Destroys the WebView. The shared instance is cleared only if it is still this fragment, so a
     * newer instance created in the meantime is kept.
     */
    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }
}
