/*
 * Binds ClipImageActivity's clip layout field and forwards taps on right_text to
 * onRightBtnOfNavigationBarClick through a debouncing listener. The right_text view is kept so
 * unbind can remove its listener. unbind then nulls the field and may run only once.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.clipView.ClipImageLayout;
import com.velritia.rrdcustomize.R;

public class ClipImageActivity_ViewBinding implements Unbinder {
    private ClipImageActivity target;

    private View view2131755289;

    @UiThread
    public ClipImageActivity_ViewBinding(ClipImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClipImageActivity_ViewBinding(final ClipImageActivity target, View source) {
        this.target = target;

        View view;
        target.mClipImageLayout = Utils.findRequiredViewAsType(source, R.id.clipImageLayout, "field 'mClipImageLayout'", ClipImageLayout.class);
        // right_text has only a click binding, so no field of the activity is assigned for it.
        view = Utils.findRequiredView(source, R.id.right_text, "method 'onRightBtnOfNavigationBarClick'");
        view2131755289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightBtnOfNavigationBarClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClipImageActivity target = this.target;
        // Throws on a second call, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClipImageLayout = null;

        view2131755289.setOnClickListener(null);
        view2131755289 = null;
    }
}
