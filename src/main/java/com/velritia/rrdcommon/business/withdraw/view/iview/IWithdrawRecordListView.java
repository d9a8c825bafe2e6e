/*
 * View callbacks for the withdrawal record list: a loaded list or a failure, each with the
 * request's loadType, and onReqComplete for a finished request.
 */
package com.velritia.rrdcommon.business.withdraw.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawRecordBean;

import java.util.List;

public interface IWithdrawRecordListView extends IBaseView {

    void onGetWithdrawRecordList(List<WithdrawRecordBean> beanList, int loadType);

    void onGetWithdrawRecordFail(int loadType, int code, String message);

    void onReqComplete();
}
