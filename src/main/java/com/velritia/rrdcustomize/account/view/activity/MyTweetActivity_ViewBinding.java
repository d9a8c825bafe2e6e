/*
 * Connects MyTweetActivity's annotated view fields to the views in its layout, and clears them
 * again. The constructor looks up each id under a source view, which is the window's decor view by
 * default. It uses findRequiredViewAsType, which raises an error if a view is missing or has the
 * wrong type. unbind nulls every field and may run only once.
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

public class MyTweetActivity_ViewBinding implements Unbinder {
  private MyTweetActivity target;

  @UiThread
  public MyTweetActivity_ViewBinding(MyTweetActivity target) {
    // Using the decor view as the root lets lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTweetActivity_ViewBinding(MyTweetActivity target, View source) {
    this.target = target;

    // The quoted "field 'leftIcon'" text only names the field in the error raised when the id is
    // absent or has another type.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
    target.pstsTab = Utils.findRequiredViewAsType(source, R.id.psts_tab, "field 'pstsTab'", PagerSlidingTabStrip.class);
    target.vpTweet = Utils.findRequiredViewAsType(source, R.id.vp_tweet, "field 'vpTweet'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTweetActivity target = this.target;
    // A second call finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binding's own reference first, so it no longer holds the activity once the fields
    // are cleared.
    this.target = null;

    target.leftIcon = null;
    target.rightIcon = null;
    target.rightText = null;
    target.title = null;
    target.divider = null;
    target.pstsTab = null;
    target.vpTweet = null;
  }
}
