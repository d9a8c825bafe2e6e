/*
 * Stores the web view and refresh layout of a TweeterApplyFragment, found under the given root
 * view, in the fragment's fields, and sets them to null on unbind.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velritia.rrdcommon.widget.webview.BaseWebView;
import com.velritia.rrdcustomize.R;

public class TweeterApplyFragment_ViewBinding implements Unbinder {
  private TweeterApplyFragment target;

  @UiThread
  public TweeterApplyFragment_ViewBinding(TweeterApplyFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has a different class.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", BaseWebView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TweeterApplyFragment target = this.target;
    // unbind may run only once; after that target is null and this line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mSmartRefreshLayout = null;
  }
}
