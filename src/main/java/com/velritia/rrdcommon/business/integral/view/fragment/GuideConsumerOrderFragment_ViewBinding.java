/*
 * Butter Knife binding for GuideConsumerOrderFragment. It fills the fragment's two view fields
 * from the inflated layout, and unbind sets them back to null.
 */
package com.velritia.rrdcommon.business.integral.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;

public class GuideConsumerOrderFragment_ViewBinding implements Unbinder {
  private GuideConsumerOrderFragment target;

  @UiThread
  public GuideConsumerOrderFragment_ViewBinding(GuideConsumerOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or its view has another type, and names
    // the field in the message.
    target.mOrderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'mOrderList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideConsumerOrderFragment target = this.target;
    // Unbinding is allowed only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderList = null;
    target.refreshLayout = null;
  }
}
