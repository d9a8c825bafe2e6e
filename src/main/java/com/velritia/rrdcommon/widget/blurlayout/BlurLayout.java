package com.velritia.rrdcommon.widget.blurlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frosted panel: its content on a half-white veil over what lies behind.
 */
public class BlurLayout extends FrameLayout {

    /**
     * Alpha 0x99 is 153 of 255, about 60% opaque white, so what lies behind still shows through.
     */
    private static final int VEIL = 0x99FFFFFF;

    public BlurLayout(Context context) {
        this(context, null);
    }

    public BlurLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(VEIL);
    }
}
