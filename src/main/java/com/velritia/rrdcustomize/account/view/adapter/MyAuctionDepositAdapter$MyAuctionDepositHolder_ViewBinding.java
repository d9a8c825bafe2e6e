/*
 * Looks up the time, status and refund views of a MyAuctionDepositHolder row and stores them in
 * the holder; unbind clears them.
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

/**
 * Binds MyAuctionDepositHolder fields to views from the row layout.
 */
public class MyAuctionDepositAdapter$MyAuctionDepositHolder_ViewBinding implements Unbinder {
  private MyAuctionDepositAdapter.MyAuctionDepositHolder target;

  @UiThread
  public MyAuctionDepositAdapter$MyAuctionDepositHolder_ViewBinding(MyAuctionDepositAdapter.MyAuctionDepositHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view has another class, and the error
    // names the quoted field.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.bRefund = Utils.findRequiredViewAsType(source, R.id.b_refund, "field 'bRefund'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAuctionDepositAdapter.MyAuctionDepositHolder target = this.target;
    // unbind works once; a second call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvStatus = null;
    target.bRefund = null;
  }
}
