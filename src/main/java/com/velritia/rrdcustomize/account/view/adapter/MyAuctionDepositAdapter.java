/*
 * The EZAdapter base hands each MyAuctionDeposit item to ezOnBindViewHolder together with its
 * holder. Binding reads only that item and the presenter held since construction. Each row shows a
 * time and a status text. A tap on the refund button, when the button is shown, sends that
 * deposit's id to the presenter unless it is a fast repeat.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.MyAuctionDeposit;
import com.velritia.rrdcustomize.account.presenter.MyAuctionDepositPresenter;

/**
 * Rows of an auction's deposit payments; a paid deposit ("1") offers its refund through the
 * presenter.
 */
public class MyAuctionDepositAdapter extends EZRecyclerView.EZAdapter<MyAuctionDeposit, MyAuctionDepositAdapter.MyAuctionDepositHolder> {
    /**
     * Receives refund requests; it must be non-null whenever a refund button can be tapped.
     */
    private MyAuctionDepositPresenter presenter;

    public MyAuctionDepositAdapter(MyAuctionDepositPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public MyAuctionDepositHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context) {
        // Inflates against the parent without attaching, so RecyclerView adds the row itself.
        return new MyAuctionDepositHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_auction_deposit, parent, false));
    }

    @Override
    public void ezOnBindViewHolder(MyAuctionDepositHolder holder, int position, Context context, final MyAuctionDeposit deposit) {
        holder.tvTime.setText(deposit.getCstTime());
        holder.tvStatus.setText(deposit.getCstStatusText());
        // The check compares the exact string, so a null status or any other value hides the
        // button.
        if ("1".equals(deposit.getCstStatus())) {
            holder.bRefund.setVisibility(View.VISIBLE);
            // A new listener is set on each bind so that it captures this row's deposit, not the
            // one the recycled holder showed before.
            holder.bRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is ignored when AppTools.isFastDoubleClick() returns true.
                    if (!AppTools.isFastDoubleClick()) {
                        presenter.reqRefundEarnest(deposit.getCstId());
                    }
                }
            });
        } else {
            holder.bRefund.setVisibility(View.GONE);
            // The listener is removed as well as hidden, so a recycled holder cannot send a refund
            // for a deposit it no longer shows.
            holder.bRefund.setOnClickListener(null);
        }
    }

    public static class MyAuctionDepositHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.b_refund)
        Button bRefund;

        public MyAuctionDepositHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through ButterKnife, which uses the matching _ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }
}
