/*
 * Loads the withdrawal record list in pages of 10 for IWithdrawRecordListView. The offset sent
 * counts records already received: REFRESH resets it to 0, and any other load type continues from
 * it. Results and failures are passed to the view tagged with the caller's loadType, and
 * onReqComplete follows from onStop.
 */
package com.velritia.rrdcommon.business.withdraw.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.goods.model.BaseGoodsBiz;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawRecordBean;
import com.velritia.rrdcommon.business.withdraw.view.iview.IWithdrawRecordListView;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.ErrorHintView;

import java.util.List;

public class WithdrawRecordListPresenter extends BasePresenter<IWithdrawRecordListView> {

    public final int REFRESH = 0;
    public final int LOAD_MORE = 1;
    public String state = "";
    /**
     * The offset counts records, not pages, and only handleResult advances it.
     */
    private int offset;

    private BaseGoodsBiz baseGoodsBiz = new BaseGoodsBiz();

    /**
     * 提现记录
     *
     * @param loadType
     */
    public void getWithdrawRecordList(final int loadType) {
        // Any loadType other than REFRESH, including LOAD_MORE, keeps the current offset.
        if (loadType == REFRESH) {
            offset = 0;
        }
        baseGoodsBiz.getWithdrawRecordList(String.valueOf(offset), "10",
                new Callback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        if (getView() != null) {
                            // errcode is read as an int here, so a non-zero value reaches the view
                            // as its failure code along with errmsg.
                            int code = response.getIntValue("errcode");
                            if (code == 0) {
                                JSONObject data = response.getJSONObject("data");
                                if (data != null) {
                                    handleResult(data, loadType);
                                }
                            } else {
                                String message = response.getString("errmsg");
                                getView().onGetWithdrawRecordFail(loadType, code, message);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        if (getView() != null) {
                            getView().onGetWithdrawRecordFail(loadType, errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onStop() {
                        if (getView() != null) {
                            getView().onReqComplete();
                        }
                    }
                });
    }

    /**
     * Trace: offset 0 and a full page of 10 give offset 10, and a following page of 3 gives 13. An
     * empty array reports CODE_NO_DATA and leaves the offset alone, so the next load-more asks for
     * the same position. An empty data string sends nothing to the view here.
     */
    private void handleResult(JSONObject data, int loadType) {
        String dataString = data.getString("data");
        if (StringUtil.isNotEmpty(dataString)) {
            List<WithdrawRecordBean> recordBeanList = JSON.parseArray(dataString, WithdrawRecordBean.class);
            if (recordBeanList != null && !recordBeanList.isEmpty()) {
                // The offset advances before the view receives the list, so a load started from
                // that callback uses the new position.
                offset += recordBeanList.size();
                getView().onGetWithdrawRecordList(recordBeanList, loadType);
            } else {
                getView().onGetWithdrawRecordFail(loadType, ErrorHintView.CODE_NO_DATA, "暂无相关数据");
            }
        }
    }


}
