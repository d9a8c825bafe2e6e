/*
 * Lists orders, each row showing the number, state, goods count, totals, a nested list of the
 * order's goods and a bar of action buttons. Data enters through refreshData() (replace) or
 * addData() (append) and is bound per row in onBindViewHolder. There, setViewData fills the texts,
 * builds the nested goods adapter and makes the row open a detail page. setOrderBtn then shows or
 * hides the buttons from the order's flags. Button taps go to the listener set through
 * setOnClickListener with a numeric action code and the row's order.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.OrderBean;
import com.velritia.rrdcustomize.main.App.MyGuestApp;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表Adapter
 *
 */

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order; only refreshData() and addData() change it, and both notify the whole
     * data set.
     */
    private List<OrderBean> mDatas = new ArrayList<>();

    /**
     * May be null; each button handler checks for null at tap time, so a listener set after
     * binding still receives taps.
     */
    private OnItemClickListener mOnClickListener;

    public void setOnClickListener(OnItemClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Replaces every row. A null list clears the adapter; used for a first load or a reload.
     */
    public void refreshData(List<OrderBean> orderBeanList) {
        mDatas.clear();
        if (orderBeanList != null) {
            mDatas.addAll(orderBeanList);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows, for example a next page of orders. The whole list is still
     * redrawn, not just the new range.
     */
    public void addData(List<OrderBean> orderBeanList) {
        mDatas.addAll(orderBeanList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
        return new OrderListViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An exception in either setViewData or setOrderBtn is printed and dropped. The row then
        // keeps whatever views and listeners it had before.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderListViewHolder) {
            final OrderListViewHolder viewHolder = (OrderListViewHolder) holder;
            // setViewData skips a null order, but setOrderBtn does not; a null entry throws there,
            // and the catch above swallows it.
            final OrderBean orderBean = mDatas.get(position);
            setViewData(viewHolder, orderBean);
            setOrderBtn(viewHolder, orderBean);
        }
    }

    private void setViewData(final OrderListViewHolder viewHolder, final OrderBean orderBean) {
        if (orderBean != null) {
            viewHolder.txtOrderNum.setText(orderBean.getOrder_sn());
            String statusTxt;
            // A refund status of exactly "0" shows the normal order status text. Any other value,
            // null included, shows the refund text, e.g. "1" yields getRefund_finished_txt().
            if ("0".equals(orderBean.getRefund_status())) {
                statusTxt = orderBean.getOrder_status_text();
            } else {
                statusTxt = orderBean.getRefund_finished_txt();
            }
            viewHolder.txtOrderState.setText(statusTxt);

            // Colours by the shown text, not by a status code: "已关闭" (closed) or "已退款" (refunded)
            // turns gray, any other text, null included, turns red.
            if ("已关闭".equals(statusTxt) || "已退款".equals(statusTxt)) {
                viewHolder.txtOrderState.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.light_gray));
            } else {
                viewHolder.txtOrderState.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.red));
            }

            // With 2 goods this reads "共2件商品 合计：", meaning 2 items, total:, with the amount in the
            // next view.
            viewHolder.mTxtGoodsSum.setText("共" + orderBean.getGoods_num() + "件商品 合计：");
            // The amount goes through StringUtil for formatting, while the shipping fee on the
            // next line is concatenated raw, e.g. "(含运费¥5)".
            viewHolder.mOrderAmount.setText(StringUtil.parseAmountToStr(orderBean.getAmount()));
            viewHolder.mTxtDeliveryAmount.setText("(含运费¥" + orderBean.getShipment_fee() + ")");

            // A new goods adapter and layout manager are created on every bind, including recycled
            // rows, so a nested list never shows an older order's goods.
            OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter();
            viewHolder.goodsList.setLayoutManager(new LinearLayoutManager(viewHolder.itemView.getContext()));
            viewHolder.goodsList.setAdapter(orderGoodsAdapter);
            orderGoodsAdapter.refreshData(orderBean.getGoods());

            // Replaces any listener from an earlier bind, and the click opens the detail page of
            // the order bound last. isFastDoubleClick blocks a second tap in quick succession from
            // starting two pages.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppTools.isFastDoubleClick()) {
                        Intent intent = new Intent(viewHolder.itemView.getContext(), WebActivity.class);
                        intent.putExtra("param_url", orderBean.getDetail_url());
                        intent.putExtra("param_title", "订单详情");
                        viewHolder.itemView.getContext().startActivity(intent);
                    }
                }
            });
        }
    }

    private void setOrderBtn(OrderListViewHolder viewHolder, final OrderBean orderBean) {
        // A button is shown only when its flag is exactly "1"; null or any other value hides it.
        // Each button is set both ways, because recycled rows keep the visibility of their last
        // order.
        if ("1".equals(orderBean.getBtn_delaySend())) {
            viewHolder.btnDelaySend.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnDelaySend.setVisibility(View.GONE);
        }
        if ("1".equals(orderBean.getBtn_deliver())) {
            viewHolder.btnRemindSend.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnRemindSend.setVisibility(View.GONE);
        }
        if ("1".equals(orderBean.getBtn_receipt())) {
            viewHolder.btnSend.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnSend.setVisibility(View.GONE);
        }
        //隐藏操作栏
        if ("0".equals(orderBean.getBtn_delaySend()) && "0".equals(orderBean.getBtn_toPay()) && "0".equals(orderBean.getBtn_receipt()) && "0".equals(orderBean.getBtn_deliver())
                && "0".equals(orderBean.getBtn_viewLogistics())) {
            // The bar is hidden only when all five flags equal "0". A null flag, for example,
            // keeps it visible even if every button inside is hidden. btn_toPay affects only this
            // bar; no button here depends on it.
            viewHolder.mRlAction.setVisibility(View.GONE);
        } else {
            viewHolder.mRlAction.setVisibility(View.VISIBLE);
        }
        if ("1".equals(orderBean.getBtn_viewLogistics())) {
            viewHolder.btnLogistics.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnLogistics.setVisibility(View.GONE);
        }
        // Action codes sent to the listener: 1 from btnSend, 2 from btnDelaySend, 3 from
        // btnRemindSend, 5 from btnLogistics. Each handler captures the order bound at this time,
        // and rebinding replaces it.
        viewHolder.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickListener != null) {
                    mOnClickListener.onActionBtnClick(1, orderBean);
                }
            }
        });
        viewHolder.btnDelaySend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onActionBtnClick(2, orderBean);
                }
            }
        });
        viewHolder.btnRemindSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onActionBtnClick(3, orderBean);
                }
            }
        });
        viewHolder.btnLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onActionBtnClick(5, orderBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class OrderListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_order_num)
        TextView txtOrderNum;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.txt_order_state)
        TextView txtOrderState;
        @BindView(R.id.txt_order_amount)
        TextView mOrderAmount;
        @BindView(R.id.txt_delivery_amount)
        TextView mTxtDeliveryAmount;
        @BindView(R.id.txt_goods_sum)
        TextView mTxtGoodsSum;
        @BindView(R.id.lis_goods)
        RecyclerView goodsList;
        @BindView(R.id.rl_action)
        LinearLayout mRlAction;
        @BindView(R.id.btn_delay_send)
        TextView btnDelaySend;
        @BindView(R.id.btn_remind_send)
        TextView btnRemindSend;
        @BindView(R.id.btn_send)
        TextView btnSend;
        @BindView(R.id.btn_logistics)
        TextView btnLogistics;

        public OrderListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives row events from the adapter. onActionBtnClick gets one of the action codes with the
     * order of the tapped row.
     */
    public interface OnItemClickListener {
        void onActionBtnClick(int type, OrderBean orderBean);

        void onItemClick(OrderBean orderBean);
    }
}
