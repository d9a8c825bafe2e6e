/*
 * Connects a TemplateListAdapter card holder to its three views. The constructor finds the preview
 * image and the selection icon with type checks. The mask is looked up as a plain View with no
 * cast. Every lookup fails if the id is missing. unbind clears all three fields and throws if it
 * is called a second time.
 */
package com.velritia.rrdcommon.business.account.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TemplateListAdapter$CardListViewHolder_ViewBinding implements Unbinder {
  private TemplateListAdapter.CardListViewHolder target;

  @UiThread
  public TemplateListAdapter$CardListViewHolder_ViewBinding(TemplateListAdapter.CardListViewHolder target,
      View source) {
    this.target = target;

    target.imgTemplate = Utils.findRequiredViewAsType(source, R.id.img_template, "field 'imgTemplate'", SimpleDraweeView.class);
    target.ivSel = Utils.findRequiredViewAsType(source, R.id.iv_sel, "field 'ivSel'", ImageView.class);
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateListAdapter.CardListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTemplate = null;
    target.ivSel = null;
    target.viewMask = null;
  }
}
