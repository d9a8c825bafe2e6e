/*
 * Connects LogisticsInfoActivity's fields to views looked up by id, and wires the copy button to
 * target.copy(). The constructor fills each field, so it must run after the activity's layout is
 * set. unbind() must be called once, when the views are done with; it clears the fields and the
 * click listener so they stop referencing the activity.
 */
package com.velritia.rrdcommon.business.goods.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;

/**
 * Binds LogisticsInfoActivity's views and its copy button.
 */
public class LogisticsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a second unbind() finds null and throws.
   */
  private LogisticsInfoActivity target;

  /**
   * Kept only so unbind() can remove the click listener it set.
   */
  private View viewCopy;

  @UiThread
  public LogisticsInfoActivity_ViewBinding(LogisticsInfoActivity target) {
    // The activity form searches from the window's decor view, which covers the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsInfoActivity_ViewBinding(final LogisticsInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing from the layout,
    // so a layout change shows up at bind time.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.rvLogistic = Utils.findRequiredViewAsType(source, R.id.rv_logistic, "field 'rvLogistic'", RecyclerView.class);
    // Bound as a plain View, without the typed lookup the other fields use.
    target.llNum = Utils.findRequiredView(source, R.id.ll_num, "field 'llNum'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
    target.viewErrParent = Utils.findRequiredViewAsType(source, R.id.frame_show_err, "field 'viewErrParent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.copy, "method 'copy'");
    viewCopy = view;
    // The debouncing listener drops repeated quick clicks, so copy() doesn't run more than once
    // for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear fields on a target that is
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding stops referencing the activity.
    this.target = null;

    // Nulling the fields lets the view objects be collected while the activity object is still
    // alive.
    target.tvOrderNum = null;
    target.rvGoods = null;
    target.rvLogistic = null;
    target.llNum = null;
    target.refreshLayout = null;
    target.viewErrParent = null;

    // The listener captures target, so removing it breaks the last link from the view back to the
    // activity.
    viewCopy.setOnClickListener(null);
    viewCopy = null;
  }
}
