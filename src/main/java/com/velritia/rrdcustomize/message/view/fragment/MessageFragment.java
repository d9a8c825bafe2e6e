/*
 * Holds a ViewPager from the fragment_message layout but adds nothing to it. It creates no
 * presenter, and initView leaves the bound pager unconfigured.
 */
package com.velritia.rrdcustomize.message.view.fragment;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcustomize.R;

/**
 * 我的消息fragment
 */
public class MessageFragment extends BaseFragment {

    @BindView(R.id.vp_message)
    ViewPager vpMessage;

    public MessageFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }
}
