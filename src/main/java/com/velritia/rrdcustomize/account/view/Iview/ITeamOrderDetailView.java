/*
 * The order's four header fields arrive as plain strings in one call, apart from its paged goods.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.account.model.Goods;

import java.util.List;

/**
 * 团队订单详情: the order's figures, its goods, or a failure.
 */
public interface ITeamOrderDetailView extends IBaseView {

    void onGetData(String income, String from, String date, String sn);

    void onGetGoodsList(boolean isRefresh, List<Goods> data);

    /**
     * isRefresh matches the flag given with the goods pages.
     */
    void onGetDataFail(boolean isRefresh, int errCode, String errMsg);
}
