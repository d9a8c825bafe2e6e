package com.velritia.rrdcommon.business.account.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.SugarBean;
import com.velritia.rrdcommon.business.account.model.SugarItem;

import java.util.List;

/**
 * The sugar points screen: balance with its types, and the paged history.
 */
public interface ISugarView extends IBaseView {

    void onGetSugarInfo(SugarBean sugarBean);

    /**
     * isRefresh tells a first page from a further one, to match SugarListAdapter's setData and
     * addData.
     */
    void onGetSugarList(boolean isRefresh, List<SugarItem> sugarItemList);

    void onGetSugarListFail(boolean isRefresh, int errCode, String errMsg);

    void onReqComplete();
}
