/*
 * Shows the user's guesses as item_my_guess rows backed by MyGuess objects in an EZRecyclerView.
 * Each bind copies the guess's texts and photo into the row, then styles the status text and the
 * button according to guess_status. Status "3" shows a countdown instead of the button. That
 * countdown is the remaining seconds from the data minus the seconds elapsed since the last
 * refresh, which refresh records in secondStamp.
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
import com.velritia.rrdcommon.utils.DateUtil;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.MyGuess;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyGuessAdapter extends EZRecyclerView.EZAdapter<MyGuess, MyGuessAdapter.MyGuessHolder> {
    /**
     * 剩余时间数据刷新的时刻（秒）
     */
    private long secondStamp;

    /**
     * Stores the refresh moment in whole epoch seconds after the new list is passed to the
     * superclass. Each countdown treats getCstRemainingTime as the seconds left at this moment.
     */
    @Override
    public void refresh(List<MyGuess> list) {
        super.refresh(list);
        secondStamp = System.currentTimeMillis() / 1000;
    }

    /**
     * Returns the last refresh moment in epoch seconds, the same base the bind step subtracts
     * from.
     */
    public long getSecondStamp() {
        return secondStamp;
    }

    @Override
    public MyGuessAdapter.MyGuessHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context) {
        return new MyGuessHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_guess, parent, false));
    }

    @Override
    public void ezOnBindViewHolder(MyGuessHolder holder, int position, final Context context, final MyGuess myGuess) {
        holder.tvGuessCount.setText(myGuess.getCstGuessCount());
        holder.tvGuessStatus.setText(myGuess.getCstGuessStatus());
        holder.sdvPhoto.setImageURI(Uri.parse(myGuess.getCstPhotoUrl()));
        holder.tvName.setText(myGuess.getCstName());
        holder.tvPrice.setText(myGuess.getCstPrice());
        holder.tvOriginPrice.setText(myGuess.getCstOriginPrice());
        // Statuses "1", "2" and "4" show the button and hide the countdown, and differ only in
        // colours, background and label. "3" shows the countdown and makes the button INVISIBLE,
        // so the button keeps its space in the layout but is neither drawn nor tappable. Any other
        // value matches no case, and none of these views are touched.
        switch (myGuess.getGuess_status()) {
            case "1":
                holder.tvGuessStatus.setTextColor(AppTools.getColor(R.color.gray_font_color));
                holder.tvCountDown.setVisibility(View.GONE);
                holder.bSeeRet.setVisibility(View.VISIBLE);
                holder.bSeeRet.setBackgroundResource(R.drawable.bg_gray_border);
                holder.bSeeRet.setTextColor(AppTools.getColor(R.color.light_black));
                holder.bSeeRet.setText("查看结果");
                break;
            case "2":
                holder.tvGuessStatus.setTextColor(AppTools.getColor(R.color.gray_font_color));
                holder.tvCountDown.setVisibility(View.GONE);
                holder.bSeeRet.setVisibility(View.VISIBLE);
                holder.bSeeRet.setBackgroundResource(R.drawable.bg_red_btn);
                holder.bSeeRet.setTextColor(AppTools.getColor(R.color.white));
                holder.bSeeRet.setText("我要竞猜");
                break;
            case "3":
                holder.tvGuessStatus.setTextColor(AppTools.getColor(R.color.red));
                holder.tvCountDown.setVisibility(View.VISIBLE);
                holder.bSeeRet.setVisibility(View.INVISIBLE);
                // Example: with 3600 seconds left at refresh, a bind 100 seconds later gives 3600
                // - 100 = 3500, which DateUtil.secondToTime formats. A result of zero or below
                // shows the expired text. The text is computed only here, so it changes only when
                // the row is bound again.
                long realRemainingTime = myGuess.getCstRemainingTime() - (System.currentTimeMillis() / 1000 - secondStamp);
                if (realRemainingTime <= 0) {
                    holder.tvCountDown.setText("订单已过期");
                } else {
                    holder.tvCountDown.setText("剩余" + DateUtil.secondToTime(realRemainingTime) + " 订单过期");
                }
                break;
            case "4":
                holder.tvGuessStatus.setTextColor(AppTools.getColor(R.color.red));
                holder.tvCountDown.setVisibility(View.GONE);
                holder.bSeeRet.setVisibility(View.VISIBLE);
                holder.bSeeRet.setBackgroundResource(R.drawable.bg_gray_border);
                holder.bSeeRet.setTextColor(AppTools.getColor(R.color.light_black));
                holder.bSeeRet.setText("订单详情");
                break;
            default:
                break;
        }
        // The row and the button each get a fresh listener on every bind, and both open the same
        // detail URL of this call's myGuess with sharing off. A recycled row therefore opens the
        // guess it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppTools.isFastDoubleClick()) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("param_url", myGuess.getDetail_url());
                    intent.putExtra("param_support_share", false);
                    intent.putExtra("param_title", "竞猜");
                    context.startActivity(intent);
                }
            }
        });
        holder.bSeeRet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppTools.isFastDoubleClick()) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("param_url", myGuess.getDetail_url());
                    intent.putExtra("param_support_share", false);
                    intent.putExtra("param_title", "竞猜");
                    context.startActivity(intent);
                }
            }
        });
    }

    public class MyGuessHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_guess_count)
        TextView tvGuessCount;
        @BindView(R.id.tv_guess_status)
        TextView tvGuessStatus;
        @BindView(R.id.sdv_photo)
        SimpleDraweeView sdvPhoto;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_origin_price)
        TextView tvOriginPrice;
        @BindView(R.id.tv_count_down)
        public TextView tvCountDown;
        @BindView(R.id.b_see_ret)
        Button bSeeRet;

        MyGuessHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
