/*
 * Callbacks for the activity goods list: activity description and page link, refresh end, and spec
 * selection.
 */
package com.velritia.rrdcustomize.goods.view.Iview;

import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;

/**
 * 活动凑单商品列表
 */
public interface IAddGoodsView extends IBaseViewForList {

    void onGetActivityInfo(String discription, String activityUrl);

    void onRefreshComplete();

    void showGoodsSKU(String jsonProduct, String isSku);
}
