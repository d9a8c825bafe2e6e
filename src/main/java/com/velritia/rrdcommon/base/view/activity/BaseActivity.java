/*
 * Builds each screen inside a shared frame. onCreate sets the base layout, inflates the subclass
 * layout into its content area, and makes the title bar, error hint and progress HUD around it. It
 * then binds views, attaches the presenter, registers for events and calls the subclass hooks.
 * onDestroy undoes these steps. Subclasses override getLayoutId, createPresenter and the hooks
 * rather than onCreate, since the hooks depend on the views and presenter being ready.
 */
package com.velritia.rrdcommon.base.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcommon.widget.ProgressHUD;
import com.velritia.rrdcommon.widget.SwipeBackLayout;
import com.velritia.rrdcommon.widget.actionbar.BaseActionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens. The screen's layout sits below a title bar (hidden until set up),
 * inside a swipe-back frame; its views are bound, its presenter attached and the screen put on
 * the event bus before getParameters, initData and initView run, in that order (a screen's data,
 * e.g. its list adapter, is made before its views are set up).
 */
public class BaseActivity<V extends IBaseView, T extends BasePresenter<V>> extends AppCompatActivity
        implements IBaseView {

    protected T mPresenter;
    protected String mPageTitle;

    private Handler mHandler;
    private Unbinder mUnbinder;
    private ViewGroup mContent;
    private SwipeBackLayout mSwipeBackLayout;
    private BaseActionBar mBaseActionBar;
    private ErrorHintView mErrorHintView;
    private ProgressHUD mProgressHUD;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        // The base layout must be set first, because the swipe-back frame, content area and title
        // bar below are all looked up in it.
        setContentView(R.layout.layout_base);
        mSwipeBackLayout = findViewById(R.id.base_swipe_back);
        mContent = findViewById(R.id.base_content);
        // A layout id of 0 means the subclass supplies none. The content area then stays empty,
        // but the title bar, error hint and HUD are still built.
        if (getLayoutId() != 0) {
            getLayoutInflater().inflate(getLayoutId(), mContent, true);
        }
        mBaseActionBar = new BaseActionBar(this, this, findViewById(R.id.base_action_bar));
        mErrorHintView = new ErrorHintView(this, mContent);
        mProgressHUD = new ProgressHUD(this);
        // Binding comes after the subclass layout is inflated into the content area, so the
        // annotated views in that layout can be found.
        mUnbinder = ButterKnife.bind(this);
        setStatusBar();
        // The (V) cast is unchecked; it relies on the subclass implementing the view type its
        // presenter expects.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        // EventBus requires a registered object to have at least one @Subscribe method, and
        // onEvent below gives every screen one. The matching unregister in onDestroy keeps the bus
        // from holding a finished activity.
        EventBus.getDefault().register(this);
        // The hooks run only after the presenter is attached and events are registered, so each of
        // them may use mPresenter and receive events.
        getParameters();
        initData();
        initView();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected T createPresenter() {
        return null;
    }

    protected void getParameters() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void setStatusBar() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
    }

    public BaseActionBar getBaseActionBar() {
        return mBaseActionBar;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    /**
     * This calls straight into the frame found in onCreate, so it must not be used before onCreate
     * has run.
     */
    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }

    @Override
    public ErrorHintView getErrorHintView() {
        return mErrorHintView;
    }

    @Override
    public ProgressHUD getProgressHUD() {
        return mProgressHUD;
    }

    @Override
    public void showErrorHintView(int errorCode) {
        mErrorHintView.showErrorHintView(errorCode);
    }

    @Override
    public void showErrorHintView(int imgResId, String msg) {
        mErrorHintView.showErrorHintView(mContent, imgResId, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes every callback and message still queued through getHandler, so none of them runs
        // against a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        mProgressHUD.dismiss();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Unbinding comes last, after the presenter is detached, and releases the bound view
        // references.
        mUnbinder.unbind();
    }
}
