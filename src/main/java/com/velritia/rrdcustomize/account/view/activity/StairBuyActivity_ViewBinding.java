/*
 * Finds the views of StairBuyActivity's layout and stores them in its annotated fields, then
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * root for the lookup. Each findRequiredViewAsType call looks up one id and casts the result to
 * the field's type, and it fails if the view is missing. unbind can only succeed once, because it
 * clears the stored target.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class StairBuyActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, kept so unbind can clear its fields; it is null after unbind.
   */
  private StairBuyActivity target;

  @UiThread
  public StairBuyActivity_ViewBinding(StairBuyActivity target) {
    // Searches the whole window, so the layout must already be set when this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StairBuyActivity_ViewBinding(StairBuyActivity target, View source) {
    this.target = target;

    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayoutWrapper.class);
    target.rvStairBuy = Utils.findRequiredViewAsType(source, R.id.rv_stair_buy, "field 'rvStairBuy'", EZRecyclerView.class);
    target.flErrorHint = Utils.findRequiredViewAsType(source, R.id.fl_error_hint, "field 'flErrorHint'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StairBuyActivity target = this.target;
    // A second unbind is rejected, because the target reference has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference so the detached views are not held by the activity.
    target.leftIcon = null;
    target.rightIcon = null;
    target.rightText = null;
    target.title = null;
    target.divider = null;
    target.srlRefresh = null;
    target.rvStairBuy = null;
    target.flErrorHint = null;
  }
}
