/*
 * Builds a fragment's view in the same frame as BaseActivity, but spreads the steps over the
 * lifecycle. The presenter is made in onCreate. The layout, title bar, error hint, HUD, bindings,
 * presenter attachment and event registration happen in onCreateView, and initView runs in
 * onViewCreated. onDestroyView undoes the view-bound steps, so they repeat each time the view is
 * recreated while the same presenter lives on.
 */
package com.velritia.rrdcommon.base.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcommon.widget.ProgressHUD;
import com.velritia.rrdcommon.widget.actionbar.BaseActionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's fragments: a page of a screen, or a dialog when shown with show(). Built
 * like BaseActivity: layout below a title bar, views bound, presenter attached, on the event bus,
 * then initView.
 */
public class BaseFragment<V extends IBaseView, T extends BasePresenter<V>> extends DialogFragment
        implements IBaseView {

    protected T mPresenter;

    private Unbinder mUnbinder;
    private ViewGroup mContent;
    private BaseActionBar mBaseActionBar;
    private ErrorHintView mErrorHintView;
    private ProgressHUD mProgressHUD;

    /**
     * The presenter is made here, so a page can hand it its arguments in onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, not per view, so the presenter and its state survive
        // a view being destroyed and rebuilt.
        mPresenter = createPresenter();
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_base_fragment, container, false);
        mContent = root.findViewById(R.id.base_content);
        // There is no check for 0 here as in BaseActivity, so every subclass must supply a layout
        // id.
        inflater.inflate(getLayoutId(), mContent, true);
        // The title bar gets the host activity, so it must be built while the fragment is
        // attached; onCreateView always runs in that state.
        mBaseActionBar = new BaseActionBar(getActivity(), this, root.findViewById(R.id.base_action_bar));
        mErrorHintView = new ErrorHintView(getContext(), mContent);
        mProgressHUD = new ProgressHUD(getActivity());
        mUnbinder = ButterKnife.bind(this, root);
        if (mPresenter != null) {
            // Attaching here and detaching in onDestroyView ties the presenter's view to the
            // fragment's view, not to the fragment itself. In between, for example while the
            // fragment sits on the back stack, the presenter's getView() returns null.
            mPresenter.attachView((V) this);
        }
        // This pairs with the unregister in onDestroyView. EventBus throws if the same object is
        // registered twice, so a subclass must not register again.
        EventBus.getDefault().register(this);
        return root;
    }

    /**
     * initView runs once the fragment's view is set, so getView() is at hand in it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Because it runs here rather than in onCreateView, initView is called after the subclass
        // layout and bindings exist.
        initView();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected T createPresenter() {
        return null;
    }

    protected void initView() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
    }

    public BaseActionBar getBaseActionBar() {
        return mBaseActionBar;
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
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here rather than in onDestroy means a fragment without a view receives no
        // events, matching where registration happens.
        EventBus.getDefault().unregister(this);
        mProgressHUD.dismiss();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Unbinding last releases the bound views after the presenter has been detached.
        mUnbinder.unbind();
    }
}
