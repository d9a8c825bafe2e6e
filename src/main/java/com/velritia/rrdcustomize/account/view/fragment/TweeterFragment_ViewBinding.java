/*
 * Connects TweeterFragment's flFragment field to the required fl_fragment FrameLayout in the
 * inflated view, and clears it again on unbind. The binding keeps the target only until unbind
 * runs.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class TweeterFragment_ViewBinding implements Unbinder {
  private TweeterFragment target;

  @UiThread
  public TweeterFragment_ViewBinding(TweeterFragment target, View source) {
    this.target = target;

    target.flFragment = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'flFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TweeterFragment target = this.target;
    // Nulling the target makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flFragment = null;
  }
}
