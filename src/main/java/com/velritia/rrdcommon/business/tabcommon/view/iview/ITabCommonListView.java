package com.velritia.rrdcommon.business.tabcommon.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;

import java.util.List;

/**
 * A paged list page of a tab, as TabCommonListPresenter drives it.
 *
 * @param <V> the item bean
 */
public interface ITabCommonListView<V> extends IBaseView {

    /**
     * loadType tells the view whether to replace the list or append the page.
     */
    void onGetOrderList(List<V> list, int loadType);

    /**
     * loadType tells which kind of load failed.
     */
    void getOrderFail(int loadType, int errorCode, String msg);

    void onReqComplete();
}
