/*
 * Lists TeamMember entries in item_team_member rows. onBindViewHolder hands avatar, nickname,
 * mobile and join date to TeamMemberHolder.bind, which SubTeamListAdapter also calls with its own
 * values. The list can only be replaced whole, through setData, which redraws all rows.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.widget.RrdAvatarDraweeView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the user's own team (本级团队): avatar, name, mobile and the date the member joined.
 */
public class TeamListAdapter extends RecyclerView.Adapter<TeamListAdapter.TeamMemberHolder> {

    /**
     * Holds copies of the entries; setData(null) leaves it empty.
     */
    private final List<TeamMember> mDatas = new ArrayList<>();

    public void setData(List<TeamMember> list) {
        mDatas.clear();
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public TeamMemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeamMemberHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_member, parent, false));
    }

    @Override
    public void onBindViewHolder(TeamMemberHolder holder, int position) {
        TeamMember member = mDatas.get(position);
        // The mobile number fills the info slot, which the sub-team list uses for the parent's
        // nickname.
        holder.bind(member.getAvatar(), member.getNickname(), member.getMobile(), member.getCreated_at());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * One member row, shared with SubTeamListAdapter.
     */
    public static class TeamMemberHolder extends RecyclerView.ViewHolder {
        /**
         * The four view fields are set once in the constructor, so bind only writes values.
         */
        RrdAvatarDraweeView imgAvatar;
        TextView txtName;
        TextView txtInfo;
        TextView txtDate;

        public TeamMemberHolder(View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.img_avatar);
            txtName = itemView.findViewById(R.id.txt_name);
            txtInfo = itemView.findViewById(R.id.txt_info);
            txtDate = itemView.findViewById(R.id.txt_date);
        }

        /**
         * Fills the slots in a fixed order. The avatar path becomes a full URI through
         * BaseURLConstant; the other three strings are shown as given.
         */
        void bind(String avatar, String name, String info, String date) {
            imgAvatar.setImageURI(BaseURLConstant.parseImageUrl(avatar));
            txtName.setText(name);
            txtInfo.setText(info);
            txtDate.setText(date);
        }
    }
}
