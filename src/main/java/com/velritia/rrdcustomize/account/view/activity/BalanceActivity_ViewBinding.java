/*
 * Connects BalanceActivity's annotated fields and click handlers to the views in its layout. The
 * constructor looks up each id under source, casts it, stores it into the activity's field, and
 * attaches a DebouncingOnClickListener that forwards to the matching handler. Each clicked view is
 * also kept here so unbind can detach its listener. unbind clears the activity fields and
 * listeners and may run only once.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class BalanceActivity_ViewBinding implements Unbinder {
    private BalanceActivity target;

    /**
     * Each field keeps the clicked view for one click binding, so unbind can remove its listener.
     */
    private View view2131755248;
    private View view2131755241;
    private View view2131755250;
    private View view2131755246;

    @UiThread
    public BalanceActivity_ViewBinding(BalanceActivity target) {
        // Uses the window's decor view, so every view in the activity's window is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
        this.target = target;

        View view;
        target.mTxtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'mTxtBalance'", TextView.class);
        // txt_balance_type is both a field and a click target, so it is looked up once, cast for
        // the field and reused for the listener. The description string appears in the exception
        // if the id is absent.
        view = Utils.findRequiredView(source, R.id.txt_balance_type, "field 'mTxtBalanceType' and method 'selectBalanceType'");
        target.mTxtBalanceType = Utils.castView(view, R.id.txt_balance_type, "field 'mTxtBalanceType'", TextView.class);
        view2131755248 = view;
        // The debouncing listener filters out rapid repeated clicks before calling the activity's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectBalanceType();
            }
        });
        target.mBalanceList = Utils.findRequiredViewAsType(source, R.id.list_balance, "field 'mBalanceList'", RecyclerView.class);
        target.mImageType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'mImageType'", ImageView.class);
        target.mLLBalanceType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLLBalanceType'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
        target.viewErrParent = Utils.findRequiredViewAsType(source, R.id.view_err_parent, "field 'viewErrParent'", FrameLayout.class);
        // left_icon, btn_withdraw_record and btn_withdraw have only click bindings, so no activity
        // field is assigned for them.
        view = Utils.findRequiredView(source, R.id.left_icon, "method 'onLeftClick'");
        view2131755241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_withdraw_record, "method 'toWithdrawRecord'");
        view2131755250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toWithdrawRecord();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'toWithdraw'");
        view2131755246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toWithdraw();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BalanceActivity target = this.target;
        // Clearing target first makes a second unbind throw IllegalStateException instead of
        // touching already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtBalance = null;
        target.mTxtBalanceType = null;
        target.mBalanceList = null;
        target.mImageType = null;
        target.mLLBalanceType = null;
        target.refreshLayout = null;
        target.viewErrParent = null;

        // Removing each listener drops the view's reference to the activity held through the
        // anonymous listener.
        view2131755248.setOnClickListener(null);
        view2131755248 = null;
        view2131755241.setOnClickListener(null);
        view2131755241 = null;
        view2131755250.setOnClickListener(null);
        view2131755250 = null;
        view2131755246.setOnClickListener(null);
        view2131755246 = null;
    }
}
