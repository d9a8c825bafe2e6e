/*
 * Connects a MineFuncAdapter row holder to its item views. The constructor looks up img_func and
 * txt_func in the row and stores them in the holder, failing if either is absent or of the wrong
 * type. unbind clears both fields and may run once.
 */
package com.velritia.rrdcommon.business.account.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.RrdDraweeView;

public class MineFuncAdapter$MineFuncViewHolder_ViewBinding implements Unbinder {
  private MineFuncAdapter.MineFuncViewHolder target;

  @UiThread
  public MineFuncAdapter$MineFuncViewHolder_ViewBinding(MineFuncAdapter.MineFuncViewHolder target,
      View source) {
    this.target = target;

    target.imgFunc = Utils.findRequiredViewAsType(source, R.id.img_func, "field 'imgFunc'", RrdDraweeView.class);
    target.txtFunc = Utils.findRequiredViewAsType(source, R.id.txt_func, "field 'txtFunc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFuncAdapter.MineFuncViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFunc = null;
    target.txtFunc = null;
  }
}
