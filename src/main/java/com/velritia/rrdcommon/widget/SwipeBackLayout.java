/*
 * A frame layout that takes over a rightward drag starting near its left edge and slides itself
 * with the finger. When the drag is released past a third of its width, it finishes the hosting
 * activity. onInterceptTouchEvent arms the gesture on the down event and claims the stream once
 * the drag passes touch slop; onTouchEvent then moves and ends it. downX doubles as the armed flag
 * and is -1 when idle.
 */
package com.velritia.rrdcommon.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a screen's content; a swipe from the left edge past a third of the width closes the
 * screen, while the gesture is enabled.
 */
public class SwipeBackLayout extends FrameLayout {

    private static final float EDGE_DP = 20;

    private boolean enableGesture = true;
    private float downX = -1;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The edge is 20 dp in view coordinates, for example 60 px at density 3. The raw
            // screen X is stored so later moves are compared in a single frame.
            downX = enableGesture && ev.getX() < EDGE_DP * getResources().getDisplayMetrics().density
                    ? ev.getRawX() : -1;
        } else if (downX >= 0 && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && ev.getRawX() - downX > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (downX < 0) {
            return super.onTouchEvent(event);
        }
        float dx = event.getRawX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Clamped at 0 so a drag back past the start point never moves the layout left.
                setTranslationX(Math.max(0, dx));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downX = -1;
                setTranslationX(0);
                // Translation is reset first. With a width of 1080, the finger must end more than
                // 360 px right of the down point, and only an UP, not a CANCEL, can finish.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f
                        && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
