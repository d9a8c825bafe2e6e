/*
 * Shows RemindMessage items in an EZRecyclerView through the EZAdapter hooks. Rows are inflated
 * from item_remind_message, and Butter Knife binds the holder's three text views in its
 * constructor. Each bind copies the item's title, creation time and content into them.
 */
package com.velritia.rrdcustomize.message.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.message.entity.RemindMessage;

/**
 * 提醒消息：标题、时间、内容
 */
public class RemindMessageAdapter extends EZRecyclerView.EZAdapter<RemindMessage, RemindMessageAdapter.RemindMessageHolder> {

    @Override
    public RemindMessageHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context) {
        return new RemindMessageHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_remind_message, parent, false));
    }

    @Override
    public void ezOnBindViewHolder(RemindMessageHolder holder, int position, Context context, RemindMessage item) {
        // All three texts are set on every bind, which overwrites whatever a recycled row showed
        // before; a null value shows as empty text.
        holder.tvTitle.setText(item.getTitle());
        holder.tvTime.setText(item.getCreate_time());
        holder.tvContent.setText(item.getContent());
    }

    class RemindMessageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;

        RemindMessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
