package com.velritia.rrdcommon.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Short show/hide animations for panels: a fade and a vertical slide, 300 ms, keeping the end
 * state.
 */
public class AnimationUtils {

    private static final long DURATION = 300;

    public static Animation createAlphaAnimation(float fromAlpha, float toAlpha) {
        Animation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(DURATION);
        // The last frame stays drawn after the end. The view's real position and visibility do not
        // change.
        animation.setFillAfter(true);
        return animation;
    }

    /** Slides from fromY to toY pixels below the view's place. */
    public static Animation createTranslateAnimation(int fromY, int toY) {
        // Offsets are in pixels. For example, (height, 0) slides the view up into place from one
        // height below.
        Animation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(DURATION);
        animation.setFillAfter(true);
        return animation;
    }
}
