/*
 * Shows Goods entries in a RecyclerView, one item_team_order_goods row per entry. setData replaces
 * the whole list and addData appends to it; both redraw every row. onBindViewHolder reads the
 * entry at the given position and fills the holder's image, title, price and count.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.Goods;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of a team order (订单详情): picture, title, price and quantity.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsHolder> {

    /**
     * Owned by the adapter: lists passed in are copied element by element, so later changes to the
     * caller's list do not show until setData or addData runs again.
     */
    private final List<Goods> mDatas = new ArrayList<>();

    public void setData(List<Goods> list) {
        // Clearing comes before the null check, so setData(null) empties the list.
        mDatas.clear();
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<Goods> list) {
        // Expects a non-null list; unlike setData, a null here throws.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_order_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        Goods goods = mDatas.get(position);
        // The image path from the goods is turned into a full URI by BaseURLConstant before it is
        // loaded.
        holder.imgGoods.setImageURI(BaseURLConstant.parseImageUrl(goods.getImg()));
        holder.txtTitle.setText(goods.getTitle());
        // Adds fixed prefixes: for example, a price of 12.5 and a num of 3 show as ¥12.5 and x3.
        holder.txtPrice.setText("¥" + goods.getPrice());
        holder.txtNum.setText("x" + goods.getNum());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Finds its four views once per inflated row, so binding a recycled row only sets new values.
     */
    static class GoodsHolder extends RecyclerView.ViewHolder {
        RrdDraweeView imgGoods;
        TextView txtTitle;
        TextView txtPrice;
        TextView txtNum;

        GoodsHolder(View itemView) {
            super(itemView);
            imgGoods = itemView.findViewById(R.id.img_goods);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtPrice = itemView.findViewById(R.id.txt_price);
            txtNum = itemView.findViewById(R.id.txt_num);
        }
    }
}
