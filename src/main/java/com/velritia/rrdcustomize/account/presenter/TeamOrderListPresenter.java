/*
 * Presenter for a paged team order list, filtered by a type and a state read from the launching
 * Bundle. getOrderList sends the current offset with a page size of 10, and handleResult parses
 * the reply and advances the offset by the number of orders received. A REFRESH resets the offset
 * to 0. Each outcome is reported to the view with its loadType, and onStop calls onReqComplete
 * while the view is attached.
 */
package com.velritia.rrdcustomize.account.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.TeamOrderBean;
import com.velritia.rrdcustomize.account.view.Iview.ITeamOrderListView;

import java.util.List;

public class TeamOrderListPresenter extends BasePresenter<ITeamOrderListView> {

    /**
     * Values for loadType. Any value other than REFRESH keeps the current offset and acts as a
     * load-more.
     */
    public final int REFRESH = 0;

    public final int LOAD_MORE = 1;

    /**
     * Filters sent with every request. They stay empty unless initParams reads them, and a missing
     * key also gives an empty string.
     */
    public String type = "";
    public String state = "";
    private int offset;
    private AccountBiz mOrderBiz = new AccountBiz();


    /**
     * Requests use whatever type and state hold when they are sent, so this should run before
     * getOrderList. A null Bundle keeps the previous values.
     */
    public void initParams(Bundle data) {
        if (data != null) {
            type = data.getString("order_type", "");
            state = data.getString("order_state", "");
        }
    }

    public void getOrderList(final int loadType) {
        if (loadType == REFRESH) {
            offset = 0;
        }
        mOrderBiz.getTeamOrderList(type, state, String.valueOf(offset), "10", new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (getView() != null) {
                    // errcode is read as an int here, so a non-zero code is passed straight to
                    // getOrderFail as the error code.
                    int code = jsonObject.getIntValue("errcode");
                    if (code == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null) {
                            handleResult(data, loadType);
                        } else {
                            getView().getOrderFail(loadType, ErrorHintView.CODE_NO_DATA, "暂无相关数据");
                        }
                    } else {
                        String message = jsonObject.getString("errmsg");
                        getView().getOrderFail(loadType, code, message);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (getView() != null) {
                    getView().getOrderFail(loadType, errorCode, errorMessage);
                }
            }

            @Override
            public void onStop() {
                // Runs after either outcome, giving the view one completion signal per request.
                if (getView() != null) {
                    getView().onReqComplete();
                }
            }
        });
    }

    /***
     * 解析订单数据
     *
     * @param data
     */
    private void handleResult(JSONObject data, int loadType) {
        String orderData = data.getString("data");
        // An empty data string calls neither getOrderFail nor onGetOrderList, so only
        // onReqComplete from onStop reaches the view.
        if (StringUtil.isNotEmpty(orderData)) {
            List<TeamOrderBean> orderList = JSON.parseArray(orderData, TeamOrderBean.class);
            if (orderList == null || orderList.isEmpty()) {
                getView().getOrderFail(loadType, ErrorHintView.CODE_NO_DATA, "暂无相关数据");
            } else {
                // Example: with offset 20 and 7 orders returned, the offset becomes 27 for the
                // next load-more.
                offset += orderList.size();
                getView().onGetOrderList(orderList, loadType);
            }
        }
    }
    }
