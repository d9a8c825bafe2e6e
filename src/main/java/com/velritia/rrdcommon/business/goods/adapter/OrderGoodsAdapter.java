/*
 * Shows the goods of an order, one row per LogisticsBean.GoodsBean with image, name, price,
 * quantity and remarks. refreshData copies the given items into the adapter's own list and rebinds
 * all rows. bindItemView looks up the item by position, and setViewData writes its fields into the
 * row.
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
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created once and never replaced, so the caller's list is never held and later changes to it
     * do not reach the adapter.
     */
    private List<LogisticsBean.GoodsBean> mDatas = new ArrayList<>();

    //-------------------- 初始化方法 start --------------------

    public void refreshData(List<LogisticsBean.GoodsBean> orderBeanList) {//刷新数据
        mDatas.clear();
        // A null list leaves the adapter empty.
        if (orderBeanList != null) {
            mDatas.addAll(orderBeanList);
        }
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
        ViewGroup viewGroup = (ViewGroup) mInflater.inflate(R.layout.item_order_goods, parent, false);
        //创建ViewHolder
        return new OrderListViewHolder(viewGroup);
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding errors are only printed, and the row keeps whatever its views already showed.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定每项布局的控件
     */
    private void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderListViewHolder) {
            OrderListViewHolder viewHolder = (OrderListViewHolder) holder;
            /** 获取Item数据 */
            LogisticsBean.GoodsBean goodsBean = mDatas.get(position);
            /** 数据绑定 */
            setViewData(viewHolder, goodsBean);
        }
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class OrderListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_goods)
        SimpleDraweeView mGoodsImg;//商品图片
        @BindView(R.id.txt_goods_remarks)
        TextView mGoodsRemarks;//商品属性
        @BindView(R.id.txt_goods_price)
        TextView mGoodsPrice;//商品价格
        @BindView(R.id.txt_goods_num)
        TextView mTxtGoodNum;//商品数量
        @BindView(R.id.txt_goods_name)
        TextView mTxtGoodsName;//商品名字

        public OrderListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    private void setViewData(OrderListViewHolder viewHolder, LogisticsBean.GoodsBean goodsBean) {
        // A null item leaves the row's views untouched, so a reused row keeps the previous item's
        // values.
        if (goodsBean != null) {
            // The image value is turned into a full address by BaseURLConstant.parseImageUrl
            // before loading.
            viewHolder.mGoodsImg.setImageURI(BaseURLConstant.parseImageUrl(goodsBean.getGoods_img()));
            viewHolder.mTxtGoodsName.setText(goodsBean.getGoods_name());
            // Price and quantity are shown with a prefix: a price of 12.5 and a quantity of 3 read
            // "¥12.5" and "x3".
            viewHolder.mGoodsPrice.setText("¥" + goodsBean.getPrice());
            viewHolder.mTxtGoodNum.setText("x" + goodsBean.getQuantity());
            viewHolder.mGoodsRemarks.setText(goodsBean.getProps());
        }
    }
}
