/*
 * Finds the title bar views, the tab strip and the pager inside a root view and assigns them to
 * the card screen's fields. unbind clears all seven fields and throws if it is called again.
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

public class MyPromotionActivity_ViewBinding implements Unbinder {
  private MyPromotionActivity target;

  @UiThread
  public MyPromotionActivity_ViewBinding(MyPromotionActivity target) {
    // The default root is the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPromotionActivity_ViewBinding(MyPromotionActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws right away, naming the field that could not
    // be bound.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
    target.pstsTab = Utils.findRequiredViewAsType(source, R.id.psts_tab, "field 'pstsTab'", PagerSlidingTabStrip.class);
    target.vpMyCards = Utils.findRequiredViewAsType(source, R.id.vp_my_cards, "field 'vpMyCards'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPromotionActivity target = this.target;
    // After the first unbind target is null, so a repeated call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's hold on its views.
    target.leftIcon = null;
    target.rightIcon = null;
    target.rightText = null;
    target.title = null;
    target.divider = null;
    target.pstsTab = null;
    target.vpMyCards = null;
  }
}
