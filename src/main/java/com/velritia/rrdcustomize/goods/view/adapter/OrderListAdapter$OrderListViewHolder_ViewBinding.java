/*
 * Connects an order-list row's holder to its twelve views: order number, state, amounts, goods
 * count, divider, nested goods list, action bar and four action buttons. The constructor assigns
 * each holder field from the row layout by id. unbind() releases those fields. The ids and field
 * types here must stay in step with the holder's @BindView declarations, or row creation fails.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class OrderListAdapter$OrderListViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.OrderListViewHolder target;

  @UiThread
  public OrderListAdapter$OrderListViewHolder_ViewBinding(OrderListAdapter.OrderListViewHolder target,
      View source) {
    this.target = target;

    target.txtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_order_num, "field 'txtOrderNum'", TextView.class);
    target.txtOrderState = Utils.findRequiredViewAsType(source, R.id.txt_order_state, "field 'txtOrderState'", TextView.class);
    target.mOrderAmount = Utils.findRequiredViewAsType(source, R.id.txt_order_amount, "field 'mOrderAmount'", TextView.class);
    target.mTxtDeliveryAmount = Utils.findRequiredViewAsType(source, R.id.txt_delivery_amount, "field 'mTxtDeliveryAmount'", TextView.class);
    target.mTxtGoodsSum = Utils.findRequiredViewAsType(source, R.id.txt_goods_sum, "field 'mTxtGoodsSum'", TextView.class);
    // The divider is bound as a plain View with no type check, since only View methods are needed
    // for it.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // The nested RecyclerView that holds the order's goods. It is found here but gets its layout
    // manager and adapter later, during each bind.
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.lis_goods, "field 'goodsList'", RecyclerView.class);
    // The action bar is checked to be a LinearLayout, so changing its tag in the layout to another
    // container type breaks this lookup.
    target.mRlAction = Utils.findRequiredViewAsType(source, R.id.rl_action, "field 'mRlAction'", LinearLayout.class);
    target.btnDelaySend = Utils.findRequiredViewAsType(source, R.id.btn_delay_send, "field 'btnDelaySend'", TextView.class);
    target.btnRemindSend = Utils.findRequiredViewAsType(source, R.id.btn_remind_send, "field 'btnRemindSend'", TextView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TextView.class);
    target.btnLogistics = Utils.findRequiredViewAsType(source, R.id.btn_logistics, "field 'btnLogistics'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.OrderListViewHolder target = this.target;
    // A second unbind() on the same binder throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the row's views be collected even if the holder outlives them.
    target.txtOrderNum = null;
    target.txtOrderState = null;
    target.mOrderAmount = null;
    target.mTxtDeliveryAmount = null;
    target.mTxtGoodsSum = null;
    target.divider = null;
    target.goodsList = null;
    target.mRlAction = null;
    target.btnDelaySend = null;
    target.btnRemindSend = null;
    target.btnSend = null;
    target.btnLogistics = null;
  }
}
