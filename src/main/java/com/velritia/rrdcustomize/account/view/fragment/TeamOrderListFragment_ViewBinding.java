/*
 * Connects the two view fields of TeamOrderListFragment to views in an inflated layout and clears
 * them again. The constructor looks up order_list and refresh_layout in source and fails if either
 * is missing or has the wrong type. unbind sets both fields to null and may run only once per
 * binding, because the second call finds target already null.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class TeamOrderListFragment_ViewBinding implements Unbinder {
  private TeamOrderListFragment target;

  @UiThread
  public TeamOrderListFragment_ViewBinding(TeamOrderListFragment target, View source) {
    this.target = target;

    target.mOrderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'mOrderList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderList = null;
    target.refreshLayout = null;
  }
}
