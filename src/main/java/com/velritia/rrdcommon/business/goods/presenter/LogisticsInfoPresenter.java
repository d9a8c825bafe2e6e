/*
 * Fetches logistics info for an order and passes it to ILogisticsInfoView as a LogisticsBean, or
 * reports a failure. getLogisticsInfo sends a single request. Its success callback tells apart
 * three cases, each with its own view call: a zero errcode with data, a zero errcode without data,
 * and a non-zero errcode. onStart and onStop do nothing, so no progress HUD is shown from here.
 */
package com.velritia.rrdcommon.business.goods.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.goods.model.LogisticsBean;
import com.velritia.rrdcommon.business.goods.view.iview.ILogisticsInfoView;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.ErrorHintView;

public class LogisticsInfoPresenter extends BasePresenter<ILogisticsInfoView> {

    private BaseAccountBiz accountBiz;

    public LogisticsInfoPresenter() {
        accountBiz = new BaseAccountBiz();
    }

    /**
     * 获取物流信息的
     *
     * @param orderNo    订单 id
     */
    public void getLogisticsInfo(String orderNo) {

        accountBiz.getLogisticsInfo(orderNo, new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject response) {
                String errCode = response.getString("errcode");

                // A non-zero code is reported to the view with the server's code and message.
                if ("0".equals(errCode)) {

                    JSONObject data = response.getJSONObject("data");
                    if (data != null) {

                        // The data object is mapped field by field onto LogisticsBean.
                        LogisticsBean goodsInfo = JSON.toJavaObject(data, LogisticsBean.class);

                        //通知view层获取物流信息成功
                        if (getView() != null) {
                            getView().onGetSuccess(goodsInfo);
                        }
                    } else if (getView() != null) {
                        // A success without a data object is treated as empty and reported with
                        // CODE_NO_DATA.
                        getView().onGetFail(ErrorHintView.CODE_NO_DATA, "暂无数据");
                    }
                } else if (getView() != null) {
                    // errcode is read a second time, this time as an int, so the view gets the
                    // numeric server code together with errmsg.
                    getView().onGetFail(response.getIntValue("errcode"), response.getString("errmsg"));
                }


            }

            @Override
            public void onFail(int errCode, String errMsg) {

                if (getView() != null) {
                    // A transport failure reports CODE_NO_DATA instead of the errCode it received,
                    // so the message is kept but the code is not.
                    getView().onGetFail(ErrorHintView.CODE_NO_DATA, errMsg);
                }
            }

            @Override
            public void onStop() {

            }
        });
    }
}
