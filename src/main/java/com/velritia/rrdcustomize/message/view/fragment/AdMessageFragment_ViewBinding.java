/*
 * Butter Knife view binding for AdMessageFragment. The constructor finds four required views in
 * the inflated layout and assigns them to the fragment's fields. unbind clears those fields and
 * drops the fragment reference, so it can run only once per binding.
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

public class AdMessageFragment_ViewBinding implements Unbinder {

    private AdMessageFragment target;

    @UiThread
    public AdMessageFragment_ViewBinding(AdMessageFragment target, View source) {
        this.target = target;

        // flErrorHint is kept as a plain View, so no type check is done. The other three lookups
        // also check that the view matches the field's class.
        target.flErrorHint = Utils.findRequiredView(source, R.id.fl_error_hint, "field 'flErrorHint'");
        target.flRefresh = Utils.findRequiredViewAsType(source, R.id.fl_refresh, "field 'flRefresh'", SmartRefreshLayoutWrapper.class);
        target.rvAdMessage = Utils.findRequiredViewAsType(source, R.id.rv_ad_message, "field 'rvAdMessage'", EZRecyclerView.class);
        target.flAdMessage =  Utils.findRequiredViewAsType(source, R.id.fl_ad_message, "field 'flAdMessage'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdMessageFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flErrorHint = null;
        target.flRefresh = null;
        target.rvAdMessage = null;
        target.flAdMessage = null;

    }
}
