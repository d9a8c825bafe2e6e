/*
 * Connects a MyAuctionHolder to the ten views of an item_my_auction row and later lets go of them.
 * The constructor assigns every field from source, with a class check wherever the holder declares
 * a specific type. unbind clears the same fields, so adding a view to the holder means adding it
 * in both places.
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

public class MyAuctionAdapter$MyAuctionHolder_ViewBinding implements Unbinder {
  private MyAuctionAdapter.MyAuctionHolder target;

  @UiThread
  public MyAuctionAdapter$MyAuctionHolder_ViewBinding(
      MyAuctionAdapter.MyAuctionHolder target, View source) {
    this.target = target;

    // Every typed lookup stops with an exception naming the field when the id is missing from
    // source or the view has a different class.
    target.sdvPhoto = Utils.findRequiredViewAsType(source, R.id.sdv_photo, "field 'sdvPhoto'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.bDeposit = Utils.findRequiredViewAsType(source, R.id.b_deposit, "field 'bDeposit'", Button.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    // vDivider and clFooter are declared as plain Views, so these lookups make no class check.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.clFooter = Utils.findRequiredView(source, R.id.cl_footer, "field 'clFooter'");
    target.bOperate = Utils.findRequiredViewAsType(source, R.id.b_operate, "field 'bOperate'", Button.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAuctionAdapter.MyAuctionHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvPhoto = null;
    target.tvName = null;
    target.tvDeposit = null;
    target.tvDesc = null;
    target.bDeposit = null;
    target.clContent = null;
    target.vDivider = null;
    target.clFooter = null;
    target.bOperate = null;
    target.tvRealPrice = null;
  }
}
