/*
 * An image view that records the screen coordinates of each touch down and fades itself in and out
 * over 300 ms. Both fades first cancel the running one, so an earlier fade-out's end action cannot
 * hide the view after a later show.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 浮在页面上的图片入口（如礼包），淡入淡出地显示和隐藏，并记下最后一次点击的屏幕坐标。
 */
public class FloatingImageView extends AppCompatImageView {
    private static final long ANIM_DURATION = 300;

    /**
     * Both stay -1 until the first touch down.
     */
    private float clickRawX = -1;
    private float clickRawY = -1;

    public FloatingImageView(Context context) {
        super(context);
    }

    public FloatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickRawX = event.getRawX();
            clickRawY = event.getRawY();
        }
        // Passing the event on to super keeps normal click handling.
        return super.onTouchEvent(event);
    }

    public float getClickRawX() {
        return clickRawX;
    }

    public float getClickRawY() {
        return clickRawY;
    }

    public void showWithAnim() {
        animate().cancel();
        if (getVisibility() != View.VISIBLE) {
            // Starts from alpha 0 only when hidden; a view that is already visible fades up from
            // its current alpha.
            setAlpha(0f);
            setVisibility(View.VISIBLE);
        }
        animate().alpha(1f).setDuration(ANIM_DURATION).start();
    }

    public void dismissWithAnim() {
        animate().cancel();
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        animate().alpha(0f).setDuration(ANIM_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
            }
        }).start();
    }
}
