/*
 * Displays a list of bank cards. Each row shows the card's image and name, and a check mark
 * appears on the row whose id matches the current card. refreshData replaces the rows and resets
 * the current card to the default card from BankCardManager. setCardBean changes the marked card
 * without redrawing. Taps and long presses hand the tapped CardBean to the registered listener.
 */
package com.velritia.rrdcommon.business.withdraw.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BankCardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter and never null; refreshData copies the rows into it instead of keeping
     * the caller's list.
     */
    private List<CardBean> mDatas=new ArrayList<>();

    private OnItemClickListener mOnClickListener;
    /**
     * Matched by id against each row. When it is null, no row shows the check mark.
     */
    private CardBean currentCard;

    public interface OnItemClickListener {
        void onItemLongClick(CardBean bean);
        void onItemClick(CardBean bean);
    }

    public void setOnClickListener(OnItemClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Does not notify the list, so the visible mark only moves on the next bind or refreshData.
     */
    public void setCardBean(CardBean cardBean) {
        this.currentCard=cardBean;
    }

    public void refreshData(List<CardBean> cards) {
        mDatas.clear();
        // For null or empty input, the list is left empty and the previous currentCard is kept.
        if (cards != null && !cards.isEmpty()) {
            mDatas.addAll(cards);
            // Overwrites any card chosen earlier through setCardBean.
            setCardBean(BankCardManager.getInstance().getDefaultCard());
        }
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        ViewGroup viewGroup = (ViewGroup) mInflater.inflate(R.layout.item_card_list, parent, false);
        return new CardListViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while filling a row is printed and swallowed, and the row keeps whatever
        // was set before the failure.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder viewHolder, final int position) {
        // onCreateViewHolder only ever creates CardListViewHolder, so this check always passes for
        // rows of this adapter.
        if (viewHolder instanceof CardListViewHolder) {
            final CardListViewHolder holder = (CardListViewHolder) viewHolder;
            final CardBean cardBean = mDatas.get(position);
            holder.txtCardName.setText(cardBean.getDisplayInfo());
            holder.imgCard.setImageURI(BaseURLConstant.parseImageUrl(cardBean.getUrl()));
            // Compares by id, not by object identity. For example, a fresh CardBean with the same
            // id as currentCard still gets the mark.
            if (currentCard!=null&&currentCard.getId().equals(cardBean.getId())){
                holder.imgSelected.setVisibility(View.VISIBLE);
            }else {
                holder.imgSelected.setVisibility(View.GONE);
            }
            // Holders are recycled, so both listeners are replaced on every bind so that they
            // point at this position's cardBean.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored until setOnClickListener has been called.
                    if (mOnClickListener!=null){
                        mOnClickListener.onItemClick(cardBean);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnClickListener!=null){
                        mOnClickListener.onItemLongClick(cardBean);
                    }
                    // Consumed, so the long press does not also pick the card as a click.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor from the row's root view.
     */
    public static class CardListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.img_card)
        SimpleDraweeView imgCard;//图片

        @BindView(R2.id.img_selected)
        ImageView imgSelected;//选中标记

        @BindView(R2.id.txt_card_name)
        TextView txtCardName;//名称

        public CardListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
