/*
 * Fills the view holder's two TextView fields from the item view by id, and unbind clears them
 * again; because unbind nulls its own reference to the holder first, a second unbind throws
 * IllegalStateException.
 */
package com.velritia.rrdcommon.business.goods.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class GoodsParamListAdapter$GoodsParamViewHolder_ViewBinding implements Unbinder {
  private GoodsParamListAdapter.GoodsParamViewHolder target;

  @UiThread
  public GoodsParamListAdapter$GoodsParamViewHolder_ViewBinding(
      GoodsParamListAdapter.GoodsParamViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the item layout lacks this
    // id or the view found is not a TextView.
    target.txtParams = Utils.findRequiredViewAsType(source, R.id.txt_params, "field 'txtParams'", TextView.class);
    target.txtValue = Utils.findRequiredViewAsType(source, R.id.txt_param_value, "field 'txtValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsParamListAdapter.GoodsParamViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtParams = null;
    target.txtValue = null;
  }
}
