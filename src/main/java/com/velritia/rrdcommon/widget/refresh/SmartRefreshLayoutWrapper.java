package com.velritia.rrdcommon.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The app's pull-to-refresh layout: a pull loads the list's first page, a push its next page.
 */
public class SmartRefreshLayoutWrapper extends SmartRefreshLayout {

    public SmartRefreshLayoutWrapper(Context context) {
        super(context);
    }

    public SmartRefreshLayoutWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * For a list under a dark header: the pull indicator in white. The layout draws no indicator
     * of its own, so there is nothing to recolour.
     */
    public void useWhiteStyle() {
    }

    /** For a list on a light page: the pull indicator in gray (nothing to recolour, as above). */
    public void useGrayStyle() {
    }

    /** The white indicator over a transparent header (nothing to recolour, as above). */
    public void useWhiteStyleTransparent() {
    }

    /**
     * Sets both listeners, replacing any set earlier. refreshList and loadList run on every pull
     * and push, including autoLoadmore from EZAdapter.enableLoadMore. Both listeners hold the view
     * for as long as the layout keeps them.
     */
    public void setupRefreshAndLoadListener(final IBaseViewForList view) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                view.refreshList();
            }
        });
        setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                view.loadList();
            }
        });
    }
}
