/*
 * Wires GoodsParamsFragment's views and click handling through ButterKnife's Unbinder contract.
 * The constructor finds the params list, the rl_content layout and the ll_container panel in the
 * given source view. It sends clicks on rl_content and on tv_complete to onCompleteClick through
 * debouncing listeners. unbind may run only once: it nulls the fragment's three view fields and
 * detaches both listeners, and a second call throws.
 */
package com.velritia.rrdcommon.business.goods.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

/**
 * Binds GoodsParamsFragment's list, backdrop and panel; the backdrop and the complete button close it.
 */
public class GoodsParamsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks whether the binding is still live.
   */
  private GoodsParamsFragment target;

  /**
   * Kept only so unbind can remove the listener; the fragment has no field for this view.
   */
  private View viewComplete;

  private View viewContent;

  @UiThread
  public GoodsParamsFragment_ViewBinding(final GoodsParamsFragment target, View source) {
    this.target = target;

    View view;
    target.listGoodsPrams = Utils.findRequiredViewAsType(source, R.id.listGoodsPrams, "field 'listGoodsPrams'", RecyclerView.class);
    // One lookup serves both the field and the click handler. findRequiredView throws if the
    // layout lacks the id, with a message naming both uses.
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent' and method 'onCompleteClick'");
    target.rlContent = Utils.castView(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    viewContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onCompleteClick'");
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsParamsFragment target = this.target;
    // A repeated unbind stops here, before it would reach the already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listGoodsPrams = null;
    target.rlContent = null;
    target.llContainer = null;

    // The anonymous listeners capture the final target parameter, so detaching them stops the
    // views from holding the fragment.
    viewContent.setOnClickListener(null);
    viewContent = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
