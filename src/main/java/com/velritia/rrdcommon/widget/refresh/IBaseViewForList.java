package com.velritia.rrdcommon.widget.refresh;

import android.view.View;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A screen with a paged list: its pull-to-refresh layout, its adapter, where the error hint goes,
 * and how it loads the first page (refreshList) and the next (loadList).
 */
public interface IBaseViewForList extends IBaseView {

    View getErrorHintParent();

    SmartRefreshLayout getRefreshLayout();

    EZRecyclerView.EZAdapter getEzAdapter();

    /**
     * Runs on a pull. loadList runs on a push or auto load-more, once
     * SmartRefreshLayoutWrapper.setupRefreshAndLoadListener has been called.
     */
    void refreshList();

    void loadList();
}
