/*
 * One callback hands the detail screen a ShareBean when sharing data arrives.
 */
package com.velritia.rrdcustomize.goods.view.Iview;

import com.velritia.rrdcommon.base.model.ShareBean;
import com.velritia.rrdcommon.base.view.intf.IBaseView;

/**
 * 商品详情页的分享信息
 */
public interface IGoodsDetailsView extends IBaseView {

    void onGetShareInfo(ShareBean shareBean);
}
