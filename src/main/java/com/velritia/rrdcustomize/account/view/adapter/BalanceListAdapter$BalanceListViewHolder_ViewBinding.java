/*
 * Finds the four views of one balance row inside the row's view and puts them in
 * BalanceListViewHolder's fields. unbind sets them back to null and throws if it is called a
 * second time. A missing id or wrong view type fails during construction, with a message naming
 * the field.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class BalanceListAdapter$BalanceListViewHolder_ViewBinding implements Unbinder {
  private BalanceListAdapter.BalanceListViewHolder target;

  /**
   * ButterKnife.bind in the holder's constructor reaches this constructor, passing the inflated
   * item view as source.
   */
  @UiThread
  public BalanceListAdapter$BalanceListViewHolder_ViewBinding(BalanceListAdapter.BalanceListViewHolder target,
      View source) {
    this.target = target;

    target.imgBalance = Utils.findRequiredViewAsType(source, R.id.img_balance, "field 'imgBalance'", ImageView.class);
    target.txtBalanceName = Utils.findRequiredViewAsType(source, R.id.txt_balance_name, "field 'txtBalanceName'", TextView.class);
    target.txtBalanceAmount = Utils.findRequiredViewAsType(source, R.id.txt_balance_amount, "field 'txtBalanceAmount'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceListAdapter.BalanceListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.imgBalance = null;
    target.txtBalanceName = null;
    target.txtBalanceAmount = null;
    target.txtTime = null;
  }
}
