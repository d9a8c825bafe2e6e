/*
 * Callbacks for the balance screen: its type options, the balance text, pages of balance records
 * with a refresh flag, the withdraw methods as one string, and failures carrying a code and a
 * message.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.widget.window.TypeBean;
import com.velritia.rrdcustomize.account.model.Balance;

import java.util.List;

public interface IBalanceView extends IBaseView {

    void onGetBalanceType(List<TypeBean> typeBeanList);

    void onGetBalance(String balance);

    void onGetBalanceList(boolean isRefresh, List<Balance> balanceList);

    void onGetBalanceFail(boolean isRefresh, int errCode, String errMsg);

    void onWithdrawMethodList(String methods);

    void onWithdrawMethodListFail(int errCode, String errMsg);
}
