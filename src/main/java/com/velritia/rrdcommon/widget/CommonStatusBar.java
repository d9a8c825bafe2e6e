/*
 * Makes the activity's status bar transparent and lets the layout draw under it. It then turns the
 * light-status-bar flag on or off, so the icons come out dark or light.
 */
package com.velritia.rrdcommon.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * A see-through status bar over the screen's own top colour, with dark or light icons.
 */
public class CommonStatusBar {

    public static void setStatusBarByTransparent(Activity activity) {
        setStatusBarByTransparent(activity, true);
    }

    public static void setStatusBarByTransparent(Activity activity, boolean darkIcons) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // The existing flags are OR-ed in so other system UI settings survive; LAYOUT_FULLSCREEN
        // with LAYOUT_STABLE lets content start at the very top of the window.
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
