/*
 * Binds CardListActivity's views through ButterKnife's Unbinder, searching the window's decor view
 * when given only the activity. The add-card button calls addCard() through a debouncing listener
 * and isn't stored as an activity field. unbind must run exactly once: it clears listCard and
 * txtCardName and then removes the button's listener. A second call throws IllegalStateException.
 */
package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

/**
 * Binds CardListActivity's card list, its label and the add-card button.
 */
public class CardListActivity_ViewBinding implements Unbinder {
    private CardListActivity target;

    private View viewBtnAddCard;

    @UiThread
    public CardListActivity_ViewBinding(CardListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardListActivity_ViewBinding(final CardListActivity target, View source) {
        this.target = target;

        View view;
        target.listCard = Utils.findRequiredViewAsType(source, R.id.list_card, "field 'listCard'", RecyclerView.class);
        target.txtCardName = Utils.findRequiredViewAsType(source, R.id.txt_card_name, "field 'txtCardName'", TextView.class);
        // A missing btn_add_card throws here, with a message naming the addCard method.
        view = Utils.findRequiredView(source, R.id.btn_add_card, "method 'addCard'");
        viewBtnAddCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addCard();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listCard = null;
        target.txtCardName = null;

        // Removing the listener releases the activity captured by the anonymous class.
        viewBtnAddCard.setOnClickListener(null);
        viewBtnAddCard = null;
    }
}
