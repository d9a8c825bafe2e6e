/*
 * Shows goods items, each as an image, a title and a ¥ price, from a list of
 * ModulGoods.GoodsListBean that refreshData replaces wholesale. Binding fills an
 * OrderListViewHolder from the item at its position. It also sets a click listener that, unless
 * the tap is a fast repeat, hands the item's link to IndexUrlJumper, which opens a goods detail
 * page or a web page.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.business.account.model.ModulGoods;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class IndexGridGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ModulGoods.GoodsListBean> mDatas = new ArrayList<>();

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show. A null list clears the adapter, and notifyDataSetChanged redraws every row.
     */
    public void refreshData(List<ModulGoods.GoodsListBean> data) {
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup viewGroup;
        viewGroup = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_grid_goods, parent, false);
        return new OrderListViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, so one bad item leaves its row as
        // it was instead of crashing the list.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderListViewHolder) {
            OrderListViewHolder viewHolder = (OrderListViewHolder) holder;
            final ModulGoods.GoodsListBean goodsBean = mDatas.get(position);
            setViewData(viewHolder, goodsBean);
        }
    }

    private void setViewData(final OrderListViewHolder viewHolder, final ModulGoods.GoodsListBean goodsBean) {
        // A null item returns early, so the recycled holder keeps whatever it showed before,
        // including its old click listener.
        if (goodsBean == null) {
            return;
        }
        viewHolder.mGoodsImg.setImageURI(URLConstant.parseImageUrl(goodsBean.getImg()));
        viewHolder.mTxtGoodsName.setText(goodsBean.getTitle());
        // The price is shown after a ¥ sign, e.g. a price of 9.9 shows as ¥9.9.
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
