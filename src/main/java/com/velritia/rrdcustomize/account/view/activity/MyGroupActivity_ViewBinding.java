/*
 * Finds the refresh layout and the recycler view inside a root view and stores them in the
 * activity's fields. unbind later clears both fields and may be called only once per binding.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class MyGroupActivity_ViewBinding implements Unbinder {
  private MyGroupActivity target;

  @UiThread
  public MyGroupActivity_ViewBinding(MyGroupActivity target) {
    // With no root given, the lookup searches the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGroupActivity_ViewBinding(MyGroupActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the requested type,
    // so a layout mismatch fails at bind time.
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayoutWrapper.class);
    target.rvMyGroup = Utils.findRequiredViewAsType(source, R.id.rv_my_group, "field 'rvMyGroup'", EZRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefresh = null;
    target.rvMyGroup = null;
  }
}
