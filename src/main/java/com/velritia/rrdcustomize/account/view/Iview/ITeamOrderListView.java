package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.account.model.TeamOrderBean;

import java.util.List;

/**
 * 团队订单: a page of orders (loadType 0 refresh, 1 load more), a failure, the end of a load.
 */
public interface ITeamOrderListView extends IBaseView {

    /**
     * loadType 0 means a refresh that replaces the list; 1 means the next page is loaded.
     */
    void onGetOrderList(List<TeamOrderBean> orderBeanList, int loadType);

    void getOrderFail(int loadType, int code, String message);

    void onReqComplete();
}
