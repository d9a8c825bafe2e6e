/*
 * Shows the "mine" function entries and turns a tap on one into a navigation request sent over
 * EventBus. setData replaces the rows. Each row shows either a remote icon, when one is given, or
 * a local image chosen by btn_type, along with the entry's name. On tap, a btn_type with a known
 * action posts JumpEvent(action); any other type posts a WebActivity jump whose bundle carries the
 * entry's url and name.
 */
package com.velritia.rrdcommon.business.account.view.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.account.model.MineFunc;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.RrdDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineFuncAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own list. setData copies the elements into it, so later changes to the
     * caller's list do not reach the rows.
     */
    private List<MineFunc> mDatas = new ArrayList<>();

    public void setData(List<MineFunc> funcList) {
        mDatas.clear();
        if (funcList != null) {
            mDatas.addAll(funcList);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View itemView = mInflater.inflate(R.layout.item_mine_func, parent, false);
        return new MineFuncViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding is printed and swallowed, so one bad entry leaves its row
        // partly bound instead of crashing the list.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MineFuncViewHolder) {
            MineFuncViewHolder viewHolder = (MineFuncViewHolder) holder;
            MineFunc mineFunc = mDatas.get(position);
            if (mineFunc != null) {
                // A non-empty icon string wins. Only entries without one fall back to the bundled
                // image for their btn_type.
                if (StringUtil.isNotEmpty(mineFunc.getIcon())) {
                    viewHolder.imgFunc.setImageURI(BaseURLConstant.parseImageUrl(mineFunc.getIcon()));
                } else {
                    viewHolder.imgFunc.setImageResource(getResId(mineFunc.getBtn_type()));
                }
                viewHolder.txtFunc.setText(mineFunc.getName());
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that isAppTools.isFastDoubleClick reports as too quick are ignored,
                        // so one tap posts at most one jump.
                        if (!AppTools.isFastDoubleClick()) {
                            // For example, "auction" maps to 2 and posts JumpEvent(2). "partner"
                            // and "team" have icons but map to -1, so they open the web page with
                            // the entry's url and name as title.
                            int action = getJumpClass(mineFunc.getBtn_type());
                            if (action != -1) {
                                EventBus.getDefault().post(new JumpEvent(action));
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("param_url", mineFunc.getUrl());
                                bundle.putString("param_title", mineFunc.getName());
                                EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_WebActivity, bundle));
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 获取对应的动作
     *
     * @param btnType
     * @return
     */
    private int getJumpClass(String btnType) {
        // Returns 1 to 7 for the seven known types and -1 for anything else, including null, since
        // "pin".equals(null) is false.
        return "pin".equals(btnType) ? 1 :
                "auction".equals(btnType) ? 2 :
                        "guess".equals(btnType) ? 3 :
                                "user_cash".equals(btnType) ? 4 :
                                        "article".equals(btnType) ? 5 :
                                                "guider".equals(btnType) ? 6 :
                                                        "myteam".equals(btnType) ? 7 : -1;
    }

    /**
     * 获取对应的图标
     *
     * @param type
     * @return
     */
    private int getResId(String type) {
        // Covers nine types, two more than getJumpClass. Any unmatched or null type leaves the
        // result at -1.
        int resId = -1;
        if ("guider".equals(type)) { //推课中心
            resId = R.mipmap.tuikezhongxin;
        } else if ("partner".equals(type)) { //合伙人中心
            resId = R.mipmap.hehuorenzhongxin;
        } else if ("team".equals(type)) { //战队中心
            resId = R.mipmap.zhanduizhongxin;
        } else if ("pin".equals(type)) {//拼团
            resId = R.mipmap.pintuan;
        } else if ("auction".equals(type)) {//拍卖
            resId = R.mipmap.paimai;
        } else if ("guess".equals(type)) {//竞彩
            resId = R.mipmap.jincai;
        } else if ("user_cash".equals(type)) {//提现
            resId = R.mipmap.jietigou;
        } else if ("article".equals(type)) {//推文
            resId = R.mipmap.tuiwen;
        } else if ("myteam".equals(type)) {//我的战队
            resId = R.mipmap.ic_myteam;
        }
        return resId;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The fields are filled by ButterKnife.bind through
     * MineFuncAdapter$MineFuncViewHolder_ViewBinding.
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
