/*
 * Wires an IntegralListViewHolder to the three TextViews of one inflated item_integral row and
 * later lets go of them. The constructor fills the holder's fields from source, and unbind
 * reverses that, so the two must run in that order, once each.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class IntegralListAdapter$IntegralListViewHolder_ViewBinding implements Unbinder {
  private IntegralListAdapter.IntegralListViewHolder target;

  @UiThread
  public IntegralListAdapter$IntegralListViewHolder_ViewBinding(
      IntegralListAdapter.IntegralListViewHolder target, View source) {
    this.target = target;

    // Each lookup stops with an exception naming the field if source lacks the id or holds a view
    // of another class, so a layout edit that drops one of these views fails here rather than
    // later during binding.
    target.txtIntegralName =
        Utils.findRequiredViewAsType(source, R.id.txt_integral_name, "field 'txtIntegralName'",
            TextView.class);
    target.txtIntegralTime =
        Utils.findRequiredViewAsType(source, R.id.txt_integral_time, "field 'txtIntegralTime'",
            TextView.class);
    target.txtIntegralNum =
        Utils.findRequiredViewAsType(source, R.id.txt_integral_num, "field 'txtIntegralNum'",
            TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralListAdapter.IntegralListViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtIntegralName = null;
    target.txtIntegralTime = null;
    target.txtIntegralNum = null;
  }
}
