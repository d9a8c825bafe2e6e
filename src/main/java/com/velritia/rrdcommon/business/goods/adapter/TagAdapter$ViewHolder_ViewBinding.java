/*
 * Binds a tag row's title text and icon image into a TagAdapter.ViewHolder by view id, and nulls
 * both fields on unbind.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TagAdapter.ViewHolder target;

  @UiThread
  public TagAdapter$ViewHolder_ViewBinding(TagAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtTAG = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'txtTAG'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'icon'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagAdapter.ViewHolder target = this.target;
    // Calling unbind twice is rejected because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTAG = null;
    target.icon = null;
  }
}
