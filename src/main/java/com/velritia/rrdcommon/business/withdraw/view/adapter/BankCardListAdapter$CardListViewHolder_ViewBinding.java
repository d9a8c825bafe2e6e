/*
 * Looks up the card image, card name and selected mark of one card row by id and stores them in
 * the holder's fields. unbind nulls those fields and can run only once.
 */
package com.velritia.rrdcommon.business.withdraw.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BankCardListAdapter$CardListViewHolder_ViewBinding implements Unbinder {
    private BankCardListAdapter.CardListViewHolder target;

    @UiThread
    public BankCardListAdapter$CardListViewHolder_ViewBinding(BankCardListAdapter.CardListViewHolder target, View source) {
        this.target = target;

        // The quoted field name is used in the exception message if the view is missing or has the
        // wrong type.
        target.imgCard = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'imgCard'", SimpleDraweeView.class);
        target.txtCardName = Utils.findRequiredViewAsType(source, R.id.txt_card_name, "field 'txtCardName'", TextView.class);
        target.imgSelected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'imgSelected'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardListAdapter.CardListViewHolder target = this.target;
        // A second unbind throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCard = null;
        target.txtCardName = null;
        target.imgSelected = null;
    }
}
