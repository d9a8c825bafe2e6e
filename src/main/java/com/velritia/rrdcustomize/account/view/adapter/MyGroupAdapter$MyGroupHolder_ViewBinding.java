/*
 * Connects the thirteen view fields of a MyGroupAdapter.MyGroupHolder to their children in the row
 * by resource ID, and releases them on unbind. The constructor fills the fields once, when the
 * holder is created. unbind clears them and may be called only once after that.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyGroupAdapter$MyGroupHolder_ViewBinding implements Unbinder {
  private MyGroupAdapter.MyGroupHolder target;

  /**
   * Each lookup throws IllegalStateException naming the field when the ID is absent from source,
   * or when the view is not of the requested class. A layout change that drops or retypes a view
   * therefore fails as soon as a holder is built.
   */
  @UiThread
  public MyGroupAdapter$MyGroupHolder_ViewBinding(MyGroupAdapter.MyGroupHolder target,
      View source) {
    this.target = target;

    target.tvGroupType = Utils.findRequiredViewAsType(source, R.id.tv_group_type, "field 'tvGroupType'", TextView.class);
    target.tvGroupDate = Utils.findRequiredViewAsType(source, R.id.tv_group_date, "field 'tvGroupDate'", TextView.class);
    target.tvGroupStatus = Utils.findRequiredViewAsType(source, R.id.tv_group_status, "field 'tvGroupStatus'", TextView.class);
    // Both dividers are held as plain View, so they use the lookup without a class check.
    target.vHeaderDivider = Utils.findRequiredView(source, R.id.v_header_divider, "field 'vHeaderDivider'");
    target.sdvPhoto = Utils.findRequiredViewAsType(source, R.id.sdv_photo, "field 'sdvPhoto'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPersonCount = Utils.findRequiredViewAsType(source, R.id.tv_person_count, "field 'tvPersonCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.bGroupDetail = Utils.findRequiredViewAsType(source, R.id.b_group_detail, "field 'bGroupDetail'", Button.class);
    target.bOrderDetail = Utils.findRequiredViewAsType(source, R.id.b_order_detail, "field 'bOrderDetail'", Button.class);
  }

  /**
   * Nulls this.target first, so a repeat call hits the null check and throws "Bindings already
   * cleared." rather than clearing twice. The fields are cleared afterwards so the holder no
   * longer holds the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyGroupAdapter.MyGroupHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupType = null;
    target.tvGroupDate = null;
    target.tvGroupStatus = null;
    target.vHeaderDivider = null;
    target.sdvPhoto = null;
    target.tvName = null;
    target.tvPersonCount = null;
    target.tvPrice = null;
    target.tvBuyCount = null;
    target.clContent = null;
    target.vDivider = null;
    target.bGroupDetail = null;
    target.bOrderDetail = null;
  }
}
