/*
 * Connects a MineFuncViewHolder's icon and label fields to their views in the item layout and
 * releases them on unbind.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcustomize.R;

public class MineFuncAdapter$MineFuncViewHolder_ViewBinding implements Unbinder {
  private MineFuncAdapter.MineFuncViewHolder target;

  @UiThread
  public MineFuncAdapter$MineFuncViewHolder_ViewBinding(MineFuncAdapter.MineFuncViewHolder target,
      View source) {
    this.target = target;

    // A missing view, or one of another type, raises an error naming the field given in quotes.
    target.imgFunc = Utils.findRequiredViewAsType(source, R.id.img_func, "field 'imgFunc'", RrdDraweeView.class);
    target.txtFunc = Utils.findRequiredViewAsType(source, R.id.txt_func, "field 'txtFunc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFuncAdapter.MineFuncViewHolder target = this.target;
    // Clearing target first means any later unbind() call throws rather than repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFunc = null;
    target.txtFunc = null;
  }
}
