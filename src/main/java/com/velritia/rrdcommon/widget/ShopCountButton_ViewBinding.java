/*
 * Wires a ShopCountButton to its child views: the constructor looks up the counter field and both
 * buttons, stores them in the widget's fields and attaches click listeners that call reduce() and
 * plus(). The button views are also kept here so unbind() can detach those listeners and clear
 * every reference it set.
 */
package com.velritia.rrdcommon.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class ShopCountButton_ViewBinding implements Unbinder {
  private ShopCountButton target;

  private View view2131492942;
  private View view2131492941;

  @UiThread
  public ShopCountButton_ViewBinding(ShopCountButton target) {
    // Searches the widget itself, which works because init() inflates the layout into it.
    this(target, target);
  }

  @UiThread
  public ShopCountButton_ViewBinding(final ShopCountButton target, View source) {
    this.target = target;

    View view;
    // The description strings only appear in the error raised when a required view is missing or
    // of the wrong type.
    target.mTxtCounter = Utils.findRequiredViewAsType(source, R.id.txt_counter, "field 'mTxtCounter'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reduce, "field 'btnReduce' and method 'reduce'");
    target.btnReduce = Utils.castView(view, R.id.btn_reduce, "field 'btnReduce'", Button.class);
    view2131492942 = view;
    // The debouncing listener collapses rapid repeat taps, so a fast double tap steps the count
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reduce();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_plus, "field 'btnPlus' and method 'plus'");
    target.btnPlus = Utils.castView(view, R.id.btn_plus, "field 'btnPlus'", Button.class);
    view2131492941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCountButton target = this.target;
    // A second unbind() throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtCounter = null;
    target.btnReduce = null;
    target.btnPlus = null;

    view2131492942.setOnClickListener(null);
    view2131492942 = null;
    view2131492941.setOnClickListener(null);
    view2131492941 = null;
  }
}
