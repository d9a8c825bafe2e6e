/*
 * Looks up the six views of a StairBuyHolder row (photo, name, price, status, status text and
 * order-detail button) and stores them in the holder; unbind sets all six to null.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds StairBuyHolder fields to views from the row layout.
 */
public class StairBuyAdapter$StairBuyHolder_ViewBinding implements Unbinder {
  private StairBuyAdapter.StairBuyHolder target;

  @UiThread
  public StairBuyAdapter$StairBuyHolder_ViewBinding(StairBuyAdapter.StairBuyHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the row layout lacks the id or
    // holds a different view class.
    target.sdvPhoto = Utils.findRequiredViewAsType(source, R.id.sdv_photo, "field 'sdvPhoto'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // tv_status and tv_status_text are separate views; StairBuyAdapter fills the first with the
    // item's status and the second with its status text.
    target.tvStatusText = Utils.findRequiredViewAsType(source, R.id.tv_status_text, "field 'tvStatusText'", TextView.class);
    target.bOrderDetail = Utils.findRequiredViewAsType(source, R.id.b_order_detail, "field 'bOrderDetail'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StairBuyAdapter.StairBuyHolder target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvPhoto = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvStatus = null;
    target.tvStatusText = null;
    target.bOrderDetail = null;
  }
}
