/*
 * The constructor styles the badge as white 10sp text on a red rounded background at least 16dp
 * wide. setTargetView moves the badge into a FrameLayout over the target, and setBadgeCount sets
 * its text.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.utils.AppTools;

/**
 * A small red count badge drawn over the top right corner of a target view.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        // END|TOP gravity takes effect only inside a FrameLayout, which setTargetView always
        // supplies.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        setLayoutParams(params);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // Padding is horizontal only, so the height comes from the text.
        int padding = AppTools.dp2Px(context, 4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(AppTools.dp2Px(context, 16));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(AppTools.dp2Px(context, 8));
        background.setColor(AppTools.getColor(R.color.red));
        setBackground(background);
    }

    /**
     * Puts the badge over the target: into the target's FrameLayout parent, or else into a
     * FrameLayout that takes the target's place in its parent.
     */
    public void setTargetView(View target) {
        // The badge leaves its old parent first, since a view with a parent cannot be added again.
        // This allows retargeting.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A null target, or one without a parent, leaves the badge detached.
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            // Added as the last child, the badge is drawn above the target.
            parent.addView(this);
        } else {
            // The container takes the target's index and layout params, so the parent lays it out
            // where the target was. Later calls find the FrameLayout and add the badge directly.
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            parent.addView(container, index, target.getLayoutParams());
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container.addView(this);
        }
    }

    public void setBadgeCount(int count) {
        // Every int is shown as is, including 0 and negatives.
        setText(String.valueOf(count));
    }
}
