/*
 * Shows the user's coupons in an EZRecyclerView, with one item_my_coupon row per MyCoupon.
 * ezOnCreateViewHolder inflates a row, and MyCouponHolder binds its views. ezOnBindViewHolder then
 * fills in the texts and uses the coupon's status to choose between a usable row with a button and
 * an expired row with cover images. Pressing the button closes the hosting screen and posts a
 * JumpMainEvent on the default EventBus.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.event.JumpMainEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.MyCoupon;

import org.greenrobot.eventbus.EventBus;

public class MyCouponAdapter extends EZRecyclerView.EZAdapter<MyCoupon, MyCouponAdapter.MyCouponHolder> {

    @Override
    public MyCouponHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, final Context context) {
        // attachToRoot is false, so the RecyclerView adds the row itself while parent still
        // supplies the layout params.
        return new MyCouponHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_coupon, parent, false));
    }

    @Override
    public void ezOnBindViewHolder(final MyCouponHolder holder, int position, final Context context, final MyCoupon myCoupon) {
        holder.tvAmount.setText(myCoupon.getCstAmount());
        holder.tvConsumeAmount.setText(myCoupon.getCstUseCondition());
        holder.tvName.setText(myCoupon.getCstTitle());
        holder.tvUseType.setText(myCoupon.getCstUseScope());
        holder.tvExpiryDate.setText(myCoupon.getCstValidity());
        // Status "1" is the only value that shows the button; any other value, null included,
        // takes the expired branch. Holders are recycled, so both branches set every view they
        // touch. This keeps an expired row from inheriting a usable row's button or listener, and
        // the reverse.
        if ("1".equals(myCoupon.getCstStatus())) {
            holder.bUse.setVisibility(View.VISIBLE);
            holder.bUse.setTextColor(AppTools.getColor(R.color.red));
            holder.bUse.setText("立即使用");
            holder.ivExpireCover.setVisibility(View.GONE);
            holder.ivExpiredIcon.setVisibility(View.GONE);
            holder.bUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // context must be an Activity, or the cast throws ClassCastException. The
                    // screen is finished before the event is posted.
                    if (!AppTools.isFastDoubleClick()) {
                        ((Activity) context).finish();
                        EventBus.getDefault().post(new JumpMainEvent(0));
                    }
                }
            });
        } else {
            holder.bUse.setVisibility(View.GONE);
            holder.bUse.setOnClickListener(null);
            holder.ivExpireCover.setVisibility(View.VISIBLE);
            holder.ivExpiredIcon.setVisibility(View.VISIBLE);
        }
    }


    class MyCouponHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_parent)
        View clParent;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_consume_amount)
        TextView tvConsumeAmount;
        @BindView(R.id.cl_amount)
        ConstraintLayout clAmount;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_use_type)
        TextView tvUseType;
        @BindView(R.id.tv_expiry_date)
        TextView tvExpiryDate;
        @BindView(R.id.b_use)
        Button bUse;
        @BindView(R.id.iv_expired_icon)
        ImageView ivExpiredIcon;
        @BindView(R.id.iv_expire_cover)
        ImageView ivExpireCover;

        MyCouponHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
