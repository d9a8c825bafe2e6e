/*
 * Connects IntegralActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each view by id and stores it in the activity. It then attaches debounced
 * click listeners that call the activity's handler methods, and keeps each clicked view in a field
 * here. unbind reverses this: it clears the activity's view fields, detaches every listener and
 * can be called only once.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  private View view2131755241;

  private View view2131755292;

  private View view2131755289;

  private View view2131755290;

  private View view2131755291;

  private View view2131755295;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that message.
    target.mIntegralList = Utils.findRequiredViewAsType(source, R.id.list_integral, "field 'mIntegralList'", RecyclerView.class);
    target.mLLSelectType = Utils.findRequiredViewAsType(source, R.id.ll_select_type, "field 'mLLSelectType'", LinearLayout.class);
    // txt_select_type serves both a field and a click handler. It is found once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.txt_select_type, "field 'mTxtBalanceType' and method 'selectBalanceType'");
    target.mTxtBalanceType = Utils.castView(view, R.id.txt_select_type, "field 'mTxtBalanceType'", TextView.class);
    // Each clickable view is kept so unbind can remove its listener later.
    view2131755295 = view;
    // ButterKnife's debouncing listener ignores repeat clicks that fire before it re-enables
    // itself, so rapid taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBalanceType();
      }
    });
    target.mImgSelectType = Utils.findRequiredViewAsType(source, R.id.img_select_type, "field 'mImgSelectType'", ImageView.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
    target.txtUnsettled = Utils.findRequiredViewAsType(source, R.id.txt_wjs, "field 'txtUnsettled'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
    target.viewErrParent = Utils.findRequiredViewAsType(source, R.id.view_err_parent, "field 'viewErrParent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.left_icon, "method 'onLeftClick'");
    view2131755241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_integral_wjs, "method 'clickUnsettled'");
    view2131755292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUnsettled();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'regular'");
    view2131755289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regular();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_integral_shangcheng, "method 'toCreditMall'");
    view2131755290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCreditMall();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_integral_duihuan, "method 'toCreditExchange'");
    view2131755291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCreditExchange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound view fields are null, so activity code that runs later must
    // not touch them.
    target.mIntegralList = null;
    target.mLLSelectType = null;
    target.mTxtBalanceType = null;
    target.mImgSelectType = null;
    target.txtBalance = null;
    target.txtUnsettled = null;
    target.refreshLayout = null;
    target.viewErrParent = null;

    // Detaching listeners stops the views from holding references that lead back to the activity.
    view2131755295.setOnClickListener(null);
    view2131755295 = null;
    view2131755241.setOnClickListener(null);
    view2131755241 = null;
    view2131755292.setOnClickListener(null);
    view2131755292 = null;
    view2131755289.setOnClickListener(null);
    view2131755289 = null;
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131755291.setOnClickListener(null);
    view2131755291 = null;
  }
}
