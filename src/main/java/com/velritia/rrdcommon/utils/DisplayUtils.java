/*
 * Each value is read fresh from the application context's display metrics.
 */
package com.velritia.rrdcommon.utils;

import android.util.DisplayMetrics;
import android.view.View;

import com.velritia.rrdcommon.base.app.App;

/**
 * Screen sizes and dp conversion.
 */
public class DisplayUtils {

    private static DisplayMetrics metrics() {
        return App.getContext().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3dp at density 1.5 is
        // 4.5, plus 0.5 gives 5.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getViewMeasuredHeight(View view) {
        // Width is capped at the screen width and height is unbounded, giving the natural wrapped
        // height.
        view.measure(View.MeasureSpec.makeMeasureSpec(getScreenWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }
}
