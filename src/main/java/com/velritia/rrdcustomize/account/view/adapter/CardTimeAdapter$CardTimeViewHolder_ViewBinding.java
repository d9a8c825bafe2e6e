/*
 * Finds the duration text and the selected-mark image inside one duration row and puts them in
 * CardTimeViewHolder's fields. unbind sets them back to null and rejects a second call. A missing
 * id or wrong view type fails during construction, with a message naming the field.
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

public class CardTimeAdapter$CardTimeViewHolder_ViewBinding implements Unbinder {
  private CardTimeAdapter.CardTimeViewHolder target;

  /**
   * The source is the item view that CardTimeViewHolder passes to ButterKnife.bind.
   */
  @UiThread
  public CardTimeAdapter$CardTimeViewHolder_ViewBinding(CardTimeAdapter.CardTimeViewHolder target, View source) {
    this.target = target;

    target.txtCardTime = Utils.findRequiredViewAsType(source, R.id.txt_card_time, "field 'txtCardTime'", TextView.class);
    target.imgSelected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'imgSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardTimeAdapter.CardTimeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw.
    this.target = null;

    target.txtCardTime = null;
    target.imgSelected = null;
  }
}
