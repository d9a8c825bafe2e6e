/*
 * Shows MineFunc entries as icon-and-label cells and opens a screen for the entry when it is
 * tapped. Each entry's btn_type drives both choices: getResId picks a local icon when the entry
 * has no icon URL, and getJumpClass picks an activity, falling back to WebActivity with the
 * entry's url and name. The two maps differ: "partner" and "team" have icons but no activity, so
 * they open as web pages.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.business.account.model.MineFunc;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.MyAuctionActivity;
import com.velritia.rrdcustomize.account.view.activity.MyGroupActivity;
import com.velritia.rrdcustomize.account.view.activity.MyGuessActivity;
import com.velritia.rrdcustomize.account.view.activity.MyTeamActivity;
import com.velritia.rrdcustomize.account.view.activity.MyTweetActivity;
import com.velritia.rrdcustomize.account.view.activity.StairBuyActivity;
import com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class MineFuncAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MineFunc> mDatas = new ArrayList<>();

    /**
     * Replaces the contents with a copy of funcList's entries. A null list leaves the adapter
     * empty, and every row is redrawn.
     */
    public void setData(List<MineFunc> funcList) {
        mDatas.clear();
        if (funcList != null) {
            mDatas.addAll(funcList);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_func, parent, false);
        return new MineFuncViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Exceptions during binding are printed and dropped, so one bad entry cannot break the
        // whole list.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof MineFuncViewHolder)) {
            return;
        }
        final MineFuncViewHolder viewHolder = (MineFuncViewHolder) holder;
        final MineFunc mineFunc = mDatas.get(position);
        // A null entry returns before anything is set, so the recycled cell keeps its previous
        // icon, text and listener.
        if (null == mineFunc) {
            return;
        }
        // A non-empty icon URL wins; otherwise the icon comes from btn_type, e.g. "pin" gives
        // R.mipmap.pintuan.
        if (StringUtil.isNotEmpty(mineFunc.getIcon())) {
            viewHolder.imgFunc.setImageURI(URLConstant.parseImageUrl(mineFunc.getIcon()));
        } else {
            viewHolder.imgFunc.setImageResource(getResId(mineFunc.getBtn_type()));
        }
        viewHolder.txtFunc.setText(mineFunc.getName());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are ignored. With btn_type "auction" this opens
                // MyAuctionActivity with no extras. With "partner" or an unknown type it opens
                // WebActivity at the entry's url, titled with its name.
                if (!AppTools.isFastDoubleClick()) {
                    if (getJumpClass(mineFunc.getBtn_type()) != null) {
                        Intent intent = new Intent(viewHolder.itemView.getContext(), getJumpClass(mineFunc.getBtn_type()));
                        viewHolder.itemView.getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(viewHolder.itemView.getContext(), WebActivity.class);
                        intent.putExtra("param_url", mineFunc.getUrl());
                        intent.putExtra("param_title", mineFunc.getName());
                        viewHolder.itemView.getContext().startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Maps btn_type to an activity, or to null when none applies. Calling equals on the constant
     * keeps a null btnType from throwing; it simply yields null. For example, "guider" gives
     * TweeterCenterActivity and "team" gives null.
     */
    private Class getJumpClass(String btnType) {
        return "pin".equals(btnType) ? MyGroupActivity.class
                : "auction".equals(btnType) ? MyAuctionActivity.class
                : "guess".equals(btnType) ? MyGuessActivity.class
                : "user_cash".equals(btnType) ? StairBuyActivity.class
                : "article".equals(btnType) ? MyTweetActivity.class
                : "guider".equals(btnType) ? TweeterCenterActivity.class
                : "myteam".equals(btnType) ? MyTeamActivity.class
                : null;
    }

    private int getResId(String type) {
        // Stays -1 when type matches none of the nine names, null included.
        int resId = -1;
        if ("guider".equals(type)) {
            resId = R.mipmap.tuikezhongxin;
        } else if ("partner".equals(type)) {
            resId = R.mipmap.hehuorenzhongxin;
        } else if ("team".equals(type)) {
            resId = R.mipmap.zhanduizhongxin;
        } else if ("pin".equals(type)) {
            resId = R.mipmap.pintuan;
        } else if ("auction".equals(type)) {
            resId = R.mipmap.paimai;
        } else if ("guess".equals(type)) {
            resId = R.mipmap.jincai;
        } else if ("user_cash".equals(type)) {
            resId = R.mipmap.jietigou;
        } else if ("article".equals(type)) {
            resId = R.mipmap.tuiwen;
        } else if ("myteam".equals(type)) {
            resId = R.mipmap.ic_myteam;
        }
        return resId;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Holds the icon and label views of one cell, bound by ButterKnife from the item layout's
     * img_func and txt_func ids.
     */
    static class MineFuncViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_func)
        RrdDraweeView imgFunc;
        @BindView(R.id.txt_func)
        TextView txtFunc;

        MineFuncViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
