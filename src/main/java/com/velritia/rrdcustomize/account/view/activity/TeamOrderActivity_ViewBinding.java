/*
 * Looks up the tab strip, divider image and view pager of a TeamOrderActivity and stores them in
 * the activity's fields; unbind sets them back to null. No listeners are attached, so unbind only
 * has fields to clear.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.PagerSlidingTabStrip;
import com.velritia.rrdcustomize.R;

public class TeamOrderActivity_ViewBinding implements Unbinder {
  private TeamOrderActivity target;

  @UiThread
  public TeamOrderActivity_ViewBinding(TeamOrderActivity target) {
    // Searches from the decor view, so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamOrderActivity_ViewBinding(TeamOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name appears in the message.
    target.tabsPagerOrder = Utils.findRequiredViewAsType(source, R.id.tabs_pager_order, "field 'tabsPagerOrder'", PagerSlidingTabStrip.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamOrderActivity target = this.target;
    // Guards against a second unbind, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabsPagerOrder = null;
    target.divider = null;
    target.viewPager = null;
  }
}
