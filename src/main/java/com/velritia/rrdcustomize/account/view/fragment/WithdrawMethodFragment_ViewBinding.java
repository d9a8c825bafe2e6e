/*
 * Connects WithdrawMethodFragment's three view fields to rl_content, cl_content and rv_methods in
 * the inflated view, with rv_methods cast to RecyclerView. It sets them back to null on unbind.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class WithdrawMethodFragment_ViewBinding implements Unbinder {
  private WithdrawMethodFragment target;

  @UiThread
  public WithdrawMethodFragment_ViewBinding(WithdrawMethodFragment target, View source) {
    this.target = target;

    target.rlContent = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.clContent = Utils.findRequiredView(source, R.id.cl_content, "field 'clContent'");
    // findRequiredViewAsType fails at bind time if rv_methods is missing or is not a RecyclerView.
    target.rvSpec = Utils.findRequiredViewAsType(source, R.id.rv_methods, "field 'rvSpec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawMethodFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.clContent = null;
    target.rvSpec = null;
  }
}
