/*
 * Reuses TeamListAdapter's member holder and item_team_member layout, so both team lists look
 * alike and differ only in the info line. setData replaces the list and addData appends to it, and
 * each redraws all rows.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.SubTeam;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the sub-team (下级团队): avatar, name, the member who brought them in, join date. Pages
 * are added with addData.
 */
public class SubTeamListAdapter extends RecyclerView.Adapter<TeamListAdapter.TeamMemberHolder> {

    /**
     * Filled by copying, so the caller's list object is not kept.
     */
    private final List<SubTeam> mDatas = new ArrayList<>();

    public void setData(List<SubTeam> list) {
        mDatas.clear();
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<SubTeam> list) {
        // Needs a non-null list, unlike setData.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public TeamListAdapter.TeamMemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeamListAdapter.TeamMemberHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_member, parent, false));
    }

    @Override
    public void onBindViewHolder(TeamListAdapter.TeamMemberHolder holder, int position) {
        SubTeam member = mDatas.get(position);
        // The info slot shows the parent's nickname after a fixed label: a parent nickname "abc"
        // becomes "上级：abc".
        holder.bind(member.getAvatar(), member.getNickname(), "上级：" + member.getParent_nickname(), member.getCreated_at());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
