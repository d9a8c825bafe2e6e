/*
 * Fills a RecyclerView with a guide's consumer orders. refreshData replaces the list for a first
 * load, and addData appends a further page; both redraw the whole list. Each bound row fills six
 * text views from its order. A tap on the row goes to the optional OnItemClickListener.
 */
package com.velritia.rrdcommon.business.integral.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.integral.model.GuideConsumerOrder;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 导购消费者订单列表Adapter: order number and status, buyer and time, goods count and amount.
 */
public class GuideConsumerOrderAdapter extends RecyclerView.Adapter<GuideConsumerOrderAdapter.ViewHolder> {

    /**
     * Never null; holds the rows in display order, with earlier pages ahead of appended ones.
     */
    private List<GuideConsumerOrder> mDatas = new ArrayList<>();
    /**
     * May stay null, in which case row taps do nothing.
     */
    private OnItemClickListener mOnClickListener;

    public void setOnClickListener(OnItemClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * A null list empties the adapter instead of failing.
     */
    public void refreshData(List<GuideConsumerOrder> orders) {
        mDatas.clear();
        if (orders != null) {
            mDatas.addAll(orders);
        }
        notifyDataSetChanged();
    }

    /**
     * The caller must pass a non-null list, because addAll on null throws NullPointerException.
     */
    public void addData(List<GuideConsumerOrder> orders) {
        mDatas.addAll(orders);
        // Redraws every row, not just the appended range.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_guide_consumer_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GuideConsumerOrder order = mDatas.get(position);
        holder.txtOrderNum.setText(order.getOrder_sn());
        holder.txtOrderState.setText(order.getOrder_status_text());
        holder.txtNickname.setText(order.getNickname());
        holder.txtOrderTime.setText(order.getCreated_at());
        // Example: a goods_num of "3" gives "共3件商品 合计：", with the amount shown in its own view
        // after it. A null count prints as "null".
        holder.txtGoodsSum.setText("共" + order.getGoods_num() + "件商品 合计：");
        holder.txtOrderAmount.setText(StringUtil.parseAmountToStr(order.getAmount()));
        // A new listener is set on each bind, so a recycled row reports the order it currently
        // shows, captured in the final local.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOnClickListener is read when the tap happens, so a listener set after binding
                // still receives taps.
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(order);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtOrderNum;
        TextView txtOrderState;
        TextView txtNickname;
        TextView txtOrderTime;
        TextView txtGoodsSum;
        TextView txtOrderAmount;

        ViewHolder(View itemView) {
            super(itemView);
            txtOrderNum = itemView.findViewById(R.id.txt_order_num);
            txtOrderState = itemView.findViewById(R.id.txt_order_state);
            txtNickname = itemView.findViewById(R.id.txt_nickname);
            txtOrderTime = itemView.findViewById(R.id.txt_order_time);
            txtGoodsSum = itemView.findViewById(R.id.txt_goods_sum);
            txtOrderAmount = itemView.findViewById(R.id.txt_order_amount);
        }
    }

    /**
     * 列表点击监听器
     */
    public interface OnItemClickListener {
        void onItemClick(GuideConsumerOrder order);

        void onActionBtnClick(int actionBtnType, GuideConsumerOrder order);
    }
}
