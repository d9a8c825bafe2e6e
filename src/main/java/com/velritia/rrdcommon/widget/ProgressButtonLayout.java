package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Holds a button; while a request runs the button gives way to a spinner. On success a cover
 * grows over the window before the callback goes on to the next screen.
 */
public class ProgressButtonLayout extends FrameLayout {

    public interface CoverCallback {
        void onCovered();
    }

    private ProgressBar mProgressBar;

    public ProgressButtonLayout(Context context) {
        super(context);
    }

    public ProgressButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The spinner is created once, on first use, and centred.
     */
    public void showProgress() {
        if (mProgressBar == null) {
            mProgressBar = new ProgressBar(getContext());
            addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    android.view.Gravity.CENTER));
        }
        setButtonsVisible(false);
        mProgressBar.setVisibility(VISIBLE);
    }

    /**
     * Before any showProgress this only makes the children visible.
     */
    public void hideProgress() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(GONE);
        }
        setButtonsVisible(true);
    }

    private void setButtonsVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mProgressBar) {
                // INVISIBLE, not GONE, so the layout keeps the button's size while the spinner
                // shows.
                child.setVisibility(visible ? VISIBLE : INVISIBLE);
            }
        }
    }

    /**
     * Grows a cover from this layout over the given window view, then calls back.
     */
    public void showCover(View decorView, final CoverCallback callback) {
        // Without a view group to cover, the callback runs at once.
        if (!(decorView instanceof ViewGroup)) {
            callback.onCovered();
            return;
        }
        final View cover = new View(getContext());
        cover.setBackgroundColor(Color.WHITE);
        // The cover fades from transparent to white over 300ms, and the callback runs once it is
        // opaque. The cover stays on the window.
        cover.setAlpha(0f);
        ((ViewGroup) decorView).addView(cover, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cover.animate().alpha(1f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                callback.onCovered();
            }
        }).start();
    }
}
