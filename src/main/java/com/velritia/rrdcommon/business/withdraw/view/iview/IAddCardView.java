/*
 * View callbacks for adding a bank card: the bank list with a list of card names, and the success,
 * failure or progress of picture uploads, each tagged by the which string.
 */
package com.velritia.rrdcommon.business.withdraw.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.withdraw.model.BankBean;

import java.util.List;

public interface IAddCardView extends IBaseView {

    void onGetBankList(List<BankBean> bankList, List<String> cardNameList);

    void onUploadSuccess(String which, String url);

    void onUploadFail(String which);

    void onUpdateUploadProgress(String which, double percent);
}
