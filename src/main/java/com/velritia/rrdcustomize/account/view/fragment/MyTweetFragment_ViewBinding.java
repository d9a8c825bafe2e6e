/*
 * Wires MyTweetFragment's fields to views in the given root and routes taps on the description and
 * spec texts to its onViewClicked. Both click targets share that one method, which tells them
 * apart by view id. Each listener is a debouncing listener, so rapid repeat taps are dropped.
 * unbind clears every field, detaches both click listeners and may be called only once.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class MyTweetFragment_ViewBinding implements Unbinder {
  private MyTweetFragment target;

  /**
   * Kept so that unbind can still remove the click listeners after the target's fields are
   * cleared.
   */
  private View pushDescriptionView;
  private View pushSpecView;

  @UiThread
  public MyTweetFragment_ViewBinding(final MyTweetFragment target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first, so the same reference can both be cast into the field and
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_push_description, "field 'tvPushDescription' and method 'onViewClicked'");
    target.tvPushDescription = Utils.castView(view, R.id.tv_push_description, "field 'tvPushDescription'", TextView.class);
    pushDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push_spec, "field 'tvPushSpec' and method 'onViewClicked'");
    target.tvPushSpec = Utils.castView(view, R.id.tv_push_spec, "field 'tvPushSpec'", TextView.class);
    pushSpecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clHead = Utils.findRequiredViewAsType(source, R.id.cl_head, "field 'clHead'", ConstraintLayout.class);
    target.flErrorHint = Utils.findRequiredView(source, R.id.fl_error_hint, "field 'flErrorHint'");
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayoutWrapper.class);
    target.rvTweetList = Utils.findRequiredViewAsType(source, R.id.rv_tweet_list, "field 'rvTweetList'", EZRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTweetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPushDescription = null;
    target.tvPushSpec = null;
    target.clHead = null;
    target.flErrorHint = null;
    target.srlRefresh = null;
    target.rvTweetList = null;

    // Removing the listeners drops the references these views hold back to the fragment through
    // the callbacks.
    pushDescriptionView.setOnClickListener(null);
    pushDescriptionView = null;
    pushSpecView.setOnClickListener(null);
    pushSpecView = null;
  }
}
