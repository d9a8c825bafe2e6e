/*
 * Butter Knife binding for RemindMessageAdapter.RemindMessageHolder. It is reached through
 * ButterKnife.bind in the holder's constructor. It fills the title, time and content fields from
 * the row view by id and nulls them in unbind. Each lookup is required and type-checked, so
 * item_remind_message must hold all three TextViews.
 */
package com.velritia.rrdcustomize.message.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

/**
 * Looks up the reminder row's title, time and content.
 */
public class RemindMessageAdapter$RemindMessageHolder_ViewBinding implements Unbinder {
  private RemindMessageAdapter.RemindMessageHolder target;

  @UiThread
  public RemindMessageAdapter$RemindMessageHolder_ViewBinding(RemindMessageAdapter.RemindMessageHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindMessageAdapter.RemindMessageHolder target = this.target;
    // Clearing the target first makes a repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
