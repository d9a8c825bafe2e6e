/*
 * Binds TweeterCenterFragment's fields to its views with Butterknife's runtime helpers, and sends
 * clicks on the back arrow and share button to onViewClicked. The constructor looks up each view
 * by id and assigns it to the matching field. The back arrow and share button also get click
 * listeners, and those two views are kept so that unbind can detach them. unbind must be called
 * only once. It clears every field and both listeners so the fragment holds no views after they
 * are released.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class TweeterCenterFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It becomes null after unbind, and a second unbind call detects that.
   */
  private TweeterCenterFragment target;

  /**
   * Kept only so that unbind can remove the click listeners set in the constructor.
   */
  private View ivBackView;
  private View bTweetView;

  @UiThread
  public TweeterCenterFragment_ViewBinding(final TweeterCenterFragment target, View source) {
    this.target = target;

    View view;
    target.clActionBar = Utils.findRequiredViewAsType(source, R.id.cl_action_bar, "field 'clActionBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, before
    // onViewClicked applies its own time check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flRefresh = Utils.findRequiredViewAsType(source, R.id.fl_refresh, "field 'flRefresh'", SmartRefreshLayoutWrapper.class);
    target.ivTweet = Utils.findRequiredViewAsType(source, R.id.iv_tweet, "field 'ivTweet'", ImageView.class);
    target.ivTweeterAvatar = Utils.findRequiredViewAsType(source, R.id.iv_tweeter_avatar, "field 'ivTweeterAvatar'", RrdDraweeView.class);
    target.tvTweeterName = Utils.findRequiredViewAsType(source, R.id.tv_tweeter_name, "field 'tvTweeterName'", TextView.class);
    target.tvTweeterType = Utils.findRequiredViewAsType(source, R.id.tv_tweeter_type, "field 'tvTweeterType'", TextView.class);
    target.tvAmountLabel = Utils.findRequiredViewAsType(source, R.id.tv_amount_label, "field 'tvAmountLabel'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvOpenAmount = Utils.findRequiredViewAsType(source, R.id.tv_open_amount, "field 'tvOpenAmount'", TextView.class);
    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", NestedScrollView.class);
    // Bound as a plain View, with no cast, because the fragment only needs it as the error hint
    // parent.
    target.flErrorHint = Utils.findRequiredView(source, R.id.fl_error_hint, "field 'flErrorHint'");
    target.rvTweeterCenter = Utils.findRequiredViewAsType(source, R.id.rv_tweeter_center, "field 'rvTweeterCenter'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.b_tweet, "field 'bTweet' and method 'onViewClicked'");
    target.bTweet = Utils.castView(view, R.id.b_tweet, "field 'bTweet'", Button.class);
    bTweetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_err, "field 'llError'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TweeterCenterFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binding no longer holds the
    // fragment either.
    this.target = null;

    target.clActionBar = null;
    target.ivBack = null;
    target.flRefresh = null;
    target.ivTweet = null;
    target.ivTweeterAvatar = null;
    target.tvTweeterName = null;
    target.tvTweeterType = null;
    target.tvAmountLabel = null;
    target.tvAmount = null;
    target.tvOpenAmount = null;
    target.nsvContent = null;
    target.flErrorHint = null;
    target.rvTweeterCenter = null;
    target.bTweet = null;
    target.llError = null;

    // Removing the listeners releases their references to the fragment held inside the anonymous
    // listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    bTweetView.setOnClickListener(null);
    bTweetView = null;
  }
}
