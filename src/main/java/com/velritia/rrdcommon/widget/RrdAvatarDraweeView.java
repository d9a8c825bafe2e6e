/*
 * A Fresco drawee view that always rounds its image to a circle.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A round avatar picture, loaded by Fresco.
 */
public class RrdAvatarDraweeView extends SimpleDraweeView {

    public RrdAvatarDraweeView(Context context) {
        this(context, null);
    }

    public RrdAvatarDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after the superclass builds the hierarchy from the attributes, so it replaces any
        // rounding given in XML.
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }
}
