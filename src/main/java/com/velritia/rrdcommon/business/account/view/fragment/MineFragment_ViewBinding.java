/*
 * Connects MineFragment to its inflated layout. The constructor finds each view by R.id in the
 * source view, casts it to its field's type and assigns it to the fragment's package-private
 * fields. It also attaches click listeners that call the fragment's handler methods. Every view
 * that carries a listener is kept in a private field so that unbind can detach it. unbind clears
 * the fragment's fields and listeners, and a second call throws, so the fragment's bound fields
 * hold views only between construction and unbind.
 */
package com.velritia.rrdcommon.business.account.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.facebook.drawee.view.SimpleDraweeView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; a null value marks the binding as already cleared.
     */
    private MineFragment target;

    /**
     * Each of these fields keeps a clickable view so unbind can remove its listener; views bound
     * only to a field, with no click method, are not stored here.
     */
    private View viewImgAccountHead;
    private View viewTxtName;
    private View viewTxtUserType;
    private View viewTxtSign;
    private View viewLlSugar;
    private View viewTxtSettings;
    private View viewLlBalance;
    private View viewLlIntegral;
    private View viewLlCards;
    private View viewTxtAllOrder;
    private View viewLlWaitPay;
    private View viewLlWaitSend;
    private View viewLlWaitAccept;
    private View viewLlComplete;
    private View viewLlPayback;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // The avatar, name and user-type views each bind both a field and a click, and all three
        // share the toVipCard handler.
        view = Utils.findRequiredView(source, R.id.img_account_head, "field 'imgAccountHead' and method 'toVipCard'");
        target.imgAccountHead = Utils.castView(view, R.id.img_account_head, "field 'imgAccountHead'", SimpleDraweeView.class);
        viewImgAccountHead = view;
        // Handlers extend DebouncingOnClickListener and put their work in doClick, which filters
        // rapid repeat clicks; the fragment's handlers add their own fast-double-click check on
        // top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toVipCard();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_name, "field 'txtName' and method 'toVipCard'");
        target.txtName = Utils.castView(view, R.id.txt_name, "field 'txtName'", TextView.class);
        viewTxtName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toVipCard();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_user_type, "field 'txtUserType' and method 'toVipCard'");
        target.txtUserType = Utils.castView(view, R.id.txt_user_type, "field 'txtUserType'", TextView.class);
        viewTxtUserType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toVipCard();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_sign, "field 'txtSign' and method 'toSign'");
        target.txtSign = Utils.castView(view, R.id.txt_sign, "field 'txtSign'", TextView.class);
        viewTxtSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSign();
            }
        });
        // Views with no click method are found and cast in one call and are not kept for unbind,
        // since they have no listener to remove.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
        target.txtWaitPay = Utils.findRequiredViewAsType(source, R.id.txt_wait_pay, "field 'txtWaitPay'", TextView.class);
        target.txtWaitSend = Utils.findRequiredViewAsType(source, R.id.txt_wait_send, "field 'txtWaitSend'", TextView.class);
        target.txtWaitAccept = Utils.findRequiredViewAsType(source, R.id.txt_wait_accept, "field 'txtWaitAccept'", TextView.class);
        target.txtWaitComplete = Utils.findRequiredViewAsType(source, R.id.txt_complete, "field 'txtWaitComplete'", TextView.class);
        target.txtRefund = Utils.findRequiredViewAsType(source, R.id.txt_payback, "field 'txtRefund'", TextView.class);
        target.funList = Utils.findRequiredViewAsType(source, R.id.list_func, "field 'funList'", RecyclerView.class);
        target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
        target.txtIntegral = Utils.findRequiredViewAsType(source, R.id.txt_integral, "field 'txtIntegral'", TextView.class);
        target.txtVoucher = Utils.findRequiredViewAsType(source, R.id.txt_voucher, "field 'txtVoucher'", TextView.class);
        target.activityList = Utils.findRequiredViewAsType(source, R.id.list_activity, "field 'activityList'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.ll_sugar, "field 'llSugar' and method 'toSugar'");
        // llSugar is declared as a plain View, so it is assigned without a cast.
        target.llSugar = view;
        viewLlSugar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSugar();
            }
        });
        target.tvSugar = Utils.findRequiredViewAsType(source, R.id.txt_sugar, "field 'tvSugar'", TextView.class);
        // A method-only binding: this view is not stored on the fragment, only here for later
        // listener removal.
        view = Utils.findRequiredView(source, R.id.txt_settings, "method 'toSettings'");
        viewTxtSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSettings();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_balance, "method 'toBalance'");
        viewLlBalance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBalance();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_integral, "method 'toIntegral'");
        viewLlIntegral = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toIntegral();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cards, "method 'toCards'");
        viewLlCards = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCards();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_all_order, "method 'onViewClicked'");
        viewTxtAllOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is forwarded so onViewClicked can branch on its id; the same
                // forwarding is repeated for all six order views.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wait_pay, "method 'onViewClicked'");
        viewLlWaitPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wait_send, "method 'onViewClicked'");
        viewLlWaitSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wait_accept, "method 'onViewClicked'");
        viewLlWaitAccept = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_complete, "method 'onViewClicked'");
        viewLlComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_payback, "method 'onViewClicked'");
        viewLlPayback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local and nulls the field before any cleanup, so a repeat call
        // reaches the exception instead of clearing twice.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the view hierarchy; from here on, any use of these
        // fields in MineFragment sees null.
        target.imgAccountHead = null;
        target.txtName = null;
        target.txtUserType = null;
        target.txtSign = null;
        target.refreshLayout = null;
        target.txtWaitPay = null;
        target.txtWaitSend = null;
        target.txtWaitAccept = null;
        target.txtWaitComplete = null;
        target.txtRefund = null;
        target.funList = null;
        target.txtBalance = null;
        target.txtIntegral = null;
        target.txtVoucher = null;
        target.activityList = null;
        target.scrollView = null;
        target.llSugar = null;
        target.tvSugar = null;

        // Each anonymous listener captures the fragment as target, so removing the listeners also
        // releases the fragment from the views before the references are dropped.
        viewImgAccountHead.setOnClickListener(null);
        viewImgAccountHead = null;
        viewTxtName.setOnClickListener(null);
        viewTxtName = null;
        viewTxtUserType.setOnClickListener(null);
        viewTxtUserType = null;
        viewTxtSign.setOnClickListener(null);
        viewTxtSign = null;
        viewLlSugar.setOnClickListener(null);
        viewLlSugar = null;
        viewTxtSettings.setOnClickListener(null);
        viewTxtSettings = null;
        viewLlBalance.setOnClickListener(null);
        viewLlBalance = null;
        viewLlIntegral.setOnClickListener(null);
        viewLlIntegral = null;
        viewLlCards.setOnClickListener(null);
        viewLlCards = null;
        viewTxtAllOrder.setOnClickListener(null);
        viewTxtAllOrder = null;
        viewLlWaitPay.setOnClickListener(null);
        viewLlWaitPay = null;
        viewLlWaitSend.setOnClickListener(null);
        viewLlWaitSend = null;
        viewLlWaitAccept.setOnClickListener(null);
        viewLlWaitAccept = null;
        viewLlComplete.setOnClickListener(null);
        viewLlComplete = null;
        viewLlPayback.setOnClickListener(null);
        viewLlPayback = null;
    }
}
