/*
 * Binds ShoppingCartFragment's view fields from a root view through ButterKnife and wires three
 * clickable views to the fragment's methods. The constructor looks up each id and throws, naming
 * the field, if a view is missing or has the wrong type. It keeps the clickable views so that
 * unbind can detach their listeners. unbind nulls the fragment's fields and the kept views, and a
 * second call throws.
 */
package com.velritia.rrdcustomize.goods.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private ShoppingCartFragment target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View view2131755289;

  private View view2131755239;

  private View view2131755567;

  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    target.mRcyMessage = Utils.findRequiredViewAsType(source, R.id.rcy_message, "field 'mRcyMessage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'txtRight' and method 'onRightTextClick'");
    target.txtRight = Utils.castView(view, R.id.right_text, "field 'txtRight'", TextView.class);
    view2131755289 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap doesn't switch mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightTextClick();
      }
    });
    target.rlAmount = Utils.findRequiredViewAsType(source, R.id.rl_amount, "field 'rlAmount'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_settlement, "field 'btnAction' and method 'settlement'");
    target.btnAction = Utils.castView(view, R.id.btn_settlement, "field 'btnAction'", Button.class);
    view2131755239 = view;
    // Debounced like the other buttons, so a double tap doesn't send a second checkout or open a
    // second delete dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settlement();
      }
    });
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAll'", CheckBox.class);
    target.llSettlement = Utils.findRequiredViewAsType(source, R.id.rl_settlement, "field 'llSettlement'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'clear'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", Button.class);
    view2131755567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // Only the first unbind clears the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyMessage = null;
    target.txtRight = null;
    target.rlAmount = null;
    target.btnAction = null;
    target.txtAmount = null;
    target.checkAll = null;
    target.llSettlement = null;
    target.refreshLayout = null;
    target.btnClear = null;

    // The anonymous listeners capture the fragment, so they are removed to stop the views from
    // holding it after unbinding.
    view2131755289.setOnClickListener(null);
    view2131755289 = null;
    view2131755239.setOnClickListener(null);
    view2131755239 = null;
    view2131755567.setOnClickListener(null);
    view2131755567 = null;
  }
}
