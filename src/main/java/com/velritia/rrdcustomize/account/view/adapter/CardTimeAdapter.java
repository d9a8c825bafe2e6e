/*
 * Shows the card durations as a single-choice list. refreshData replaces the durations and moves
 * the selection back to the first row. A click moves currentPosition, redraws every row, then
 * passes the chosen MonthBean to the listener. The selection lives only in currentPosition, so
 * each row is styled as selected or not when it is bound.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.VipCard;
import com.velritia.rrdcustomize.main.App.MyGuestApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员卡时长适配器
 */
public class CardTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<VipCard.MonthBean> mDatas = new ArrayList<>();
    private OnItemClickListener mOnClickListener;
    /**
     * Index of the highlighted row. It starts at 0, so the first duration looks selected before
     * any click, but the listener only hears about a click.
     */
    private int currentPosition = 0;


    public void setOnClickListener(OnItemClickListener listener){
        mOnClickListener = listener;
    }

    /**
     * Resetting to 0 keeps the highlight inside a new list that may be shorter. Null gives an
     * empty list.
     */
    public void refreshData(List<VipCard.MonthBean> months){
        currentPosition = 0;
        mDatas.clear();
        if (months != null){
            mDatas.addAll(months);
        }
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_time, parent, false);
        return new CardTimeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CardTimeViewHolder) {
            CardTimeViewHolder viewHolder = (CardTimeViewHolder) holder;
            final VipCard.MonthBean monthBean = mDatas.get(position);
            // member_time gets the 个月 suffix, so 3 shows "3个月".
            viewHolder.txtCardTime.setText(monthBean.getMember_time()+"个月");
            // The listener is set again on every bind because row views are reused for other
            // positions. The new listener replaces the old one.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentPosition = position;
                    // A full refresh rebinds every row, which clears the old highlight and draws
                    // the new one. This happens before the listener is called.
                    notifyDataSetChanged();
                    if (mOnClickListener != null) {

                        mOnClickListener.onItemClick(monthBean);
                    }
                }
            });

            // Both branches set color, background and mark visibility, so a reused row never keeps
            // another row's styling.
            if(position == currentPosition){
                viewHolder.txtCardTime.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.main_color));
                viewHolder.txtCardTime.setBackgroundDrawable(MyGuestApp.getContext().getResources().getDrawable(R.drawable.bg_white_red_border));
                viewHolder.imgSelected.setVisibility(View.VISIBLE);
            }else{
                viewHolder.txtCardTime.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.light_gray));
                viewHolder.txtCardTime.setBackgroundDrawable(MyGuestApp.getContext().getResources().getDrawable(R.drawable.bg_white_gray_border));
                viewHolder.imgSelected.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class CardTimeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_card_time)
        TextView txtCardTime;//会员卡时长
        @BindView(R.id.img_selected)
        ImageView imgSelected;
        CardTimeViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Called on the main thread with the clicked duration, after the list has been asked to
     * redraw.
     */
    public interface OnItemClickListener {
        void onItemClick(VipCard.MonthBean monthBean);
    }
}
