/*
 * Binds the two views of a spec row into a SpecAdapter.SpecHolder and clears them again on unbind,
 * looking each view up by id in the row's layout.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class SpecAdapter$SpecHolder_ViewBinding implements Unbinder {
  private SpecAdapter.SpecHolder target;

  @UiThread
  public SpecAdapter$SpecHolder_ViewBinding(SpecAdapter.SpecHolder target, View source) {
    this.target = target;

    target.tvSpecType = Utils.findRequiredViewAsType(source, R.id.tv_spec_type, "field 'tvSpecType'", TextView.class);
    target.rvSpecList = Utils.findRequiredViewAsType(source, R.id.rv_spec_list, "field 'rvSpecList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecAdapter.SpecHolder target = this.target;
    // unbind may run only once per binding; a second call fails here because target was already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpecType = null;
    target.rvSpecList = null;
  }
}
