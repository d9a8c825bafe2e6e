/*
 * Binds MyCouponFragment's fields to views in the given root, checking each view's type, and
 * releases them in unbind. srlRefresh is taken from the fl_refresh id. A missing view throws at
 * bind time, and a second unbind throws because the target reference is already gone.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class MyCouponFragment_ViewBinding implements Unbinder {
  private MyCouponFragment target;

  @UiThread
  public MyCouponFragment_ViewBinding(MyCouponFragment target, View source) {
    this.target = target;

    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.fl_refresh, "field 'srlRefresh'", SmartRefreshLayoutWrapper.class);
    target.flErrorHint = Utils.findRequiredViewAsType(source, R.id.fl_error_hint, "field 'flErrorHint'", FrameLayout.class);
    target.rvMyCoupon = Utils.findRequiredViewAsType(source, R.id.rv_my_coupon, "field 'rvMyCoupon'", EZRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null first, so any later unbind call fails at the check above.
    this.target = null;

    target.srlRefresh = null;
    target.flErrorHint = null;
    target.rvMyCoupon = null;
  }
}
