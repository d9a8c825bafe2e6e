/*
 * Binds WithdrawActivity's annotated fields and click handlers to views under a given root. Each
 * field is found by id with a required-view lookup and a type cast. The four clickable views get
 * debouncing listeners that call withdraw, setTvSendCode, onClickCard and onClickAgreement. Those
 * clickable views are kept in fields so unbind can detach their listeners; unbind also nulls every
 * bound field on the activity and works only once.
 */
package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.ClearEditText;
import com.facebook.drawee.view.SimpleDraweeView;

public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private WithdrawActivity target;

    /**
     * Kept only so unbind can remove the click listeners registered on these views.
     */
    private View view2131492944;
    private View view2131493481;
    private View view2131493231;
    private View view2131493450;

    /**
     * Uses the window's decor view as the root, so it must run after the activity's content view
     * is set, or the required lookups fail.
     */
    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        target.imgCard = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'imgCard'", SimpleDraweeView.class);
        target.txtCardName = Utils.findRequiredViewAsType(source, R.id.txt_card_name, "field 'txtCardName'", TextView.class);
        target.edtAmount = Utils.findRequiredViewAsType(source, R.id.edt_amount, "field 'edtAmount'", ClearEditText.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // btn_withdraw is both a field and a click target, so one lookup serves both: castView
        // types the field and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'withdraw'");
        target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
        view2131492944 = view;
        // Debounces rapid taps on top of the AppTools.isFastDoubleClick check inside each handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.withdraw();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'setTvSendCode'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        view2131493481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setTvSendCode();
            }
        });
        target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.viewVerifyCode = Utils.findRequiredView(source, R.id.ll_verify_code, "field 'viewVerifyCode'");
        target.tvFeeTaxInfo = Utils.findRequiredViewAsType(source, R.id.txt_fee_tax_info, "field 'tvFeeTaxInfo'", TextView.class);
        target.tvWithdrawMinMoney = Utils.findRequiredViewAsType(source, R.id.txt_withdraw_min_amount, "field 'tvWithdrawMinMoney'", TextView.class);
        target.viewAgreement = Utils.findRequiredView(source, R.id.ll_hemo_agreement, "field 'viewAgreement'");
        target.checkAgreement = Utils.findRequiredViewAsType(source, R.id.check_agreement, "field 'checkAgreement'", CheckBox.class);
        // ll_current_card and tv_agreement have click methods but no fields, so they are only
        // found and given listeners.
        view = Utils.findRequiredView(source, R.id.ll_current_card, "method 'onClickCard'");
        view2131493231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCard();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClickAgreement'");
        view2131493450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAgreement();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgCard = null;
        target.txtCardName = null;
        target.edtAmount = null;
        target.llContent = null;
        target.btnWithdraw = null;
        target.tvSendCode = null;
        target.tvBindPhone = null;
        target.etCode = null;
        target.viewVerifyCode = null;
        target.tvFeeTaxInfo = null;
        target.tvWithdrawMinMoney = null;
        target.viewAgreement = null;
        target.checkAgreement = null;

        // Detaching the listeners drops their captured reference to the activity, so the views no
        // longer hold it.
        view2131492944.setOnClickListener(null);
        view2131492944 = null;
        view2131493481.setOnClickListener(null);
        view2131493481 = null;
        view2131493231.setOnClickListener(null);
        view2131493231 = null;
        view2131493450.setOnClickListener(null);
        view2131493450 = null;
    }
}
