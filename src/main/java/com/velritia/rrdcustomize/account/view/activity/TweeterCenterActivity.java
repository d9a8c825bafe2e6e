/*
 * Screen that only inflates activity_tweeter_center2 with a transparent status bar; it has no
 * presenter and no logic of its own beyond the layout.
 */
package com.velritia.rrdcustomize.account.view.activity;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcustomize.R;

public class TweeterCenterActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tweeter_center2;
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this);
    }
}
