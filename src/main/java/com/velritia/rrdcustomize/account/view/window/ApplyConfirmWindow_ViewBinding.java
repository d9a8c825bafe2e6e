/*
 * Wires an ApplyConfirmWindow to its views. Two layouts and the confirm button become fields. A
 * tap on the button calls confirm(), and a change of the check box calls onCheckedChanged with the
 * new state. unbind sets the three fields to null and removes both listeners.
 */
package com.velritia.rrdcustomize.account.view.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class ApplyConfirmWindow_ViewBinding implements Unbinder {
  private ApplyConfirmWindow target;

  /**
   * These two views are kept only so that unbind can remove the listeners they carry.
   */
  private View viewBtnConfirm;
  private View viewCbCheck;

  @UiThread
  public ApplyConfirmWindow_ViewBinding(final ApplyConfirmWindow target, View source) {
    this.target = target;

    View view;
    target.mLLApply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'mLLApply'", LinearLayout.class);
    target.mRlApply = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRlApply'", RelativeLayout.class);
    // The confirm button is looked up once and used both as a field and as the source of the
    // confirm() call.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // The check box is not stored in a field; it is looked up only for its listener.
    view = Utils.findRequiredView(source, R.id.cb_check, "method 'onCheckedChanged'");
    viewCbCheck = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state is passed on, not the button itself.
        target.onCheckedChanged(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyConfirmWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLApply = null;
    target.mRlApply = null;
    target.btnConfirm = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    ((CompoundButton) viewCbCheck).setOnCheckedChangeListener(null);
    viewCbCheck = null;
  }
}
