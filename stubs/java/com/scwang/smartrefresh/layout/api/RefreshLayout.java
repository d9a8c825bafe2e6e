// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout: the members the app calls on it.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    ViewGroup getLayout();

    void finishRefresh();
}
