/*
 * Binds the activity's two views and later releases them. The constructors look up the
 * RecyclerView and the refresh layout by id in the source view, which defaults to the window's
 * decor view. Lookup fails if either view is missing or has the wrong type. unbind nulls both
 * fields again.
 */
package com.velritia.rrdcommon.business.goods.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;

public class GoodsCommentActivity_ViewBinding implements Unbinder {
  private GoodsCommentActivity target;

  @UiThread
  public GoodsCommentActivity_ViewBinding(GoodsCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCommentActivity_ViewBinding(GoodsCommentActivity target, View source) {
    this.target = target;

    target.listComment = Utils.findRequiredViewAsType(source, R.id.list_comment, "field 'listComment'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCommentActivity target = this.target;
    // Binding can be cleared only once. The target reference is nulled below, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listComment = null;
    target.refreshLayout = null;
  }
}
