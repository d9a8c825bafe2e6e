/*
 * Attaches MyAuctionDepositFragment to its inflated root: four views go into the fragment's
 * fields. unbind sets those fields to null and removes the listener from the close text.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;

/**
 * Binds the views of MyAuctionDepositFragment and routes a tap on the close text to onViewClicked.
 */
public class MyAuctionDepositFragment_ViewBinding implements Unbinder {
  private MyAuctionDepositFragment target;

  /**
   * Held so that unbind can detach the close listener after the fragment's field has been cleared.
   */
  private View closeView;

  @UiThread
  public MyAuctionDepositFragment_ViewBinding(final MyAuctionDepositFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The divider is kept as a plain View, so any view class is accepted for it.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.rvDeposit = Utils.findRequiredViewAsType(source, R.id.rv_deposit, "field 'rvDeposit'", EZRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAuctionDepositFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;
    target.tvTitle = null;
    target.vDivider = null;
    target.rvDeposit = null;

    // Detaching here stops the view from calling back into a fragment that has been unbound.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
