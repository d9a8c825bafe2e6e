/*
 * Connects MyAuctionFragment's three view fields to views found by id in the given root, and
 * clears them again on unbind. Lookups throw if a required id is missing. unbind may run only
 * once: a second call throws because target is already null.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class MyAuctionFragment_ViewBinding implements Unbinder {
  private MyAuctionFragment target;

  @UiThread
  public MyAuctionFragment_ViewBinding(MyAuctionFragment target, View source) {
    this.target = target;

    target.flParent = Utils.findRequiredView(source, R.id.fl_parent, "field 'flParent'");
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayoutWrapper.class);
    target.rvMyAuction = Utils.findRequiredViewAsType(source, R.id.rv_my_auction, "field 'rvMyAuction'", EZRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAuctionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.flParent = null;
    target.srlRefresh = null;
    target.rvMyAuction = null;
  }
}
