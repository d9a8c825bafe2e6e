/*
 * Shows the sugar points history in a RecyclerView. The adapter keeps its own list: setData
 * replaces its contents for a refresh, and addData appends to them for a later page. Each row
 * binds one SugarItem and colours the points by their sign.
 */
package com.velritia.rrdcommon.business.account.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.account.model.SugarItem;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The sugar points history: what each record was for, when, and its points (red when gained).
 */
public class SugarListAdapter extends RecyclerView.Adapter<SugarListAdapter.SugarViewHolder> {

    /**
     * Owned by the adapter; callers' lists are copied in, so later changes to those lists don't
     * reach the rows.
     */
    private List<SugarItem> mDatas = new ArrayList<>();

    public void setData(List<SugarItem> sugarItems) {
        // Clears before adding, so a null argument leaves the list empty and the screen blank.
        mDatas.clear();
        if (sugarItems != null) {
            mDatas.addAll(sugarItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a further page; a null page adds nothing but still triggers a redraw.
     */
    public void addData(List<SugarItem> sugarItems) {
        if (sugarItems != null) {
            mDatas.addAll(sugarItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public SugarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SugarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sugar, parent, false));
    }

    @Override
    public void onBindViewHolder(SugarViewHolder holder, int position) {
        SugarItem item = mDatas.get(position);
        holder.txtName.setText(item.getMemo());
        holder.txtTime.setText(item.getCreated_at());
        holder.txtNum.setText(item.getCrystal());
        // The points text is parsed to decide the colour: "5" gives 5 > 0, so red; "-3" or "0"
        // gives light_black.
        holder.txtNum.setTextColor(AppTools.getColor(StringUtil.parseFloat(item.getCrystal()) > 0 ? R.color.red : R.color.light_black));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Holds the three TextViews found once when the row is created, so binding doesn't search the
     * view tree again.
     */
    static class SugarViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        TextView txtTime;
        TextView txtNum;

        SugarViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_sugar_name);
            txtTime = itemView.findViewById(R.id.txt_sugar_time);
            txtNum = itemView.findViewById(R.id.txt_sugar_num);
        }
    }
}
