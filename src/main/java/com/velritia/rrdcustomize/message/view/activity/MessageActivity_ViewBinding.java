/*
 * Butter Knife binding for MessageActivity. The constructor finds seven views by id and writes
 * them straight into the activity's fields: the title bar's icons and texts, the tab strip, the
 * divider and the pager. unbind sets the same fields back to null. Each lookup goes through
 * findRequiredViewAsType, so a missing id or a view of the wrong type fails at bind time and not
 * later.
 */
package com.velritia.rrdcustomize.message.view.activity;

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

/**
 * Binds the title bar's views, the tab strip and the pager of the message centre.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches the window's decor view, so it finds the views only after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.pstsTab = Utils.findRequiredViewAsType(source, R.id.psts_tab, "field 'pstsTab'", PagerSlidingTabStrip.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
    target.vpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'vpMessage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.title = null;
    target.rightText = null;
    target.rightIcon = null;
    target.pstsTab = null;
    target.divider = null;
    target.vpMessage = null;
  }
}
