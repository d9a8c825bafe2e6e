/*
 * Connects BuyVipCardActivity's annotated views to its layout and routes taps on the pay button to
 * payCard through a debouncing listener. The constructor fills the activity's list, button and
 * content fields from source. unbind nulls those fields, removes the pay button's listener and may
 * run only once.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class BuyVipCardActivity_ViewBinding implements Unbinder {
    private BuyVipCardActivity target;

    private View view2131755268;

    @UiThread
    public BuyVipCardActivity_ViewBinding(BuyVipCardActivity target) {
        // Searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyVipCardActivity_ViewBinding(final BuyVipCardActivity target, View source) {
        this.target = target;

        View view;
        target.mCardTimeList = Utils.findRequiredViewAsType(source, R.id.list_card_time, "field 'mCardTimeList'", RecyclerView.class);
        target.mCardTypeList = Utils.findRequiredViewAsType(source, R.id.list_card_type, "field 'mCardTypeList'", RecyclerView.class);
        target.mPayTypeList = Utils.findRequiredViewAsType(source, R.id.list_pay_type, "field 'mPayTypeList'", RecyclerView.class);
        // btn_pay is both a field and a click target, so it is looked up once, cast for btnPay and
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'payCard'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
        view2131755268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.payCard();
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'llContent'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyVipCardActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardTimeList = null;
        target.mCardTypeList = null;
        target.mPayTypeList = null;
        target.btnPay = null;
        target.llContent = null;

        // Removing the listener releases the button's reference to the activity.
        view2131755268.setOnClickListener(null);
        view2131755268 = null;
    }
}
