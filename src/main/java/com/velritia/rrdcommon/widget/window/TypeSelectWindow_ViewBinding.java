/*
 * Butter Knife binding for TypeSelectWindow. The constructor looks up the flow layout and
 * background views in source and assigns them to the window's fields, failing if either id is
 * absent or of another type, and unbind sets both fields back to null.
 */
package com.velritia.rrdcommon.widget.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.flowlayout.TagFlowLayout;

public class TypeSelectWindow_ViewBinding implements Unbinder {
  private TypeSelectWindow target;

  @UiThread
  public TypeSelectWindow_ViewBinding(TypeSelectWindow target, View source) {
    this.target = target;

    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.mLLBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'mLLBackground'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeSelectWindow target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagFlowLayout = null;
    target.mLLBackground = null;
  }
}
