/*
 * Lists at most three product labels, each shown as a title and an icon loaded from the label's
 * logo. setData trims the incoming list and refreshes the whole list; onBindViewHolder fills each
 * row, and any exception raised while filling a row is passed to ExceptionUtil instead of escaping
 * to RecyclerView. The list starts empty, so the adapter can be attached before any data arrives.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品标签
 */

public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GoodsInfo.GoodsLabelBean> mDatas;
    /**
     * Changing it through setCurrentPosition redraws every row.
     */
    private int currentPosition = 0;
    private OnItemClickListener mOnClickListener;

    public TagAdapter() {
        initData();
    }

    public void setOnClickListener(OnItemClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    private void initData() {
        mDatas = new ArrayList<>();
    }

    public void setData(List<GoodsInfo.GoodsLabelBean> data) {
        // Only the first three labels are kept: with five labels, items 0, 1 and 2 are shown.
        // Three or fewer are kept as the caller's own list, not a copy, and a null list throws
        // here.
        if (data.size() > 3) {
            List<GoodsInfo.GoodsLabelBean> labelBeans = new ArrayList<>();
            labelBeans.add(data.get(0));
            labelBeans.add(data.get(1));
            labelBeans.add(data.get(2));
            mDatas = labelBeans;
        } else {
            mDatas = data;
        }

        notifyDataSetChanged();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        ViewGroup itemView = (ViewGroup) mInflater.inflate(R.layout.item_lable, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Binding errors, such as a bad logo value, are reported through ExceptionUtil and leave
        // that row partly filled instead of crashing the list.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            ExceptionUtil.showException(e);
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder always returns this ViewHolder type, so the check only guards the
        // cast.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final GoodsInfo.GoodsLabelBean p = mDatas.get(position);

            viewHolder.txtTAG.setText(p.getTitle());
            // The logo is turned into a full image URL by BaseURLConstant.parseImageUrl before
            // Fresco loads it.
            viewHolder.icon.setImageURI(BaseURLConstant.parseImageUrl(p.getLogo()));
        }
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickListener {
        public void onItemClick(GoodsInfo.GoodsLabelBean bean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag)
        TextView txtTAG;

        @BindView(R.id.iv_icon)
        SimpleDraweeView icon;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
