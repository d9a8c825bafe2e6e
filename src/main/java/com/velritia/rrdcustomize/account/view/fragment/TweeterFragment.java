/*
 * Shows one of three child screens in the fl_fragment container, depending on the account's state.
 * When AccountManager reports isTuike, it shows TweeterCenterFragment. Otherwise the presenter
 * runs checkTweeterThreshold, and its answer comes back through onCheckIsOpen, which picks either
 * the goods apply screen or the original apply screen. The `current` string records which screen
 * is showing. Event-bus handlers for account, profile and refresh events run the same choice
 * again.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.content.Intent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.AccountEvent;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.event.TweetRefreshEvent;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.TweetWrapperPresenter;
import com.velritia.rrdcustomize.account.view.Iview.ITweetWrapperView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TweeterFragment extends BaseFragment<ITweetWrapperView, TweetWrapperPresenter>
        implements ITweetWrapperView {

    @BindView(R.id.fl_fragment)
    FrameLayout flFragment;

    TweeterCenterFragment tweeterCenterFragment;
    TweeterApplyFragment tweeterApplyFragment;

    /**
     * Holds "center", "applyOrigin" or "applyGoods". The two apply methods skip the swap when
     * `current` already matches, but useTweeterCenter replaces the child every time it is called.
     */
    private String current;

    @Override
    protected TweetWrapperPresenter createPresenter() {
        return new TweetWrapperPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tweeter_center;
    }

    @Override
    protected void initView() {
        super.initView();
        // isTuike switches to the center screen right away, while the apply path waits for the
        // presenter's answer in onCheckIsOpen.
        if (AccountManager.getInstance().isTuike()) {
            useTweeterCenter();
        } else {
            useTweeterApply();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the center child receives the visibility hint, and only while it exists and is
        // visible.
        if (tweeterCenterFragment != null && tweeterCenterFragment.isVisible()) {
            tweeterCenterFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountEvent event) {
        // Only event type 0 is handled, and the screen changes only when the shown kind disagrees
        // with isTuike. For example, "applyGoods" plus isTuike gives center, "center" without
        // isTuike gives the apply check, and "center" with isTuike does nothing.
        if (event.getEventType() == 0) {
            if (!"center".equals(current) && AccountManager.getInstance().isTuike()) {
                useTweeterCenter();
            } else if ("center".equals(current) && !AccountManager.getInstance().isTuike()) {
                useTweeterApply();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The field keeps the last apply fragment created, so results are forwarded once any apply
        // screen has been shown.
        if (tweeterApplyFragment != null) {
            tweeterApplyFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModifyUserInfoEvent event) {
        // A profile change that came from the protocol flow switches to the center screen without
        // checking isTuike.
        if (event != null && event.isFromProtocol())
            useTweeterCenter();
    }

    private void useTweeterCenter() {
        current = "center";
        tweeterCenterFragment = new TweeterCenterFragment();
        // The child goes into the activity's support fragment manager with no back stack, so Back
        // does not return to the previous child. commitAllowingStateLoss lets this run from event
        // callbacks after the state has been saved.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, tweeterCenterFragment)
                .disallowAddToBackStack().commitAllowingStateLoss();
    }

    private void useTweeterApply() {
        // Nothing is swapped here; the swap happens when the presenter calls onCheckIsOpen.
        mPresenter.checkTweeterThreshold();
    }

    public boolean onBackPressed() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TweetRefreshEvent event) {
        // Because useTweeterCenter does not check `current`, a refresh while the center screen is
        // showing rebuilds it as a new fragment.
        if (event instanceof TweetRefreshEvent) {
            if (AccountManager.getInstance().isTuike()) {
                useTweeterCenter();
            } else {
                useTweeterApply();
            }
        }
    }

    @Override
    public void onCheckIsOpen(boolean isOpen) {
        // true selects the goods apply screen, and false selects the original apply form.
        if (isOpen)
            useTweeterGoods();
        else
            useTweeterApplyOrigin();
    }

    private void useTweeterApplyOrigin() {
        if (!"applyOrigin".equals(current)) {
            current = "applyOrigin";
            tweeterApplyFragment = new TweeterApplyFragment();
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, tweeterApplyFragment)
                    .disallowAddToBackStack().commitAllowingStateLoss();
        }
    }

    private void useTweeterGoods() {
        if (!"applyGoods".equals(current)) {
            current = "applyGoods";
            TweeterApplyGoodsFragment tweeterApplyGoodsFragment = new TweeterApplyGoodsFragment();
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_fragment, tweeterApplyGoodsFragment).disallowAddToBackStack()
                    .commitAllowingStateLoss();
        }
    }

}
