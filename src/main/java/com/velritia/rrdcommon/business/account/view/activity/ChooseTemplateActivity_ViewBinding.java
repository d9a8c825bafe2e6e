/*
 * Binds the list and refresh layout fields of ChooseTemplateActivity by view id and clears them on
 * unbind. The one-argument constructor searches the window's decor view. A missing view, or one of
 * the wrong type, makes findRequiredViewAsType throw.
 */
package com.velritia.rrdcommon.business.account.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;

public class ChooseTemplateActivity_ViewBinding implements Unbinder {
  private ChooseTemplateActivity target;

  @UiThread
  public ChooseTemplateActivity_ViewBinding(ChooseTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTemplateActivity_ViewBinding(ChooseTemplateActivity target, View source) {
    this.target = target;

    target.mListTemplate = Utils.findRequiredViewAsType(source, R.id.list_template, "field 'mListTemplate'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTemplateActivity target = this.target;
    // Because target is cleared first, a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListTemplate = null;
    target.refreshLayout = null;
  }
}
