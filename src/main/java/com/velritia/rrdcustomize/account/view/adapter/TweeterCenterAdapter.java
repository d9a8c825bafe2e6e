/*
 * Fills item_tweeter_center cells with an icon and a name from each TweeterCenter item. The click
 * listener set on each bind picks the target only when tapped, so it uses the item's current
 * btn_type. A fast repeat tap starts nothing.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.TweeterCenter;
import com.velritia.rrdcustomize.account.view.activity.MyTeamActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

/**
 * The tweeter centre's grid of entries: "myteam" opens the team screen, any other entry its page
 * in WebActivity under the entry's name.
 */
public class TweeterCenterAdapter extends EZRecyclerView.EZAdapter<TweeterCenter, TweeterCenterAdapter.TweeterCenterHolder> {

    @Override
    public TweeterCenterHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context) {
        // Inflates with the context the EZAdapter passes in rather than the parent's context.
        return new TweeterCenterHolder(LayoutInflater.from(context).inflate(R.layout.item_tweeter_center, parent, false));
    }

    @Override
    public void ezOnBindViewHolder(TweeterCenterHolder holder, int position, final Context context, final TweeterCenter item) {
        holder.imgIcon.setImageURI(BaseURLConstant.parseImageUrl(item.getIcon()));
        holder.txtName.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppTools.isFastDoubleClick()) {
                    Intent intent;
                    // The literal comes first, so a null btn_type falls through to the web branch
                    // instead of throwing.
                    if ("myteam".equals(item.getBtn_type())) {
                        // No extras are added for the team screen.
                        intent = new Intent(context, MyTeamActivity.class);
                    } else {
                        intent = new Intent(context, WebActivity.class);
                        intent.putExtra("param_url", item.getUrl());
                        // The item's name becomes the page title, and its URL the page to load.
                        intent.putExtra("param_title", item.getName());
                    }
                    // The activity is started from the context given to this bind.
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Looks up its two views once, when the cell is created.
     */
    static class TweeterCenterHolder extends RecyclerView.ViewHolder {
        RrdDraweeView imgIcon;
        TextView txtName;

        TweeterCenterHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.img_icon);
            txtName = itemView.findViewById(R.id.txt_name);
        }
    }
}
