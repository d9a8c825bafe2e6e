/*
 * Butter Knife view binding for RemindMessageFragment. The constructor looks up the refresh
 * layout, recycler view and container by ID, checks each one's type and stores it in the fragment.
 * unbind nulls those fields and the stored target, and a repeated call throws.
 */
package com.velritia.rrdcustomize.message.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class RemindMessageFragment_ViewBinding implements Unbinder {

    private RemindMessageFragment target;

    @UiThread
    public RemindMessageFragment_ViewBinding(RemindMessageFragment target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing from the layout or the view has the wrong class.
        target.flRefresh = Utils.findRequiredViewAsType(source, R.id.fl_refresh, "field 'flRefresh'", SmartRefreshLayoutWrapper.class);
        target.rvRemindMessage = Utils.findRequiredViewAsType(source, R.id.rv_remind_message, "field 'rvRemindMessage'", EZRecyclerView.class);
        target.flRemindMessage =  Utils.findRequiredViewAsType(source, R.id.fl_remind_message, "field 'flRemindMessage'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RemindMessageFragment target = this.target;
        // Clearing target before the fields is what makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flRefresh = null;
        target.rvRemindMessage = null;
        target.flRemindMessage = null;

    }
}
