/*
 * Full-screen dialog-style fragment showing a goods item's service labels. The label list travels
 * through the arguments bundle under the key labels, written by newInstance and read in initView,
 * which feeds it to a GoodsServiceListAdapter laid out vertically. Entry animations run in onStart
 * and exit animations in onDismiss, on the backdrop rlContent and the panel llContainer. The
 * complete button and a tap on the backdrop both dismiss it.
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
import com.velritia.rrdcommon.business.goods.view.adapter.GoodsServiceListAdapter;

import java.io.Serializable;
import java.util.List;

public class GoodsServiceFragment extends BaseFragment {
    @BindView(R.id.listService)
    RecyclerView listService;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    public GoodsServiceFragment() {
        setStyle(STYLE_NORMAL, R.style.FullScreenTransDialog);
    }

    public static GoodsServiceFragment newInstance(List<GoodsInfo.GoodsLabelBean> labels) {
        GoodsServiceFragment goodsServiceFragment = new GoodsServiceFragment();
        Bundle bundle = new Bundle();
        // Throws ClassCastException unless the list passed in is Serializable; a null list is
        // stored as null and reaches refreshData unchanged.
        bundle.putSerializable("labels", (Serializable) labels);
        goodsServiceFragment.setArguments(bundle);
        return goodsServiceFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_list;
    }

    @Override
    public void onStart() {
        super.onStart();
        rlContent.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_in));
        llContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_enter));
    }

    @Override
    protected void initView() {
        super.initView();
        GoodsServiceListAdapter serviceListAdapter = new GoodsServiceListAdapter();
        listService.setLayoutManager(new LinearLayoutManager(getContext()));
        listService.setAdapter(serviceListAdapter);
        // This is null unless the fragment came from newInstance, so using the bare constructor
        // alone makes initView throw.
        Bundle arguments = getArguments();
        List<GoodsInfo.GoodsLabelBean> labels = (List<GoodsInfo.GoodsLabelBean>) arguments.getSerializable("labels");
        serviceListAdapter.refreshData(labels);
    }

    @OnClick({R.id.tv_complete,R.id.rl_content})
    void onCompleteClick() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Skipped when detached, because loading an animation needs the activity as its Context;
        // super.onDismiss still runs either way.
        if (getActivity() != null) {
            rlContent.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_out));
            llContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_exit));
        }
        super.onDismiss(dialog);
    }
}
