/*
 * Shows a goods item's properties as name and value rows in a RecyclerView. refreshData replaces
 * the backing list and notifies the view. onCreateViewHolder inflates item_goods_params for every
 * row, and onBindViewHolder copies each bean's name and property value into the holder's two text
 * views. The holder's fields are filled by ButterKnife when the holder is constructed.
 */
package com.velritia.rrdcommon.business.goods.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

public class GoodsParamListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter owns this copy of the data; counting and binding read only this list, so later
     * changes to the caller's list do not reach the view until refreshData is called again.
     */
    private List<GoodsInfo.GoodsPropsBean> mDatas = new ArrayList<>();

    /**
     * Null or empty input clears the list, giving zero rows; the full-set notification makes every
     * visible row rebind.
     */
    public void refreshData(List<GoodsInfo.GoodsPropsBean> props) {
        mDatas.clear();
        if (props != null && !props.isEmpty()) {
            mDatas.addAll(props);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        ViewGroup viewGroup = (ViewGroup) mInflater.inflate(R.layout.item_goods_params, parent, false);
        return new GoodsParamViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof GoodsParamViewHolder) {
            GoodsParamViewHolder goodsParamViewHolder = (GoodsParamViewHolder) holder;
            GoodsInfo.GoodsPropsBean goodsParamsBean = mDatas.get(position);
            // A null entry sets no text, so a recycled holder keeps whatever it showed before.
            if (goodsParamsBean != null) {
                goodsParamViewHolder.txtParams.setText(goodsParamsBean.getName());
                goodsParamViewHolder.txtValue.setText(goodsParamsBean.getProp_value());
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class GoodsParamViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_params)
        TextView txtParams;
        @BindView(R.id.txt_param_value)
        TextView txtValue;

        public GoodsParamViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
