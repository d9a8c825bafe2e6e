/*
 * Lists template previews and keeps a single selection. The selection lives in each TemplateBean's
 * selected flag rather than in the adapter. The selected card shows ico_sel_true with an invisible
 * mask, while the others show ico_sel_false under a mask at 0.4 alpha. Tapping a card's mask
 * selects that card, clears the rest, redraws all rows and then tells the optional listener.
 */
package com.velritia.rrdcommon.business.account.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.account.model.TemplateBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class TemplateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TemplateBean> mDatas = new ArrayList<>();
    /**
     * Optional. Taps still change the selection when no listener is set.
     */
    private OnItemClickListener mOnClickListener;

    public void setOnClickListener(OnItemClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Replaces all rows. A null list leaves the adapter empty.
     */
    public void refreshData(List<TemplateBean> list) {
        mDatas.clear();
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the end and redraws every row.
     */
    public void addData(List<TemplateBean> templates) {
        mDatas.addAll(templates);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        ViewGroup viewGroup = (ViewGroup) mInflater.inflate(R.layout.item_template_list, parent, false);
        return new CardListViewHolder(viewGroup);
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
        if (holder instanceof CardListViewHolder) {
            CardListViewHolder viewHolder = (CardListViewHolder) holder;
            TemplateBean bean = mDatas.get(position);
            viewHolder.imgTemplate.setImageURI(BaseURLConstant.parseImageUrl(bean.getPreview_img()));
            // The mask hides the preview of unselected cards at 0.4 alpha and is fully
            // transparent, alpha 0, on the selected one.
            if(bean.isSelected()){
                viewHolder.ivSel.setImageResource(R.mipmap.ico_sel_true);
                viewHolder.viewMask.setAlpha(0f);
            }else {
                viewHolder.ivSel.setImageResource(R.mipmap.ico_sel_false);
                viewHolder.viewMask.setAlpha(0.4f);
            }
            viewHolder.viewMask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection is updated before the listener runs, so the bean it receives
                    // already reports isSelected() as true.
                    setSelectedItem(position);
                    if(mOnClickListener != null){
                        mOnClickListener.onItemClick(bean);
                    }
                }
            });
        }
    }

    private void setSelectedItem(int position) {
        // Ignores positions past the end. Otherwise it clears every flag and sets one, so with 3
        // items a tap on position 1 leaves the flags false, true, false.
        if(position < mDatas.size()){
            for(TemplateBean bean : mDatas){
                bean.setSelected(false);
            }
            mDatas.get(position).setSelected(true);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class CardListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_template)
        SimpleDraweeView imgTemplate;
        @BindView(R.id.iv_sel)
        ImageView ivSel;
        @BindView(R.id.view_mask)
        View viewMask;

        public CardListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface OnItemClickListener{
        /**
         * Receives the tapped template after it has been marked selected.
         */
        void onItemClick(TemplateBean templateBean);
    }

}
