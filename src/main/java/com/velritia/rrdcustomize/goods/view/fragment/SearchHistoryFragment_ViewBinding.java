/*
 * Finds the history RecyclerView and the trash icon in source and stores them in the fragment's
 * fields. Taps on the icon go to the fragment's onViewClicked through ButterKnife's debouncing
 * listener. unbind nulls the fields and removes that listener, and may run only once.
 */
package com.velritia.rrdcustomize.goods.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

/**
 * Binds SearchHistoryFragment's history list and its clear button.
 */
public class SearchHistoryFragment_ViewBinding implements Unbinder {
  private SearchHistoryFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view after the fragment's
   * fields have been cleared.
   */
  private View viewTrash;

  @UiThread
  public SearchHistoryFragment_ViewBinding(final SearchHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    // Looked up as a plain View first, so the same object can be cast for the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_trash, "field 'ivTrash' and method 'onViewClicked'");
    target.ivTrash = Utils.castView(view, R.id.iv_trash, "field 'ivTrash'", ImageView.class);
    viewTrash = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before doClick is
    // reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryFragment target = this.target;
    // A repeat unbind throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
    target.ivTrash = null;

    // Removing the listener drops the anonymous class's reference to target, so the icon no longer
    // keeps the fragment reachable.
    viewTrash.setOnClickListener(null);
    viewTrash = null;
  }
}
