/*
 * Lists the promotion lines, one TextView row per string, built from the item_goods_info_text
 * layout.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.rrdcommon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情的促销信息，一行一条
 */
public class DiscountInfoAdapter extends RecyclerView.Adapter<DiscountInfoAdapter.TextHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before setData is called.
     */
    private List<String> mDatas = new ArrayList<>();

    public void setData(List<String> data) {
        // Keeps the given list itself, not a copy, so a later change the caller makes to it
        // appears on the next redraw.
        mDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_info_text, parent, false));
    }

    @Override
    public void onBindViewHolder(TextHolder holder, int position) {
        ((TextView) holder.itemView).setText(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Public and static so FeePostAdapter can reuse it; it adds no fields, and binding casts
     * itemView to a TextView.
     */
    public static class TextHolder extends RecyclerView.ViewHolder {
        public TextHolder(View itemView) {
            super(itemView);
        }
    }
}
