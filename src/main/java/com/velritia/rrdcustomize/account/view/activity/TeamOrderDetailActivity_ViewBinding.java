/*
 * Finds the views of TeamOrderDetailActivity's layout and stores them in its annotated fields,
 * then clears them again on unbind. The one-argument constructor uses the window's decor view as
 * the root, so the content view must already be set. Each required lookup fails if its id is
 * missing from the layout. unbind works only once, because it clears the stored target.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class TeamOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which blocks a second unbind.
   */
  private TeamOrderDetailActivity target;

  @UiThread
  public TeamOrderDetailActivity_ViewBinding(TeamOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamOrderDetailActivity_ViewBinding(TeamOrderDetailActivity target, View source) {
    this.target = target;

    target.mTxtIncome = Utils.findRequiredViewAsType(source, R.id.txt_income, "field 'mTxtIncome'", TextView.class);
    target.mTxtFrom = Utils.findRequiredViewAsType(source, R.id.txt_from, "field 'mTxtFrom'", TextView.class);
    target.mTxtSN = Utils.findRequiredViewAsType(source, R.id.txt_order_num, "field 'mTxtSN'", TextView.class);
    target.mTxtTm = Utils.findRequiredViewAsType(source, R.id.txt_order_time, "field 'mTxtTm'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_goods, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
    // llWrapper is declared as a plain View, so it needs no typed cast.
    target.llWrapper = Utils.findRequiredView(source, R.id.ll_wrapper, "field 'llWrapper'");
    target.viewErrParent = Utils.findRequiredViewAsType(source, R.id.view_err_parent, "field 'viewErrParent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamOrderDetailActivity target = this.target;
    // A repeated unbind throws instead of running silently on an activity already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the activity no longer holds its views after unbinding.
    target.mTxtIncome = null;
    target.mTxtFrom = null;
    target.mTxtSN = null;
    target.mTxtTm = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.llWrapper = null;
    target.viewErrParent = null;
  }
}
