/*
 * Shows AdMessage items in an EZRecyclerView through the EZAdapter hooks. ezOnCreateViewHolder
 * inflates item_ad_message, and the holder's constructor binds its four views with Butter Knife.
 * ezOnBindViewHolder then fills title, time and content from the item and shows the picture only
 * when the item has an image path.
 */
package com.velritia.rrdcustomize.message.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.message.entity.AdMessage;

/**
 * 广告消息：标题、时间、图片（没有图片时不显示）、内容
 */
public class AdMessageAdapter extends EZRecyclerView.EZAdapter<AdMessage, AdMessageAdapter.AdMessageHolder> {

    @Override
    public AdMessageHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context) {
        return new AdMessageHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_ad_message, parent, false));
    }

    @Override
    public void ezOnBindViewHolder(AdMessageHolder holder, int position, Context context, AdMessage item) {
        holder.tvTitle.setText(item.getTitle());
        holder.tvTime.setText(item.getCreate_time());
        holder.tvContent.setText(item.getContent());
        // Visibility is set in both branches because holders are recycled. Without the GONE
        // branch, a row without an image would keep the picture and visibility of the ad bound
        // before it. The path goes through URLConstant.parseImageUrl before loading.
        if (TextUtils.isEmpty(item.getImg())) {
            holder.imgAd.setVisibility(View.GONE);
        } else {
            holder.imgAd.setVisibility(View.VISIBLE);
            holder.imgAd.setImageURI(URLConstant.parseImageUrl(item.getImg()));
        }
    }

    class AdMessageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.img_ad)
        RrdDraweeView imgAd;
        @BindView(R.id.tv_content)
        TextView tvContent;

        AdMessageHolder(View itemView) {
            super(itemView);
            // Must run in the constructor so that the four fields are set before the first
            // ezOnBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
