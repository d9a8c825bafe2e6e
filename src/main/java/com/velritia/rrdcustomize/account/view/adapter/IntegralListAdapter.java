/*
 * Shows a list of credit records in a RecyclerView. Callers replace or extend the adapter's
 * private copy of the list, and each row shows a record's memo, time and credit, with the credit
 * colored by its sign. Rows use the item_integral layout, whose views IntegralListViewHolder
 * receives through Butter Knife.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.Integral;
import com.velritia.rrdcustomize.goods.model.OrderBean;
import com.velritia.rrdcustomize.main.App.MyGuestApp;

import java.util.ArrayList;
import java.util.List;

public class IntegralListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter; setData and addData copy elements from the caller's list into it
     * rather than keeping a reference to that list.
     */
    private List<Integral> mDatas = new ArrayList<>();
    private OnItemClickListener mOnClickListener;

    public interface OnItemClickListener {
        void onItemClick(OrderBean order);
    }

    public void setOnClickListener(OnItemClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Replaces the contents; a null argument leaves the list empty and still refreshes the whole
     * view.
     */
    public void setData(List<Integral> integrals) {
        mDatas.clear();
        if (integrals != null) {
            mDatas.addAll(integrals);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the end; a null argument adds nothing but still triggers a full refresh.
     */
    public void addData(List<Integral> integrals) {
        if (integrals != null) {
            mDatas.addAll(integrals);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral, parent, false);
        return new IntegralListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Any exception while binding is printed and swallowed, so that row keeps whatever text
        // and color it showed before.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, final int position) {
        // Only holders created by onCreateViewHolder are filled; any other holder type is left
        // untouched.
        if (holder instanceof IntegralListViewHolder) {
            final IntegralListViewHolder viewHolder = (IntegralListViewHolder) holder;
            Integral integral = mDatas.get(position);

            viewHolder.txtIntegralName.setText(integral.getMemo());
            viewHolder.txtIntegralTime.setText(integral.getCreated_at());
            viewHolder.txtIntegralNum.setText(integral.getCredit());
            // The credit is shown as its raw string but colored by its parsed value: one parsing
            // to 20 shows red, and one parsing to 0 or -5 shows light black.
            int integralNum = StringUtil.parseInt(integral.getCredit());
            if (integralNum > 0) {
                viewHolder.txtIntegralNum.setTextColor(
                        MyGuestApp.getContext().getResources().getColor(R.color.red));
            } else {
                viewHolder.txtIntegralNum.setTextColor(
                        MyGuestApp.getContext().getResources().getColor(R.color.light_black));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class IntegralListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_integral_name)
        TextView txtIntegralName;
        @BindView(R.id.txt_integral_time)
        TextView txtIntegralTime;
        @BindView(R.id.txt_integral_num)
        TextView txtIntegralNum;

        IntegralListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
