/*
 * Binds the single picture view of a PicAdapter row to its holder field through ButterKnife, and
 * clears it in unbind.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class PicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PicAdapter.ViewHolder target;

  @UiThread
  public PicAdapter$ViewHolder_ViewBinding(PicAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or that view is not an ImageView.
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, as the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
  }
}
