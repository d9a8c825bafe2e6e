/*
 * Fills the activity's list and refresh-layout fields by looking up their ids in a root view, and
 * clears both fields on unbind. The one-argument constructor uses the activity window's decor view
 * as that root.
 */
package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;

public class WithdrawRecordListActivity_ViewBinding implements Unbinder {
    private WithdrawRecordListActivity target;

    @UiThread
    public WithdrawRecordListActivity_ViewBinding(WithdrawRecordListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawRecordListActivity_ViewBinding(WithdrawRecordListActivity target, View source) {
        this.target = target;

        // The quoted field name appears in the exception thrown when the id is missing or the view
        // has a different type.
        target.listWithdrawRecord = Utils.findRequiredViewAsType(source, R.id.list_withdraw_record, "field 'listWithdrawRecord'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawRecordListActivity target = this.target;
        // unbind works only once. A second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so a repeated call is caught by the
        // check above.
        this.target = null;

        target.listWithdrawRecord = null;
        target.refreshLayout = null;
    }
}
