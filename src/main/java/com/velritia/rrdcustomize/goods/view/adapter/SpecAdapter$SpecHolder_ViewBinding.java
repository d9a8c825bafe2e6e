/*
 * Binds the two child views of a spec row holder: the constructor looks up the type label and the
 * nested value list in the row view by id and stores them on the holder, and unbind clears both
 * fields and drops the holder, so a second unbind call throws.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class SpecAdapter$SpecHolder_ViewBinding implements Unbinder {
  private SpecAdapter.SpecHolder target;

  @UiThread
  public SpecAdapter$SpecHolder_ViewBinding(SpecAdapter.SpecHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another class, and the
    // quoted field name goes into that error message.
    target.tvSpecType = Utils.findRequiredViewAsType(source, R.id.tv_spec_type, "field 'tvSpecType'", TextView.class);
    target.rvSpecList = Utils.findRequiredViewAsType(source, R.id.rv_spec_list, "field 'rvSpecList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecAdapter.SpecHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpecType = null;
    target.rvSpecList = null;
  }
}
