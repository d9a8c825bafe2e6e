/*
 * Fills the three view fields of a PayTypeAdapter.PayTypeViewHolder from the inflated row and
 * clears them on unbind. Each view is looked up by id and checked against its declared class.
 * unbind may run once after construction; a second call throws.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PayTypeAdapter$PayTypeViewHolder_ViewBinding implements Unbinder {
  private PayTypeAdapter.PayTypeViewHolder target;

  @UiThread
  public PayTypeAdapter$PayTypeViewHolder_ViewBinding(PayTypeAdapter.PayTypeViewHolder target,
      View source) {
    this.target = target;

    target.imgPayType = Utils.findRequiredViewAsType(source, R.id.img_pay_type, "field 'imgPayType'", SimpleDraweeView.class);
    target.txtPayType = Utils.findRequiredViewAsType(source, R.id.txt_pay_type, "field 'txtPayType'", TextView.class);
    target.checkPayType = Utils.findRequiredViewAsType(source, R.id.check_pay_type, "field 'checkPayType'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypeAdapter.PayTypeViewHolder target = this.target;
    // target serves as the bound flag, so a repeat unbind is reported instead of ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPayType = null;
    target.txtPayType = null;
    target.checkPayType = null;
  }
}
