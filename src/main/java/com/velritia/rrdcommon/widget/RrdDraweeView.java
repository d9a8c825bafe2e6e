/*
 * A plain Fresco SimpleDraweeView subclass that adds only the two constructors used for inflation.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A picture from an address, loaded by Fresco.
 */
public class RrdDraweeView extends SimpleDraweeView {

    public RrdDraweeView(Context context) {
        super(context);
    }

    public RrdDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
