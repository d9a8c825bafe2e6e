/*
 * Connects a MyCardHolder to the ten views of an item_my_card row and releases them again. The
 * constructor sets each holder field from source, and unbind nulls the same set, so both lists
 * have to stay in step with the holder's annotated fields.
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

public class MyCardAdapter$MyCardHolder_ViewBinding implements Unbinder {
  private MyCardAdapter.MyCardHolder target;

  @UiThread
  public MyCardAdapter$MyCardHolder_ViewBinding(MyCardAdapter.MyCardHolder target, View source) {
    this.target = target;

    // clParent is taken as a plain View to match its declared type. The other lookups also check
    // the view's class and fail with an exception naming the field when the class does not match
    // or the id is missing.
    target.clParent = Utils.findRequiredView(source, R.id.cl_parent, "field 'clParent'");
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvConsumeAmount = Utils.findRequiredViewAsType(source, R.id.tv_consume_amount, "field 'tvConsumeAmount'", TextView.class);
    target.clAmount = Utils.findRequiredViewAsType(source, R.id.cl_amount, "field 'clAmount'", ConstraintLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUseType = Utils.findRequiredViewAsType(source, R.id.tv_use_type, "field 'tvUseType'", TextView.class);
    target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tvExpiryDate'", TextView.class);
    // bUse must be a Button in the layout, since MyCardAdapter changes its text, color, background
    // and listener.
    target.bUse = Utils.findRequiredViewAsType(source, R.id.b_use, "field 'bUse'", Button.class);
    target.ivExpiredIcon = Utils.findRequiredViewAsType(source, R.id.iv_expired_icon, "field 'ivExpiredIcon'", ImageView.class);
    target.ivExpireCover = Utils.findRequiredViewAsType(source, R.id.iv_expire_cover, "field 'ivExpireCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardAdapter.MyCardHolder target = this.target;
    // A repeated unbind throws because the first call already dropped target.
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
