/*
 * Looks up seven views inside a root view and assigns them to the guess screen's fields: the title
 * bar icons and texts, the refresh layout and the list. unbind clears every one of those fields
 * again and is allowed only once per binding.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class MyGuessActivity_ViewBinding implements Unbinder {
  private MyGuessActivity target;

  @UiThread
  public MyGuessActivity_ViewBinding(MyGuessActivity target) {
    // With no explicit root, the views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGuessActivity_ViewBinding(MyGuessActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has the wrong type, so a layout that
    // lacks any of these views fails as soon as binding runs.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayoutWrapper.class);
    target.rvMyGuess = Utils.findRequiredViewAsType(source, R.id.rv_my_guess, "field 'rvMyGuess'", EZRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGuessActivity target = this.target;
    // Prevents a second unbind, since target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.leftIcon = null;
    target.rightIcon = null;
    target.rightText = null;
    target.title = null;
    target.divider = null;
    target.srlRefresh = null;
    target.rvMyGuess = null;
  }
}
