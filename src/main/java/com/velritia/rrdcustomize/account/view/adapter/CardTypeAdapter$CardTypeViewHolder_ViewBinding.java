/*
 * Finds the name text, the item layout and the check image of one card-type row and puts them in
 * CardTypeViewHolder's fields. unbind sets them back to null and rejects a second call. A missing
 * id or a view that is not a RelativeLayout, TextView or ImageView as expected fails during
 * construction, with a message naming the field.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class CardTypeAdapter$CardTypeViewHolder_ViewBinding implements Unbinder {
  private CardTypeAdapter.CardTypeViewHolder target;

  /**
   * The source is the item view that CardTypeViewHolder hands to ButterKnife.bind.
   */
  @UiThread
  public CardTypeAdapter$CardTypeViewHolder_ViewBinding(CardTypeAdapter.CardTypeViewHolder target, View source) {
    this.target = target;

    target.txtCardName = Utils.findRequiredViewAsType(source, R.id.txt_card_name, "field 'txtCardName'", TextView.class);
    // ll_item must be a RelativeLayout, because the adapter sets the selected background on it.
    target.mLLItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLLItem'", RelativeLayout.class);
    target.imgChecked = Utils.findRequiredViewAsType(source, R.id.img_checked, "field 'imgChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardTypeAdapter.CardTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw.
    this.target = null;

    target.txtCardName = null;
    target.mLLItem = null;
    target.imgChecked = null;
  }
}
