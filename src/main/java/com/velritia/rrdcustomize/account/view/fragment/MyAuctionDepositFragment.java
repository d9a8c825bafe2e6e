/*
 * Shows a dialog listing auction deposits that arrive as a JSON string argument, and closes itself
 * once a refund is reported. initView parses the list, titles the dialog with the first entry's
 * earnest amount and gives the rows to an adapter that shares this fragment's presenter. When
 * refundSuccess is called, the fragment posts a MyAuctionEvent of type 0, which MyAuctionFragment
 * answers by refreshing its list, and then dismisses itself.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.event.MyAuctionEvent;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.MyAuctionDeposit;
import com.velritia.rrdcustomize.account.presenter.MyAuctionDepositPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IMyAuctionDepositView;
import com.velritia.rrdcustomize.account.view.adapter.MyAuctionDepositAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyAuctionDepositFragment extends BaseFragment<IMyAuctionDepositView, MyAuctionDepositPresenter> implements IMyAuctionDepositView {

    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.rv_deposit)
    EZRecyclerView rvDeposit;

    private MyAuctionDepositAdapter myAuctionDepositAdapter;

    /**
     * Applies the dialog theme at construction, so it is already set when the dialog is created.
     */
    public MyAuctionDepositFragment() {
        setStyle(STYLE_NORMAL, R.style.dialog_theme);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_auction_deposit;
    }

    @Override
    protected MyAuctionDepositPresenter createPresenter() {
        return new MyAuctionDepositPresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        // Without arguments there is no deposit data to show, so the dialog closes instead of
        // rendering empty.
        if (getArguments() == null) {
            dismissAllowingStateLoss();
            return;
        }

        View view = getView();
        if (view == null) {
            dismissAllowingStateLoss();
            return;
        }

        getDialog().setCanceledOnTouchOutside(true);

        // The argument must be a JSON array of MyAuctionDeposit objects, and the title reads the
        // earnest of element 0 only.
        String depositList = getArguments().getString("deposit_list");
        List<MyAuctionDeposit> myAuctionDepositList = JSON.parseArray(depositList, MyAuctionDeposit.class);
        tvTitle.setText("保证金：" + getString(R.string.unit_money) + myAuctionDepositList.get(0).getEarnest());

        myAuctionDepositAdapter = new MyAuctionDepositAdapter(mPresenter);
        rvDeposit.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDeposit.setAdapter(myAuctionDepositAdapter);
        myAuctionDepositAdapter.refresh(myAuctionDepositList);
    }

    @Override
    public void refundSuccess() {
        EventBus.getDefault().post(new MyAuctionEvent(0));
        // The event is posted before dismissing, so listeners hear of the refund even though this
        // dialog is closing. The state-loss variant avoids an exception if state is already saved.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.tv_close)
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }
}
