/*
 * Binds auction entries to rows through EZRecyclerView's adapter, which hands each item to
 * ezOnBindViewHolder. An entry of type 0 shows a deposit button that opens a deposit-list dialog
 * fragment, and a tap on the whole row opens a detail page. Any other type shows the final price
 * and a footer button that opens an order page. Both pages open in WebActivity with sharing off.
 * Because holders are recycled, each branch resets the visibility and click listeners that the
 * other branch sets.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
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
import com.velritia.rrdcustomize.account.model.MyAuction;
import com.velritia.rrdcustomize.account.view.fragment.MyAuctionDepositFragment;
import com.velritia.rrdcustomize.account.view.fragment.MyAuctionFragment;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyAuctionAdapter extends EZRecyclerView.EZAdapter<MyAuction, MyAuctionAdapter.MyAuctionHolder> {
    /**
     * Used only to reach its child fragment manager when the deposit dialog is shown, so the
     * fragment must still be attached when a deposit button is tapped.
     */
    private MyAuctionFragment myAuctionFragment;

    public MyAuctionAdapter(MyAuctionFragment myAuctionFragment) {
        this.myAuctionFragment = myAuctionFragment;
    }

    @Override
    public MyAuctionHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context) {
        return new MyAuctionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_auction, parent,
                false));
    }

    /**
     * Photo, name, deposit and description are filled for every type, and getCstType then picks
     * between the two layouts.
     */
    @Override
    public void ezOnBindViewHolder(MyAuctionHolder holder, int position, Context context, MyAuction myAuction) {
        holder.sdvPhoto.setImageURI(Uri.parse(myAuction.getCstPhotoUrl()));
        holder.tvName.setText(myAuction.getCstName());
        holder.tvDeposit.setText(myAuction.getCstDeposit());
        holder.tvDesc.setText(myAuction.getCstDesc());

        if (myAuction.getCstType() == 0) {
            holder.tvRealPrice.setVisibility(View.GONE);
            holder.clFooter.setVisibility(View.GONE);
            // The footer is hidden here, and the operate button's listener is cleared so that a
            // recycled row cannot open an order link.
            holder.bOperate.setOnClickListener(null);

            holder.bDeposit.setVisibility(View.VISIBLE);
            holder.bDeposit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that AppTools.isFastDoubleClick() reports as too quick are ignored, so
                    // one quick double tap does not show the dialog twice.
                    if (!AppTools.isFastDoubleClick()) {
                        String cstDepositList = myAuction.getCstDepositList();
                        MyAuctionDepositFragment myAuctionDepositFragment = new MyAuctionDepositFragment();
                        Bundle bundle = new Bundle();
                        // The deposit-list string is passed unparsed under the key "deposit_list".
                        bundle.putString("deposit_list", cstDepositList);
                        myAuctionDepositFragment.setArguments(bundle);
                        myAuctionDepositFragment.show(myAuctionFragment.getChildFragmentManager(), null);
                    }
                }
            });

            // The whole-row tap is set only for type 0 and is cleared in the other branch, so a
            // recycled row keeps no earlier detail link.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTools.isFastDoubleClick()) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("param_url", myAuction.getCstDetailUrl());
                        intent.putExtra("param_support_share", false);
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            // Every non-zero type, negative values included, takes this branch and shows the real
            // price and the footer.
            holder.tvRealPrice.setVisibility(View.VISIBLE);
            holder.tvRealPrice.setText(myAuction.getCstRealPrice());
            holder.clFooter.setVisibility(View.VISIBLE);
            holder.bOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTools.isFastDoubleClick()) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("param_url", myAuction.getCstOrderUrl());
                        intent.putExtra("param_support_share", false);
                        // Only the order page gets a title; the detail page opens without
                        // param_title.
                        intent.putExtra("param_title", "拍卖");
                        context.startActivity(intent);
                    }
                }
            });

            // Hiding the deposit button and dropping the row listener undo what a type-0 item may
            // have left on this recycled holder.
            holder.bDeposit.setVisibility(View.GONE);
            holder.bDeposit.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * A non-static inner holder; Butter Knife fills its fields from the inflated row in the
     * constructor.
     */
    class MyAuctionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_photo)
        SimpleDraweeView sdvPhoto;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_deposit)
        TextView tvDeposit;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.b_deposit)
        Button bDeposit;
        @BindView(R.id.cl_content)
        ConstraintLayout clContent;
        @BindView(R.id.v_divider)
        View vDivider;
        @BindView(R.id.cl_footer)
        View clFooter;
        @BindView(R.id.b_operate)
        Button bOperate;
        @BindView(R.id.tv_real_price)
        TextView tvRealPrice;

        MyAuctionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
