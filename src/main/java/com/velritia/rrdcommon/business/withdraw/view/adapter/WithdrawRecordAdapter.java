/*
 * Shows withdrawal records in a RecyclerView, kept in a list that the adapter owns. refreshData
 * replaces the list and addData appends to it, for example for a next page. Binding turns the
 * status code into a label and a colour. For a failed row, the question icon posts a QuesEvent on
 * the default EventBus with that record's failure message, so a subscriber can show the reason.
 */
package com.velritia.rrdcommon.business.withdraw.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawRecordBean;
import com.velritia.rrdcommon.event.QuesEvent;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现明细：金额、去向、时间和状态；失败的一条点问号看原因
 */
public class WithdrawRecordAdapter extends RecyclerView.Adapter<WithdrawRecordAdapter.RecordViewHolder> {

    /**
     * Records from the caller are added into this list with addAll, so the caller's list object is
     * not kept here.
     */
    private List<WithdrawRecordBean> mDatas = new ArrayList<>();

    /**
     * Clearing first makes this a replacement. A null list leaves the adapter empty, and a refresh
     * still follows.
     */
    public void refreshData(List<WithdrawRecordBean> beanList) {
        mDatas.clear();
        addData(beanList);
    }

    public void addData(List<WithdrawRecordBean> beanList) {
        if (beanList != null) {
            mDatas.addAll(beanList);
        }
        // A refresh always follows, even when nothing was added. It is a full
        // notifyDataSetChanged, so every visible row is bound again.
        notifyDataSetChanged();
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_record, parent, false);
        return new RecordViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        final WithdrawRecordBean bean = mDatas.get(position);
        holder.txtMemo.setText(bean.getMemo());
        holder.txtAmount.setText(StringUtil.parseAmountToStr(bean.getAmount()));
        holder.txtTime.setText(bean.getCreated_at());
        // Any status other than "1" or "2", including null, keeps this gray "处理中" default.
        int color = R.color.gray_font_color;
        String status = "处理中";
        if ("1".equals(bean.getStatus())) {
            status = "已到账";
            color = R.color.light_black;
        } else if ("2".equals(bean.getStatus())) {
            status = "提现失败";
            color = R.color.red;
        }
        holder.txtStatus.setText(status);
        holder.txtStatus.setTextColor(holder.itemView.getResources().getColor(color));
        // The question icon appears only for status "2", the failed case. It is hidden with GONE
        // so it takes no space in other rows.
        holder.imgQues.setVisibility("2".equals(bean.getStatus()) ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind, replacing the one from the recycled holder. It
        // captures the final bean, so a click reports the record now shown in this row.
        holder.imgQues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new QuesEvent(bean.getStatus_faild_msg()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView txtMemo;
        TextView txtAmount;
        TextView txtTime;
        TextView txtStatus;
        ImageView imgQues;

        RecordViewHolder(View view) {
            super(view);
            txtMemo = view.findViewById(R.id.txt_memo);
            txtAmount = view.findViewById(R.id.txt_amount);
            txtTime = view.findViewById(R.id.txt_time);
            txtStatus = view.findViewById(R.id.txt_status);
            imgQues = view.findViewById(R.id.img_ques);
        }
    }
}
