/*
 * Shows the goods of one order as a vertical list of rows, each with an image, name, unit price,
 * quantity and remarks. The order list builds one instance per order row and hands it that order's
 * goods through refreshData(). Rows are inflated in onCreateViewHolder and filled in
 * onBindViewHolder from a private copy of the list. Any exception while filling a row is printed
 * and swallowed.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.OrderBean;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单商品Adapter
 *
 */

public class OrderGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A private copy of the caller's list, so later changes the caller makes to its own list do
     * not reach the adapter until the next refreshData().
     */
    private List<OrderBean.GoodsBean> mDatas = new ArrayList<>();

    /**
     * Replaces all rows. A null list leaves the adapter empty instead of failing, and the full
     * data-set notification redraws every visible row.
     */
    public void refreshData(List<OrderBean.GoodsBean> orderBeanList) {
        mDatas.clear();
        if (orderBeanList != null) {
            mDatas.addAll(orderBeanList);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false inflates with the parent's layout params, because the RecyclerView
        // attaches the row itself.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_goods, parent, false);
        return new OrderListViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A failure in one row is logged and ignored, so that row keeps whatever views it showed
        // before.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderListViewHolder) {
            final OrderListViewHolder viewHolder = (OrderListViewHolder) holder;
            // The position comes from the RecyclerView and stays within 0..getItemCount()-1 while
            // mDatas is changed only through refreshData().
            final OrderBean.GoodsBean goodsBean = mDatas.get(position);
            setViewData(viewHolder, goodsBean);
        }
    }

    private void setViewData(final OrderListViewHolder viewHolder, final OrderBean.GoodsBean goodsBean) {
        // A null entry in the list leaves the recycled row showing the previous item's data.
        if (goodsBean != null) {
            viewHolder.mGoodsImg.setImageURI(URLConstant.parseImageUrl(goodsBean.getGoods_img()));
            viewHolder.mTxtGoodsName.setText(goodsBean.getGoods_name());
            // The price and quantity are concatenated as-is, so a price of 12.50 and a quantity of
            // 3 show as "¥12.50" and "x3"; a null value shows as "¥null".
            viewHolder.mGoodsPrice.setText("¥" + goodsBean.getPrice());
            viewHolder.mTxtGoodNum.setText("x" + goodsBean.getQuantity());
            viewHolder.mGoodsRemarks.setText(goodsBean.getProps());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class OrderListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_goods)
        SimpleDraweeView mGoodsImg;
        @BindView(R.id.txt_goods_remarks)
        TextView mGoodsRemarks;
        @BindView(R.id.txt_goods_price)
        TextView mGoodsPrice;
        @BindView(R.id.txt_goods_num)
        TextView mTxtGoodNum;
        @BindView(R.id.txt_goods_name)
        TextView mTxtGoodsName;

        public OrderListViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields below from itemView; this must run before any bind
            // touches them.
            ButterKnife.bind(this, itemView);
        }
    }

}
