/*
 * Wires SpecFragment to its inflated layout: each annotated field gets its view, and clicks on the
 * minus, count, plus and confirm views call the fragment's handlers through a debouncing listener.
 * The constructor needs the root view holding every listed id. unbind undoes this by nulling the
 * fields and detaching the four listeners, and it may run only once.
 */
package com.velritia.rrdcommon.business.goods.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class SpecFragment_ViewBinding implements Unbinder {
  private SpecFragment target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View view2131493175;

  private View view2131493454;

  private View view2131493173;

  private View view2131492910;

  @UiThread
  public SpecFragment_ViewBinding(final SpecFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent, so a layout
    // missing any of these views fails here rather than later.
    target.rlContent = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.rvSpec = Utils.findRequiredViewAsType(source, R.id.rv_spec, "field 'rvSpec'", RecyclerView.class);
    target.tvBuyCountLabel = Utils.findRequiredViewAsType(source, R.id.tv_buy_count_label, "field 'tvBuyCountLabel'", TextView.class);
    // One lookup serves both the field and the click handler; castView checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce' and method 'iv_reduce'");
    target.ivReduce = Utils.castView(view, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    view2131493175 = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap calls iv_reduce once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_reduce();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_count, "field 'tvBuyCount' and method 'tv_buy_count'");
    target.tvBuyCount = Utils.castView(view, R.id.tv_buy_count, "field 'tvBuyCount'", EditText.class);
    view2131493454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_buy_count();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'iv_plus'");
    target.ivPlus = Utils.castView(view, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    view2131493173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_plus();
      }
    });
    target.rlBuyCount = Utils.findRequiredView(source, R.id.rl_buy_count, "field 'rlBuyCount'");
    view = Utils.findRequiredView(source, R.id.b_confirm, "field 'bConfirm' and method 'b_confirm'");
    target.bConfirm = Utils.castView(view, R.id.b_confirm, "field 'bConfirm'", Button.class);
    view2131492910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.b_confirm();
      }
    });
    target.clContent = Utils.findRequiredView(source, R.id.cl_content, "field 'clContent'");
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared first, so a second unbind call reaches the throw instead of
    // nulling fields twice.
    SpecFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.tvPrice = null;
    target.tvStock = null;
    target.tvSpec = null;
    target.vDivider = null;
    target.rvSpec = null;
    target.tvBuyCountLabel = null;
    target.ivReduce = null;
    target.tvBuyCount = null;
    target.ivPlus = null;
    target.rlBuyCount = null;
    target.bConfirm = null;
    target.clContent = null;
    target.ivPhoto = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listeners.
    view2131493175.setOnClickListener(null);
    view2131493175 = null;
    view2131493454.setOnClickListener(null);
    view2131493454 = null;
    view2131493173.setOnClickListener(null);
    view2131493173 = null;
    view2131492910.setOnClickListener(null);
    view2131492910 = null;
  }
}
