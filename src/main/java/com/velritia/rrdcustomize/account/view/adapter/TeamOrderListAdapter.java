/*
 * Lists team orders, each row showing the order number, a colored status label, a bonus amount and
 * the creation time; tapping a row opens TeamOrderDetailActivity for that order. refreshData
 * replaces the data and addData appends to it; both redraw the full list. Binding runs from
 * onBindViewHolder through bindItemView to setViewData. Any exception on that path is caught and
 * printed, so it does not propagate out of onBindViewHolder.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.TeamOrderBean;
import com.velritia.rrdcustomize.account.view.activity.TeamOrderDetailActivity;
import com.velritia.rrdcustomize.main.App.MyGuestApp;

import java.util.ArrayList;
import java.util.List;

public class TeamOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TeamOrderBean> mDatas;

    private OnItemClickListener mOnClickListener;

    public TeamOrderListAdapter() {
        mDatas = new ArrayList<>();
    }

    public interface OnItemClickListener {
        void onItemClick(TeamOrderBean teamOrder);

        void onActionBtnClick(int type, TeamOrderBean teamOrder);
    }

    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * A null list from the caller empties the adapter instead of failing.
     */
    public void refreshData(List<TeamOrderBean> orderBeanList) {
        mDatas.clear();
        if (orderBeanList != null) {
            mDatas.addAll(orderBeanList);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike refreshData, this keeps the existing rows, and orderBeanList must be non-null.
     */
    public void addData(List<TeamOrderBean> orderBeanList) {
        mDatas.addAll(orderBeanList);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_team_order_list, parent, false);
        RecyclerView.ViewHolder holder = new TeamOrderListAdapter.OrderListViewHolder(viewGroup);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderListViewHolder) {
            final OrderListViewHolder viewHolder = (OrderListViewHolder) holder;
            final TeamOrderBean orderBean = mDatas.get(position);
            setViewData(viewHolder, orderBean);
        }
    }


    private void setViewData(final OrderListViewHolder viewHolder, final TeamOrderBean orderBean) {
        if (orderBean != null) {
            viewHolder.txtOrderNum.setText(orderBean.getOrder_sn());
            // Status 0, 1 and 2 each pick a label and a color. Any other status shows an empty
            // label and keeps the color the row already had.
            String statusTxt = "";
            if (orderBean.getStatus() == 0) {
                statusTxt = "待结算";
                // Colors are resolved through MyGuestApp's context rather than the row's own
                // context.
                viewHolder.txtOrderState.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.blue));
            } else if (1 == orderBean.getStatus()) {
                statusTxt = "已结算";
                viewHolder.txtOrderState.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.red));
            } else if (2 == orderBean.getStatus()) {
                statusTxt = "已退单";
                viewHolder.txtOrderState.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.light_gray));
            }
            viewHolder.txtOrderState.setText(statusTxt);
            // The amount is getShow_bonus with a yuan sign in front; for example, 12.50 shows as
            // ¥12.50.
            viewHolder.mOrderAmount.setText("¥" + orderBean.getShow_bonus());
            viewHolder.mOrderTime.setText(orderBean.getCreated_at());

            // The listener is set on each bind, so the captured orderBean matches the order the
            // row currently shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen opens only when AppTools.isFastDoubleClick returns false.
                    if (!AppTools.isFastDoubleClick()) {
                        Intent intent  = new Intent(viewHolder.itemView.getContext(), TeamOrderDetailActivity.class);
                        // String.valueOf turns whatever getOrder_id returns into a String extra
                        // under "id".
                        intent.putExtra("id",String.valueOf(orderBean.getOrder_id()));
                        viewHolder.itemView.getContext().startActivity(intent);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Public static holder whose four fields ButterKnife.bind fills in the constructor.
     */
    public static class OrderListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_order_num)
        TextView txtOrderNum;
        @BindView(R.id.txt_order_state)
        TextView txtOrderState;
        @BindView(R.id.txt_order_amount)
        TextView mOrderAmount;
        @BindView(R.id.txt_order_time)
        TextView mOrderTime;
        public OrderListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
