/*
 * Shows one row per WithdrawMethod given at construction, and the list stays fixed afterwards. The
 * row tap is the only output. For the "bank" type it writes shared state into the BankCardManager
 * instance. It then posts the selection on the default EventBus, where other screens pick it up.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawMethod;
import com.velritia.rrdcommon.event.WithdrawMethodSelectedEvent;
import com.velritia.rrdcustomize.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现方式列表：点选后记下银行卡提现的通道、手续费和个税，并通知所选方式
 */
public class WithdrawMethodAdapter extends RecyclerView.Adapter<WithdrawMethodAdapter.MethodViewHolder> {

    /**
     * A copy of the constructor's list; no method changes it later.
     */
    private List<WithdrawMethod> mDatas = new ArrayList<>();

    public WithdrawMethodAdapter(List<WithdrawMethod> methods) {
        if (methods != null) {
            mDatas.addAll(methods);
        }
    }

    @Override
    public MethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_method, parent, false);
        return new MethodViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MethodViewHolder holder, int position) {
        final WithdrawMethod method = mDatas.get(position);
        holder.txtName.setText(method.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the bank type touches BankCardManager, so choosing another type leaves
                // whatever bank values were stored before.
                if ("bank".equals(method.getType())) {
                    // The three values are written before the event is posted, so a subscriber
                    // that reads BankCardManager when the event arrives finds this method's
                    // figures.
                    BankCardManager.getInstance().setMethodType(method.getMethod_type());
                    BankCardManager.getInstance().setWithdrawFee(method.getWithdraw_fee());
                    BankCardManager.getInstance().setWithdrawTax(method.getWithdraw_tax());
                }
                // Posted for every type; the event carries only the type string.
                EventBus.getDefault().post(new WithdrawMethodSelectedEvent(method.getType()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class MethodViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;

        MethodViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txt_method_name);
        }
    }
}
