/*
 * Shows a list of Goods in item_goods_list rows through the EZRecyclerView adapter base, which
 * hands each bind call the Goods for that row. The bind step fills the picture, name, price, old
 * price and sold count. It also sends taps on the row and on the add-to-cart view to the listener
 * given at construction, after a quick-repeat check.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.Goods;
import com.velritia.rrdcustomize.main.constant.URLConstant;

/**
 * 商品列表（搜索、全部商品、新品、凑单）：图片、名称、价格、原价、销量，点击看详情，“加购”加入购物车
 */
public class GoodsListAdapter extends EZRecyclerView.EZAdapter<Goods, GoodsListAdapter.GoodsHolder> {

    /**
     * Implemented by the host screen; both methods receive the Goods captured when the tapped row
     * was last bound.
     */
    public interface OnGoodsClickListener {
        void onGoodsClick(Goods goods);

        void onAddCartClick(Goods goods);
    }

    /**
     * Must not be null: both click handlers call it directly, so a null listener would fail on the
     * first tap.
     */
    private final OnGoodsClickListener listener;

    public GoodsListAdapter(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public GoodsHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent only
        // supplies the layout params.
        return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_list, parent, false));
    }

    @Override
    public void ezOnBindViewHolder(GoodsHolder holder, int position, Context context, final Goods goods) {
        holder.imgGoods.setImageURI(URLConstant.parseImageUrl(goods.getCstPhotoUrl()));
        holder.txtName.setText(goods.getCstName());
        holder.txtPrice.setText(goods.getCstPrice());
        CharSequence oldPrice = goods.getCstOldPrice();
        // Visibility is set on every bind because holders are recycled: a row that showed an old
        // price and is reused for goods whose getCstOldPrice returns null must be hidden again.
        holder.txtOldPrice.setVisibility(oldPrice == null ? View.GONE : View.VISIBLE);
        holder.txtOldPrice.setText(oldPrice);
        holder.txtSold.setText(goods.getCstSoldCount());
        // Listeners are replaced on each bind so a recycled holder reports the goods of its
        // current position, not the goods it was first bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that AppTools.isFastDoubleClick reports as a quick repeat is dropped
                // instead of reaching the listener.
                if (!AppTools.isFastDoubleClick()) {
                    listener.onGoodsClick(goods);
                }
            }
        });
        holder.tvAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppTools.isFastDoubleClick()) {
                    listener.onAddCartClick(goods);
                }
            }
        });
    }

    /**
     * Caches the row's views once per inflated row. Each id must exist in item_goods_list, or
     * findViewById returns null and the bind step throws.
     */
    static class GoodsHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imgGoods;
        TextView txtName;
        TextView txtPrice;
        TextView txtOldPrice;
        TextView txtSold;
        TextView tvAddCart;

        GoodsHolder(View itemView) {
            super(itemView);
            imgGoods = itemView.findViewById(R.id.img_goods);
            txtName = itemView.findViewById(R.id.txt_goods_name);
            txtPrice = itemView.findViewById(R.id.txt_goods_price);
            txtOldPrice = itemView.findViewById(R.id.txt_goods_old_price);
            txtSold = itemView.findViewById(R.id.txt_sold_count);
            tvAddCart = itemView.findViewById(R.id.tv_add_cart);
        }
    }
}
