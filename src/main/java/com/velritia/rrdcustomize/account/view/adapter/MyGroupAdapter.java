/*
 * Lists the user's group buys as item_my_group rows backed by MyGroup objects in an
 * EZRecyclerView. ezOnCreateViewHolder inflates a row, and MyGroupHolder binds its views.
 * ezOnBindViewHolder copies the group's texts and photo into those views, colours the status
 * according to initiate_status, and attaches two buttons that each open WebActivity. Both buttons
 * send the same three extras and differ only in which of the group's URLs goes under param_url.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.velritia.rrdcustomize.account.model.MyGroup;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyGroupAdapter extends EZRecyclerView.EZAdapter<MyGroup, MyGroupAdapter.MyGroupHolder> {

    @Override
    public MyGroupAdapter.MyGroupHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context) {
        // attachToRoot is false, so the RecyclerView adds the row itself and parent only supplies
        // the layout params.
        return new MyGroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_group, parent, false));
    }

    @Override
    public void ezOnBindViewHolder(MyGroupHolder holder, int position, final Context context, final MyGroup myGroup) {
        holder.tvGroupType.setText(myGroup.getCstGroupType());
        holder.tvGroupDate.setText(myGroup.getCstGroupDate());
        // Initiate status "3" gets the gray font colour; every other value, null included, gets
        // red. Both branches set a colour so a recycled row never keeps the colour of the group it
        // showed before.
        if ("3".equals(myGroup.getInitiate_status())) {
            holder.tvGroupStatus.setTextColor(AppTools.getColor(R.color.gray_font_color));
        } else {
            holder.tvGroupStatus.setTextColor(AppTools.getColor(R.color.red));
        }
        holder.tvGroupStatus.setText(myGroup.getCstGroupStatus());
        // The photo URL string is parsed into a Uri and handed to the SimpleDraweeView to load.
        holder.sdvPhoto.setImageURI(Uri.parse(myGroup.getCstPhotoUrl()));
        holder.tvName.setText(myGroup.getCstName());
        holder.tvPersonCount.setText(myGroup.getCstPersonCount());
        holder.tvPrice.setText(myGroup.getCstPrice());
        holder.tvBuyCount.setText(myGroup.getCstBuyCount());
        // Listeners are replaced on every bind and capture this call's myGroup, so a recycled
        // holder opens the pages of the group it now shows.
        holder.bGroupDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that AppTools.isFastDoubleClick flags as a rapid repeat is ignored, so it
                // does not start another WebActivity.
                if (!AppTools.isFastDoubleClick()) {
                    //进入团详情
                    Intent intent = new Intent(context, WebActivity.class);
                    // The group detail URL is sent with sharing switched on and a fixed title.
                    // These are the same extras the order detail button sends, apart from the URL.
                    intent.putExtra("param_url", myGroup.getCstGroupDetailUrl());
                    intent.putExtra("param_support_share",true);
                    intent.putExtra("param_title", "团购");
                    context.startActivity(intent);
                }
            }
        });
        holder.bOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppTools.isFastDoubleClick()) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("param_url", myGroup.getCstOrderDetailUrl());
                    intent.putExtra("param_support_share", true);
                    intent.putExtra("param_title", "团购");
                    context.startActivity(intent);
                }
            }
        });
    }

    public static class MyGroupHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_group_type)
        TextView tvGroupType;
        @BindView(R.id.tv_group_date)
        TextView tvGroupDate;
        @BindView(R.id.tv_group_status)
        TextView tvGroupStatus;
        @BindView(R.id.v_header_divider)
        View vHeaderDivider;
        @BindView(R.id.sdv_photo)
        SimpleDraweeView sdvPhoto;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_person_count)
        TextView tvPersonCount;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_buy_count)
        TextView tvBuyCount;
        @BindView(R.id.cl_content)
        ConstraintLayout clContent;
        @BindView(R.id.v_divider)
        View vDivider;
        @BindView(R.id.b_group_detail)
        Button bGroupDetail;
        @BindView(R.id.b_order_detail)
        Button bOrderDetail;

        public MyGroupHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
