/*
 * Lists the free-shipping lines, one row per string. It borrows DiscountInfoAdapter's TextHolder
 * and the same row layout, so the two lists look alike.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.rrdcommon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情的包邮说明，一行一条
 */
public class FeePostAdapter extends RecyclerView.Adapter<DiscountInfoAdapter.TextHolder> {

    private List<String> mDatas = new ArrayList<>();

    public void setData(List<String> data) {
        // Keeps the caller's list itself, so a later change to it shows on the next redraw.
        mDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public DiscountInfoAdapter.TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must be a TextView, because binding casts itemView to one.
        return new DiscountInfoAdapter.TextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_info_text, parent, false));
    }

    @Override
    public void onBindViewHolder(DiscountInfoAdapter.TextHolder holder, int position) {
        ((TextView) holder.itemView).setText(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
