package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A list inside a scrolling page: it shows all its rows and leaves the vertical scrolling to the
 * page.
 */
public class NoVerticallyScrollManager extends LinearLayoutManager {

    /**
     * Layout is never reversed; orientation is LinearLayoutManager's HORIZONTAL or VERTICAL.
     */
    public NoVerticallyScrollManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
