/*
 * Butter Knife binding for MessageFragment. It looks up the required pager by id in the given view
 * and stores it in the fragment's vpMessage field, and unbind nulls that field again; a second
 * unbind throws.
 */
package com.velritia.rrdcustomize.message.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

/**
 * Binds the fragment's pager.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.vpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'vpMessage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMessage = null;
  }
}
