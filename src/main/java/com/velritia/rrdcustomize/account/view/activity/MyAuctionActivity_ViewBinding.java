/*
 * Binds MyAuctionActivity's seven view fields by id from the layout: the action-bar icons and
 * texts, the tab strip and the pager. It attaches no click handlers. unbind nulls every field and
 * throws if the bindings were already cleared.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.PagerSlidingTabStrip;
import com.velritia.rrdcustomize.R;

public class MyAuctionActivity_ViewBinding implements Unbinder {
  private MyAuctionActivity target;

  @UiThread
  public MyAuctionActivity_ViewBinding(MyAuctionActivity target) {
    // Uses the window's decor view as root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAuctionActivity_ViewBinding(MyAuctionActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type throws, with the field named in
    // the message.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
    target.pstsTab = Utils.findRequiredViewAsType(source, R.id.psts_tab, "field 'pstsTab'", PagerSlidingTabStrip.class);
    target.vpMyAction = Utils.findRequiredViewAsType(source, R.id.vp_my_action, "field 'vpMyAction'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAuctionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.rightIcon = null;
    target.rightText = null;
    target.title = null;
    target.divider = null;
    target.pstsTab = null;
    // After this the activity's bound fields are null, so later code must not use them.
    target.vpMyAction = null;
  }
}
