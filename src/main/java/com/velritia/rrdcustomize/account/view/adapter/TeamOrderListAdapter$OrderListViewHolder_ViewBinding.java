/*
 * Attaches the four text views of a TeamOrderListAdapter.OrderListViewHolder by resource id when
 * constructed, and nulls them in unbind. The amount and time fields use different names from their
 * ids, so each field is paired with its id explicitly here. unbind can run once; calling it again
 * throws.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class TeamOrderListAdapter$OrderListViewHolder_ViewBinding implements Unbinder {
  private TeamOrderListAdapter.OrderListViewHolder target;

  @UiThread
  public TeamOrderListAdapter$OrderListViewHolder_ViewBinding(
      TeamOrderListAdapter.OrderListViewHolder target, View source) {
    this.target = target;

    target.txtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_order_num, "field 'txtOrderNum'", TextView.class);
    target.txtOrderState = Utils.findRequiredViewAsType(source, R.id.txt_order_state, "field 'txtOrderState'", TextView.class);
    target.mOrderAmount = Utils.findRequiredViewAsType(source, R.id.txt_order_amount, "field 'mOrderAmount'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.txt_order_time, "field 'mOrderTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamOrderListAdapter.OrderListViewHolder target = this.target;
    // A second unbind is rejected because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOrderNum = null;
    target.txtOrderState = null;
    target.mOrderAmount = null;
    target.mOrderTime = null;
  }
}
