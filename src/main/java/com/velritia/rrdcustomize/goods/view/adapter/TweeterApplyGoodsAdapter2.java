/*
 * Shows goods in one of three layouts chosen by listType. getItemViewType returns that value for
 * every row, so all rows switch layout together. Tapping a row opens GoodsInfoActivity with the
 * goods' detail address, its id and threshold "1". The allShop flag hides the threshold mark. Data
 * comes in through refreshData, which replaces the list, or addData, which appends to it.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.Goods;
import com.velritia.rrdcustomize.main.constant.URLConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * The threshold goods (门槛商品) of the tweeter application page, as a grid (1), a list (2) or big
 * pictures (3). A row opens the goods' detail for claiming (threshold "1"); the "门槛商品" mark is
 * left off when the whole shop counts (allShop).
 */
public class TweeterApplyGoodsAdapter2 extends RecyclerView.Adapter<TweeterApplyGoodsAdapter2.GoodsHolder> {

    private final List<Goods> mDatas = new ArrayList<>();
    /**
     * 1 is the starting value; any value other than 2 or 3 also ends up with the grid layout in
     * onCreateViewHolder.
     */
    private int listType = 1;
    private boolean allShop;

    /**
     * A new type changes every row's view type, so the full notify makes RecyclerView create
     * holders with the new layout.
     */
    public void setListType(int listType) {
        this.listType = listType;
        notifyDataSetChanged();
    }

    /**
     * This does not notify, so rows already bound keep their old mark visibility until they are
     * rebound; call it before refreshData or setListType for the change to show.
     */
    public void setAllShop(boolean allShop) {
        this.allShop = allShop;
    }

    public void refreshData(List<Goods> list) {
        mDatas.clear();
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike refreshData, list must not be null, because addAll would throw. The whole list is
     * redrawn rather than only the appended range.
     */
    public void addData(List<Goods> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Every position returns the same type, so the RecyclerView never mixes layouts within one
     * list.
     */
    @Override
    public int getItemViewType(int position) {
        return listType;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For example, viewType 2 gives the list layout, 3 gives the big-picture layout, and 1 or
        // any other value gives the grid.
        int layout = viewType == 2 ? R.layout.item_tweeter_goods_list
                : viewType == 3 ? R.layout.item_tweeter_goods_big : R.layout.item_tweeter_goods_grid;
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        final Goods goods = mDatas.get(position);
        holder.imgGoods.setImageURI(BaseURLConstant.parseImageUrl(goods.getCstPhotoUrl()));
        holder.txtName.setText(goods.getCstName());
        holder.txtPrice.setText(goods.getCstPrice());
        // Set on every bind because holders are recycled and the flag may have changed since this
        // holder was last bound.
        holder.txtThreshold.setVisibility(allShop ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppTools.isFastDoubleClick()) {
                    Context context = v.getContext();
                    Intent intent = new Intent(context, GoodsInfoActivity.class);
                    // The detail address is GOODS_DETAILS_URL followed by the id; for example, id
                    // 42 gives the goods/42 page under the shop's web root.
                    intent.putExtra("param_url", URLConstant.GOODS_DETAILS_URL + goods.getId());
                    intent.putExtra("goodsId", goods.getId());
                    intent.putExtra("threshold", "1");
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * One holder class serves all three layouts, so each of them must define img_goods, txt_name,
     * txt_price and txt_threshold.
     */
    static class GoodsHolder extends RecyclerView.ViewHolder {
        RrdDraweeView imgGoods;
        TextView txtName;
        TextView txtPrice;
        TextView txtThreshold;

        GoodsHolder(View itemView) {
            super(itemView);
            imgGoods = itemView.findViewById(R.id.img_goods);
            txtName = itemView.findViewById(R.id.txt_name);
            txtPrice = itemView.findViewById(R.id.txt_price);
            txtThreshold = itemView.findViewById(R.id.txt_threshold);
        }
    }
}
