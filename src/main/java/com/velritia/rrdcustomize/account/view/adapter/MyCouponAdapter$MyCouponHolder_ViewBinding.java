/*
 * Wires each view field of a MyCouponAdapter.MyCouponHolder to its child in the row by resource
 * ID, and clears those fields on unbind. The constructor runs once per holder through
 * ButterKnife.bind. The held target is what marks the bindings as live, so unbind can run only
 * once after that.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class MyCouponAdapter$MyCouponHolder_ViewBinding implements Unbinder {
  private MyCouponAdapter.MyCouponHolder target;

  /**
   * Looks up all ten views under source. A missing ID, or a view of the wrong class, makes
   * ButterKnife throw IllegalStateException naming the field, so a layout that lacks one of these
   * views fails as soon as a holder is built.
   */
  @UiThread
  public MyCouponAdapter$MyCouponHolder_ViewBinding(MyCouponAdapter.MyCouponHolder target,
      View source) {
    this.target = target;

    // clParent is held only as a plain View, so it uses the lookup that has no class check.
    target.clParent = Utils.findRequiredView(source, R.id.cl_parent, "field 'clParent'");
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvConsumeAmount = Utils.findRequiredViewAsType(source, R.id.tv_consume_amount, "field 'tvConsumeAmount'", TextView.class);
    target.clAmount = Utils.findRequiredViewAsType(source, R.id.cl_amount, "field 'clAmount'", ConstraintLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUseType = Utils.findRequiredViewAsType(source, R.id.tv_use_type, "field 'tvUseType'", TextView.class);
    target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tvExpiryDate'", TextView.class);
    target.bUse = Utils.findRequiredViewAsType(source, R.id.b_use, "field 'bUse'", Button.class);
    target.ivExpiredIcon = Utils.findRequiredViewAsType(source, R.id.iv_expired_icon, "field 'ivExpiredIcon'", ImageView.class);
    target.ivExpireCover = Utils.findRequiredViewAsType(source, R.id.iv_expire_cover, "field 'ivExpireCover'", ImageView.class);
  }

  /**
   * Drops the target before clearing its fields, so a second call finds null and throws instead of
   * running again. Clearing the fields stops the holder from keeping the row's views alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyCouponAdapter.MyCouponHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clParent = null;
    target.tvAmount = null;
    target.tvConsumeAmount = null;
    target.clAmount = null;
    target.tvName = null;
    target.tvUseType = null;
    target.tvExpiryDate = null;
    target.bUse = null;
    target.ivExpiredIcon = null;
    target.ivExpireCover = null;
  }
}
