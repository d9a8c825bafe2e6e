/*
 * ButterKnife view binding for OrderListFragment. The constructor finds the order RecyclerView and
 * the refresh layout in source and stores them in the fragment's fields. unbind sets those fields
 * back to null and may run only once.
 */
package com.velritia.rrdcustomize.goods.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.mOrderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'mOrderList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    // A second unbind call finds target already null and throws, so each binding is unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any repeat call.
    this.target = null;

    target.mOrderList = null;
    target.refreshLayout = null;
  }
}
