/*
 * Shows the card types as a single-choice list. setData replaces the types, each row shows a level
 * name, and the row at currentPosition is drawn selected with a red border and a check mark. A
 * click stores the new position, tells the listener which VipCard was chosen, then redraws all
 * rows. Unlike the duration list, loading new data does not reset the selection.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.VipCard;
import com.velritia.rrdcustomize.main.App.MyGuestApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员卡类型
 */
public class CardTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<VipCard> mDatas = new ArrayList<>();
    private OnItemClickListener mOnClickListener;
    /**
     * Index of the highlighted card type. It starts at 0 and keeps its value across setData calls.
     */
    private int currentPosition = 0;


    public void setOnClickListener(OnItemClickListener listener){
        mOnClickListener = listener;
    }

    /**
     * Null clears the list. currentPosition is left as it is, so the highlight stays at the same
     * index in the new data.
     */
    public void setData(List<VipCard> cardList){
        mDatas.clear();
        if(cardList != null){
            mDatas.addAll(cardList);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_type, parent, false);
        // The inflated root is cast to ViewGroup, so the item_card_type layout's root must be a
        // ViewGroup.
        return new CardTypeViewHolder(itemView);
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
        if (holder instanceof CardTypeViewHolder) {
            CardTypeViewHolder viewHolder = (CardTypeViewHolder) holder;
            final VipCard card = mDatas.get(position);
            viewHolder.txtCardName.setText(card.getLevel_name());
            // Reset on every bind because reused rows must report their current card, not the card
            // bound before.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is called before the redraw here, so it runs while the old
                    // highlight is still on screen.
                    currentPosition = position;
                    if (mOnClickListener != null){

                        mOnClickListener.onItemClick(card);
                    }
                    notifyDataSetChanged();
                }
            });
            // The background goes on mLLItem rather than on the text. Both branches set every
            // style, so a reused row never keeps another row's styling.
            if(position == currentPosition){
                viewHolder.txtCardName.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.main_color));
                viewHolder.mLLItem.setBackgroundDrawable(MyGuestApp.getContext().getResources().getDrawable(R.drawable.bg_white_red_border_big_radius));
                viewHolder.imgChecked.setVisibility(View.VISIBLE);
            }else{
                viewHolder.txtCardName.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.light_gray));
                viewHolder.mLLItem.setBackgroundDrawable(MyGuestApp.getContext().getResources().getDrawable(R.drawable.bg_white_gray_border_big_radius));
                viewHolder.imgChecked.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class CardTypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_card_name)
        TextView txtCardName;//卡类型的名字
        @BindView(R.id.ll_item)
        RelativeLayout mLLItem;
        @BindView(R.id.img_checked)
        ImageView imgChecked;
        CardTypeViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Receives the clicked VipCard. The highlight has already been moved to its row.
     */
    public interface OnItemClickListener{
        void onItemClick(VipCard card);
    }
}
