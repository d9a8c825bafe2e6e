/*
 * Fills a RecyclerView with goods labels, each row showing a label's title and its logo image.
 * refreshData replaces the whole backing list and redraws every row. onCreateViewHolder inflates
 * item_lable rows, and ServiceViewHolder looks up their two views once. onBindViewHolder then
 * fills those views from the label at that position.
 */
package com.velritia.rrdcommon.business.goods.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.constant.BaseURLConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品服务说明列表：图标与名称
 */
public class GoodsServiceListAdapter extends RecyclerView.Adapter<GoodsServiceListAdapter.ServiceViewHolder> {
    /**
     * The adapter's own list, created up front and never reassigned. It is never null, so
     * getItemCount returns 0 before the first refresh.
     */
    private List<GoodsInfo.GoodsLabelBean> mDatas = new ArrayList<>();

    /**
     * A null argument leaves the list empty instead of failing. The elements are added into
     * mDatas, so later changes to the caller's list don't show until the next refresh.
     */
    public void refreshData(List<GoodsInfo.GoodsLabelBean> labels) {
        mDatas.clear();
        if (labels != null) {
            mDatas.addAll(labels);
        }
        notifyDataSetChanged();
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lable, parent, false));
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        GoodsInfo.GoodsLabelBean label = mDatas.get(position);
        holder.txtTitle.setText(label.getTitle());
        // The raw logo value is first turned into a URI string by BaseURLConstant.parseImageUrl,
        // and the drawee view then loads that URI.
        holder.icon.setImageURI(BaseURLConstant.parseImageUrl(label.getLogo()));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ServiceViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        SimpleDraweeView icon;

        ServiceViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.tv_tag);
            icon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
