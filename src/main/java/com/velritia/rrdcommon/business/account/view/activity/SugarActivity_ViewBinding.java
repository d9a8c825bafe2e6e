/*
 * Connects SugarActivity's annotated fields and click methods to its layout. The constructor finds
 * each required view by id, casts it to the field's type and stores it in the activity. It also
 * attaches debouncing click listeners that call selectBalanceType, onLeftClick and downloadRrv.
 * The three View fields keep the clicked views so that unbind can detach their listeners, and
 * unbind may run only once.
 */
package com.velritia.rrdcommon.business.account.view.activity;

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

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;

public class SugarActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value is how a second unbind is detected.
   */
  private SugarActivity target;

  /**
   * Holds the ll_type view so its click listener can be removed in unbind.
   */
  private View view2131493255;

  private View view2131493190;

  private View view2131493480;

  @UiThread
  public SugarActivity_ViewBinding(SugarActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SugarActivity_ViewBinding(final SugarActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing or the view has a different type.
    // The quoted text names the field for that error message.
    target.mTxtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'mTxtBalance'", TextView.class);
    target.mTxtBalanceType = Utils.findRequiredViewAsType(source, R.id.txt_balance_type, "field 'mTxtBalanceType'", TextView.class);
    target.mBalanceList = Utils.findRequiredViewAsType(source, R.id.list_balance, "field 'mBalanceList'", RecyclerView.class);
    target.mImageType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'mImageType'", ImageView.class);
    // ll_type is both a field and a click target, so it is found once and then cast separately for
    // the field.
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'mLLBalanceType' and method 'selectBalanceType'");
    target.mLLBalanceType = Utils.castView(view, R.id.ll_type, "field 'mLLBalanceType'", LinearLayout.class);
    view2131493255 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession after one it has just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBalanceType();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
    target.viewErrParent = Utils.findRequiredViewAsType(source, R.id.view_err_parent, "field 'viewErrParent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.left_icon, "method 'onLeftClick'");
    view2131493190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rrv, "method 'downloadRrv'");
    view2131493480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadRrv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SugarActivity target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtBalance = null;
    target.mTxtBalanceType = null;
    target.mBalanceList = null;
    target.mImageType = null;
    target.mLLBalanceType = null;
    target.refreshLayout = null;
    target.viewErrParent = null;

    // Removing the listeners matters because each anonymous listener captures the activity.
    view2131493255.setOnClickListener(null);
    view2131493255 = null;
    view2131493190.setOnClickListener(null);
    view2131493190 = null;
    view2131493480.setOnClickListener(null);
    view2131493480 = null;
  }
}
