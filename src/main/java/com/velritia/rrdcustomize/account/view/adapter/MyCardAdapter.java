/*
 * Fills coupon rows from MyCard items handed in by EZRecyclerView's adapter. Every row shows
 * amount, use condition, title, scope and validity text, and the status string then picks one of
 * three looks. A usable card gets a red button, a card not yet in effect gets a gray button that
 * does nothing, and an expired card hides the button and shows the expired cover and icon. Each
 * branch sets both images' visibility and the button's listener itself, so a recycled row carries
 * nothing over from its last item.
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
import com.velritia.rrdcustomize.account.model.MyCard;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的卡券
 */
public class MyCardAdapter extends EZRecyclerView.EZAdapter<MyCard, MyCardAdapter.MyCardHolder> {

    @Override
    public MyCardHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context) {
        return new MyCardHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_card, parent, false));
    }

    @Override
    public void ezOnBindViewHolder(MyCardHolder holder, int position, Context context, MyCard myCard) {

        holder.tvAmount.setText(myCard.getCstAmount());
        holder.tvConsumeAmount.setText(myCard.getCstUseCondition());
        holder.tvName.setText(myCard.getCstTitle());
        holder.tvUseType.setText(myCard.getCstUseScope());
        holder.tvExpiryDate.setText(myCard.getCstValidity());

        // 1表示未使用，2表示未生效，其余按已过期显示
        if ("1".equals(myCard.getCstStatus())) {
            // 已生效
            holder.bUse.setVisibility(View.VISIBLE);
            holder.bUse.setTextColor(AppTools.getColor(R.color.red));
            holder.bUse.setBackgroundResource(R.drawable.sbg_red_border);
            holder.bUse.setText("立即使用");
            holder.ivExpireCover.setVisibility(View.GONE);
            holder.ivExpiredIcon.setVisibility(View.GONE);

            holder.bUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap flagged by AppTools.isFastDoubleClick() is dropped. Otherwise context
                    // is cast to Activity, which throws ClassCastException if the list is not
                    // hosted directly by one.
                    if (AppTools.isFastDoubleClick()) return;

                    ((Activity) context).finish();
                    // The host screen is finished first, and JumpMainEvent(0) is then posted on
                    // the default EventBus for a subscriber to act on.
                    EventBus.getDefault().post(new JumpMainEvent(0));
                }
            });
        } else if ("2".equals(myCard.getCstStatus())) {
            // 未生效
            holder.bUse.setVisibility(View.VISIBLE);
            holder.bUse.setTextColor(AppTools.getColor(R.color.gray_font_color));
            holder.bUse.setBackgroundResource(R.drawable.sbg_gray_border);
            holder.bUse.setText("未生效");
            // The gray button stays visible but does nothing, because its listener is cleared.
            holder.bUse.setOnClickListener(null);
            holder.ivExpireCover.setVisibility(View.GONE);
            holder.ivExpiredIcon.setVisibility(View.GONE);

        } else {
            // A null status, or any value other than "1" or "2", lands here. The button's text and
            // colors are not reset, but it stays hidden until one of the first two branches shows
            // it again.
            holder.bUse.setVisibility(View.GONE);
            holder.bUse.setOnClickListener(null);
            // 显示过期
            holder.ivExpireCover.setVisibility(View.VISIBLE);
            holder.ivExpiredIcon.setVisibility(View.VISIBLE);
        }
    }

    class MyCardHolder extends RecyclerView.ViewHolder {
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

        MyCardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
