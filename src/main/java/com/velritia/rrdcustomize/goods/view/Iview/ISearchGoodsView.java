/*
 * Search list callbacks beyond the base list view: refresh completion and showing a spec picker.
 */
package com.velritia.rrdcustomize.goods.view.Iview;

import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;

/**
 * 商品搜索 / 全部商品 / 新品列表
 */
public interface ISearchGoodsView extends IBaseViewForList {

    void onRefreshComplete();

    void showGoodsSKU(String jsonProduct, String isSku);
}
