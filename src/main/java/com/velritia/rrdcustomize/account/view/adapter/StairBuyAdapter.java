/*
 * Binds StairBuy items into item_stair_buy rows. Photo, name, price, status and status text are
 * copied from the item, and each bind sets two click listeners. Both listeners pass a URL to
 * openWeb. openWeb starts WebActivity with that URL, sharing turned off and a fixed title, unless
 * the tap is a fast repeat.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.StairBuy;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Rows of the user's stair-buy activities; the row opens the goods page, the button the order page.
 */
public class StairBuyAdapter extends EZRecyclerView.EZAdapter<StairBuy, StairBuyAdapter.StairBuyHolder> {

    @Override
    public StairBuyHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context) {
        return new StairBuyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stair_buy, parent, false));
    }

    @Override
    public void ezOnBindViewHolder(StairBuyHolder holder, int position, final Context context, final StairBuy stairBuy) {
        // The photo URL is parsed as given, without the BaseURLConstant step the other adapters
        // here apply to image paths.
        holder.sdvPhoto.setImageURI(Uri.parse(stairBuy.getCstPhotoUrl()));
        holder.tvName.setText(stairBuy.getCstName());
        // Price and status are shown exactly as the item holds them, with no added symbol.
        holder.tvPrice.setText(stairBuy.getCstPrice());
        holder.tvStatus.setText(stairBuy.getCstStatus());
        holder.tvStatusText.setText(stairBuy.getCstStatusText());
        // Listeners are replaced on each bind so that a recycled row opens the pages of the item
        // it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row itself opens the item's detail URL.
                openWeb(context, stairBuy.getCstDetailUrl());
            }
        });
        holder.bOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button opens the order-detail URL instead; as a clickable child view it
                // takes its own taps, so they do not also fire the row listener.
                openWeb(context, stairBuy.getCstOrderDetailUrl());
            }
        });
    }

    /**
     * Shared by both listeners so that both get the same fast-tap filter and the same extras.
     */
    private void openWeb(Context context, String url) {
        if (!AppTools.isFastDoubleClick()) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("param_url", url);
            // Sharing is turned off for every page opened from this list.
            intent.putExtra("param_support_share", false);
            // The title stays the same whichever of the two URLs is opened.
            intent.putExtra("param_title", "阶梯购");
            context.startActivity(intent);
        }
    }

    public static class StairBuyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_photo)
        SimpleDraweeView sdvPhoto;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_status_text)
        TextView tvStatusText;
        @BindView(R.id.b_order_detail)
        Button bOrderDetail;

        public StairBuyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
