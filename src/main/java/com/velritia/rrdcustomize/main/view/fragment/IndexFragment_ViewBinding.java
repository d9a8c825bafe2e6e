/*
 * Links IndexFragment's annotated fields to views found under the source view and connects four
 * click listeners to the fragment's handler methods; unbind undoes both.
 */
package com.velritia.rrdcustomize.main.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.FloatingImageView;
import com.velritia.rrdcommon.widget.webview.BaseWebView;
import com.velritia.rrdcustomize.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * These four fields keep the clicked views so unbind can remove their listeners after the
   * fragment's own fields have been set to null.
   */
  private View view2131755322;

  private View view2131755504;

  private View view2131755511;

  private View view2131755510;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
    // quoted text names the field in that error message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", BaseWebView.class);
    target.imgMsgState = Utils.findRequiredViewAsType(source, R.id.msg_redot_imgview, "field 'imgMsgState'", ImageView.class);
    target.refreshLayoutWeb = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayoutWeb'", SmartRefreshLayout.class);
    target.refreshLayoutAndroid = Utils.findRequiredViewAsType(source, R.id.refresh_layout_android, "field 'refreshLayoutAndroid'", SmartRefreshLayout.class);
    // floating_view is looked up once and used twice: castView turns it into the imgFloating
    // field, and the same view gets the clickFloat listener.
    view = Utils.findRequiredView(source, R.id.floating_view, "field 'imgFloating' and method 'clickFloat'");
    target.imgFloating = Utils.castView(view, R.id.floating_view, "field 'imgFloating'", FloatingImageView.class);
    view2131755511 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFloat();
      }
    });
    target.layoutIndexAndroid = Utils.findRequiredView(source, R.id.layout_index_android, "field 'layoutIndexAndroid'");
    target.layoutIndexWeb = Utils.findRequiredView(source, R.id.layout_index_web, "field 'layoutIndexWeb'");
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edt_search, "method 'toSearchGoods'");
    view2131755504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearchGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_selected_imgview, "method 'toMessage'");
    view2131755322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_allGoods, "method 'goAllGoodsPage'");
    view2131755510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAllGoodsPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // A second unbind throws. target is cleared first so that later calls see null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fragment's fields to null makes its null checks, such as those on mWebView, take
    // effect after unbind.
    target.mWebView = null;
    target.imgMsgState = null;
    target.refreshLayoutWeb = null;
    target.refreshLayoutAndroid = null;
    target.imgFloating = null;
    target.layoutIndexAndroid = null;
    target.layoutIndexWeb = null;
    target.rvIndex = null;

    // Removing the listeners drops their references to the fragment held through the anonymous
    // classes.
    view2131755511.setOnClickListener(null);
    view2131755511 = null;
    view2131755504.setOnClickListener(null);
    view2131755504 = null;
    view2131755322.setOnClickListener(null);
    view2131755322 = null;
    view2131755510.setOnClickListener(null);
    view2131755510 = null;
  }
}
