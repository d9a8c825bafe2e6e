/*
 * Full-screen dialog-style fragment listing a goods item's properties. newInstance stores the list
 * in the arguments bundle, and initView reads it back and hands it to a GoodsParamListAdapter on a
 * vertical list. onStart plays a fade-in on the backdrop and a bottom-enter on the panel, and
 * onDismiss plays the matching exit animations before the superclass dismiss handling. Tapping the
 * complete button or the backdrop dismisses it.
 */
package com.velritia.rrdcommon.business.goods.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.business.goods.view.adapter.GoodsParamListAdapter;

import java.io.Serializable;
import java.util.List;

public class GoodsParamsFragment extends BaseFragment {
    @BindView(R.id.listGoodsPrams)
    RecyclerView listGoodsPrams;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    public GoodsParamsFragment() {
        setStyle(STYLE_NORMAL, R.style.FullScreenTransDialog);
    }


    public static GoodsParamsFragment newInstance(List<GoodsInfo.GoodsPropsBean> propsBeans) {
        GoodsParamsFragment goodsParamsFragment = new GoodsParamsFragment();
        Bundle bundle = new Bundle();
        // The cast needs a Serializable list such as ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putSerializable("propsBeans", (Serializable) propsBeans);
        goodsParamsFragment.setArguments(bundle);
        return goodsParamsFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_params;
    }

    @Override
    protected void initView() {
        super.initView();
        GoodsParamListAdapter paramListAdapter = new GoodsParamListAdapter();
        listGoodsPrams.setLayoutManager(new LinearLayoutManager(getContext()));
        listGoodsPrams.setAdapter(paramListAdapter);
        // Arguments exist only when the fragment was created through newInstance; one built with
        // the bare constructor has none and fails on the next line.
        Bundle arguments = getArguments();
        List<GoodsInfo.GoodsPropsBean> props = (List<GoodsInfo.GoodsPropsBean>) arguments.getSerializable("propsBeans");
        paramListAdapter.refreshData(props);
    }

    @OnClick({R.id.tv_complete, R.id.rl_content})
    void onCompleteClick() {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        rlContent.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_in));
        llContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_enter));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Loading an animation needs the activity as its Context, so the exit animations are
        // skipped once the fragment is detached.
        if (getActivity() != null) {
            rlContent.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_out));
            llContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_exit));
        }
        super.onDismiss(dialog);
    }

}
