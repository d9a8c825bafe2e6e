/*
 * Binds and releases the view fields of a MyTweetAdapter.MyTweetHolder. The constructor looks up
 * eleven child views of the row by resource id and stores them in the holder's fields, and unbind
 * sets them back to null. The calls must come in order: construct first, then unbind at most once,
 * because a second unbind finds target already null and throws.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyTweetAdapter$MyTweetHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which marks the binding as cleared.
   */
  private MyTweetAdapter.MyTweetHolder target;

  @UiThread
  public MyTweetAdapter$MyTweetHolder_ViewBinding(MyTweetAdapter.MyTweetHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws when the id is missing from source or
    // the view has another class, and names the quoted field in the message.
    target.sdvPhoto = Utils.findRequiredViewAsType(source, R.id.sdv_photo, "field 'sdvPhoto'", SimpleDraweeView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPushedFlag = Utils.findRequiredViewAsType(source, R.id.tv_pushed_flag, "field 'tvPushedFlag'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
    target.tvGoldCount = Utils.findRequiredViewAsType(source, R.id.tv_gold_count, "field 'tvGoldCount'", TextView.class);
    // clGold is declared as a plain View, so it needs a lookup without a cast.
    target.clGold = Utils.findRequiredView(source, R.id.cl_gold, "field 'clGold'");
    target.tvExchangeGold = Utils.findRequiredViewAsType(source, R.id.tv_exchange_gold, "field 'tvExchangeGold'", TextView.class);
    target.tvAvailableGold = Utils.findRequiredViewAsType(source, R.id.tv_available_gold, "field 'tvAvailableGold'", TextView.class);
    target.bExchange = Utils.findRequiredViewAsType(source, R.id.b_exchange, "field 'bExchange'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTweetAdapter.MyTweetHolder target = this.target;
    // The first call nulls target just below, so a repeat call throws here instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the holder keeps no view references
    // after unbinding.
    target.sdvPhoto = null;
    target.tvContent = null;
    target.tvDate = null;
    target.tvPushedFlag = null;
    target.tvReadCount = null;
    target.tvPraiseCount = null;
    target.tvGoldCount = null;
    target.clGold = null;
    target.tvExchangeGold = null;
    target.tvAvailableGold = null;
    target.bExchange = null;
  }
}
