/*
 * Butter Knife binding for AdMessageAdapter.AdMessageHolder. It is reached through
 * ButterKnife.bind in the holder's constructor. It fills the holder's title, time, picture and
 * content fields from the row view by id, and unbind sets those fields back to null. Every lookup
 * is required and type-checked, so item_ad_message must contain all four ids with matching view
 * types.
 */
package com.velritia.rrdcustomize.message.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcustomize.R;

/**
 * Looks up the notice row's title, time, picture and content.
 */
public class AdMessageAdapter$AdMessageHolder_ViewBinding implements Unbinder {
  private AdMessageAdapter.AdMessageHolder target;

  @UiThread
  public AdMessageAdapter$AdMessageHolder_ViewBinding(AdMessageAdapter.AdMessageHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'imgAd'", RrdDraweeView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdMessageAdapter.AdMessageHolder target = this.target;
    // Nulling the target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.imgAd = null;
    target.tvContent = null;
  }
}
