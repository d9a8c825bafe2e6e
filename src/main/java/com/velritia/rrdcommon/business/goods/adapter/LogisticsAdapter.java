/*
 * Lists logistics tracking entries as a vertical timeline, one row per LogisticsBean.DataBean
 * showing context, time and status. Rows come only through setData, which replaces the held list
 * and rebinds everything. bindItemView picks a start marker for the first row and a normal marker
 * for the rest. The look of a row therefore depends on its position rather than its data.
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
import com.velritia.rrdcommon.business.goods.model.LogisticsBean;
import com.velritia.rrdcommon.utils.ExceptionUtil;

import java.util.ArrayList;
import java.util.List;

public class LogisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Empty until setData swaps in the caller's list. setData expects a non-null list, since
     * getItemCount calls size on it.
     */
    private List<LogisticsBean.DataBean> mDatas;//适配器数据
    private int currentPosition = 0;

    /**
     * 点击事件初始化
     */
    private OnItemClickListener mOnClickListener;

    public void setOnClickListener(OnItemClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(LogisticsBean.DataBean dataBean);
    }

    //-------------------- 初始化方法 start --------------------

    public LogisticsAdapter() {
        initData();
    }

    private void initData() {//初始化数据
        mDatas = new ArrayList<>();
    }

    public void setData(List<LogisticsBean.DataBean> data) {//设置数据
        mDatas = data;
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int currentPosition) {//设置当前位置
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    //-------------------- 初始化方法 end --------------------

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建布局
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        ViewGroup itemView = (ViewGroup) mInflater.inflate(R.layout.item_logistics, parent, false);
        //创建ViewHolder
        ViewHolder viewHolder = new ViewHolder(itemView);
        //返回ViewHolder
        return viewHolder;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Exceptions from binding a row go to ExceptionUtil.showException rather than out of
        // onBindViewHolder.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            ExceptionUtil.showException(e);
        }
    }

    /**
     * 绑定每项布局的控件
     */
    private void bindItemView(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Marks the holder as not recyclable, so RecyclerView keeps it out of its reuse pool.
            // Its marker visibility is then never carried to another position.
            holder.setIsRecyclable(false);
            /** 获取Item数据 */
            LogisticsBean.DataBean dataBean = mDatas.get(position);
            /** 数据绑定 */
            viewHolder.txtContext.setText(dataBean.getContext());
            viewHolder.txtTime.setText(dataBean.getFtime());
            viewHolder.txtStatus.setText(dataBean.getStatus());
            // Row 0 shows the start line, the start circle and the normal line, and hides the
            // normal circle. Every later row hides both start views and shows the normal line and
            // circle. With three entries, only the first row gets the start marker.
            if (position == 0) {
                viewHolder.lineStart.setVisibility(View.VISIBLE);
                viewHolder.circleStart.setVisibility(View.VISIBLE);
                viewHolder.lineNormal.setVisibility(View.VISIBLE);
                viewHolder.circleNormal.setVisibility(View.GONE);
            } else {
                viewHolder.lineStart.setVisibility(View.GONE);
                viewHolder.circleStart.setVisibility(View.GONE);
                viewHolder.lineNormal.setVisibility(View.VISIBLE);
                viewHolder.circleNormal.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 返回列表长度
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * ViewHolder
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_context)
        TextView txtContext;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_status)
        TextView txtStatus;
        @BindView(R.id.line_normal)
        View lineNormal;
        @BindView(R.id.line_start)
        View lineStart;
        @BindView(R.id.circle_normal)
        View circleNormal;
        @BindView(R.id.circle_start)
        View circleStart;

        ViewHolder(View itemView) {//构造方法
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
