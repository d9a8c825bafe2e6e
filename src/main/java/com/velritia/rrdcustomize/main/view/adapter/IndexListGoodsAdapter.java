/*
 * Lists recommended goods, each as an image, a title and a ¥ price, from
 * ModulRecommend.GoodsListBean entries that refreshData swaps in all at once. Each bind fills an
 * OrderListViewHolder from the item at its position. Its click listener passes the item's link to
 * IndexUrlJumper unless the tap follows too quickly on the last one. The layout used is
 * item_index_list_goods.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.business.account.model.ModulRecommend;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class IndexListGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ModulRecommend.GoodsListBean> mDatas = new ArrayList<>();

    /**
     * The caller's entries are copied into mDatas, so later edits to that list have no effect
     * here. A null list leaves the adapter empty, and every row is redrawn.
     */
    public void refreshData(List<ModulRecommend.GoodsListBean> data) {
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup viewGroup;
        viewGroup = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_list_goods, parent, false);
        return new OrderListViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Exceptions thrown while binding are printed and dropped, keeping the rest of the list
        // working.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderListViewHolder) {
            OrderListViewHolder viewHolder = (OrderListViewHolder) holder;
            final ModulRecommend.GoodsListBean goodsBean = mDatas.get(position);
            setViewData(viewHolder, goodsBean);
        }
    }

    private void setViewData(final OrderListViewHolder viewHolder, final ModulRecommend.GoodsListBean goodsBean) {
        // On a null item nothing is set, so the recycled row keeps its previous image, text and
        // listener.
        if (goodsBean == null) {
            return;
        }
        viewHolder.mGoodsImg.setImageURI(URLConstant.parseImageUrl(goodsBean.getImg()));
        viewHolder.mTxtGoodsName.setText(goodsBean.getTitle());
        // A ¥ sign is put before the price, e.g. 25 displays as ¥25.
        viewHolder.mGoodsPrice.setText("¥" + goodsBean.getPrice());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppTools.isFastDoubleClick()) {
                    IndexUrlJumper.jump(viewHolder.itemView.getContext(), goodsBean.getLink_url());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class OrderListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_goods)
        SimpleDraweeView mGoodsImg;
        @BindView(R.id.txt_goods_name)
        TextView mTxtGoodsName;
        @BindView(R.id.txt_goods_price)
        TextView mGoodsPrice;

        public OrderListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
