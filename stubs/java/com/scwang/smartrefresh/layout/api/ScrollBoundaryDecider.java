// Stand-in for SmartRefreshLayout 1.0.x's ScrollBoundaryDecider: says whether a pull may start.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface ScrollBoundaryDecider {
    boolean canRefresh(View content);

    boolean canLoadmore(View content);
}
