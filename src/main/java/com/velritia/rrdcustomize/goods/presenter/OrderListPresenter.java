/*
 * Loads a paged list of orders for one order state and runs per-order actions (confirm receipt,
 * extend receipt, remind shipping) through OrderBiz, reporting to IOrderListView. Paging is
 * tracked in offset: a refresh resets it to zero, and each non-empty page advances it by that
 * page's size. Each successful order action triggers a refresh, so the list is reloaded from the
 * first page after any change.
 */
package com.velritia.rrdcustomize.goods.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcustomize.goods.model.OrderBean;
import com.velritia.rrdcustomize.goods.model.OrderBiz;
import com.velritia.rrdcustomize.goods.view.Iview.IOrderListView;

import java.util.List;

public class OrderListPresenter extends BasePresenter<IOrderListView> {
    /**
     * Load types passed to getOrderList and echoed back to the view with each result or failure,
     * so a reloaded list can be told apart from an appended page.
     */
    public final int REFRESH = 0;
    public final int LOAD_MORE = 1;
    /**
     * Index of the next order to request. It changes only on REFRESH and after a non-empty page
     * arrives.
     */
    private int offset;

    /**
     * Order state filter sent with every list request. It stays empty unless initParams finds
     * "order_state" in the bundle.
     */
    public String state  = "";
    private OrderBiz mOrderBiz;

    public OrderListPresenter() {
        mOrderBiz = new OrderBiz();
    }

    /**
     * Must run before getOrderList for a saved state to affect the request. A null bundle leaves
     * the current state as it is.
     */
    public void initParams(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            state = savedInstanceState.getString("order_state", "");
        }
    }

    public void getOrderList(final int loadType) {
        if (loadType == REFRESH) {
            offset = 0;
        }

        // Requests pages of 10 starting at offset; both numbers are sent as strings.
        mOrderBiz.getOrderList(state, String.valueOf(offset), "10", new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (getView() == null) return;
                // errcode 0 means success. Any other value goes with errmsg to getOrderFail under
                // the same loadType. A success without a "data" object reports nothing to the
                // view.
                int errcode = jsonObject.getIntValue("errcode");
                if (errcode == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        handleResult(data, loadType);
                    }
                } else {
                    String errmsg = jsonObject.getString("errmsg");
                    getView().getOrderFail(loadType, errcode, errmsg);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (getView() != null) getView().getOrderFail(loadType, errorCode, errorMessage);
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
     * Example: a refresh returning 10 orders moves offset from 0 to 10, and a following load-more
     * returning 4 moves it to 14. A null or empty parsed list reports CODE_NO_DATA and leaves
     * offset unchanged. An empty "data" string reports nothing to the view.
     */
    private void handleResult(JSONObject data, int loadType) {
        String dataStr = data.getString("data");
        if (StringUtil.isNotEmpty(dataStr)) {
            List<OrderBean> orderList = JSON.parseArray(dataStr, OrderBean.class);
            if (orderList == null || orderList.isEmpty()) {
                getView().getOrderFail(loadType, ErrorHintView.CODE_NO_DATA, "暂无相关数据");
            } else {
                offset += orderList.size();
                getView().onGetOrderList(orderList,loadType);
            }
        }
    }

    /**
     * Type codes 1 to 4 map to confirm receipt, extend receipt, remind shipping and pay. Any other
     * value does nothing.
     */
    public void onActionClick(int type, OrderBean orderBean) {
        String id = orderBean.getId();
        switch (type) {
            case 1:
                confirmAccept(id);
                break;
            case 2:
                delayAccept(id);
                break;
            case 3:
                sendRemind(id);
                break;
            case 4:
                toPay();
                break;
        }
    }

    private void toPay() {
    }

    /**
     * 确认收货
     */
    public void confirmAccept(String order_id) {
        // onStart shows a loading HUD and onStop dismisses it. errcode is compared as the string
        // "0", and on success the list is refreshed from offset 0. Error messages are shown as
        // toasts whether or not a view is attached.
        mOrderBiz.confirmAccept(order_id, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) getView().getProgressHUD().showLoadingProgressHUD();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                String errcode = jsonObject.getString("errcode");
                if ("0".equals(errcode)) {
                    BaseToast.showShort("已确认收货");
                    getOrderList(REFRESH);
                } else {
                    String errmsg = jsonObject.getString("errmsg");
                    BaseToast.showShort(errmsg);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                BaseToast.showShort(errorMessage);
            }

            @Override
            public void onStop() {
                if (getView() != null) getView().getProgressHUD().dismiss();
            }
        });
    }

    /**
     * 提醒发货
     */
    public void sendRemind(String order_id) {
        // Same flow as confirmAccept, through OrderBiz.remindSend.
        mOrderBiz.remindSend(order_id, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) getView().getProgressHUD().showLoadingProgressHUD();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                String errcode = jsonObject.getString("errcode");
                if ("0".equals(errcode)) {
                    BaseToast.showShort("提醒成功");
                    getOrderList(REFRESH);
                } else {
                    String errmsg = jsonObject.getString("errmsg");
                    BaseToast.showShort(errmsg);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                BaseToast.showShort(errorMessage);
            }

            @Override
            public void onStop() {
                if (getView() != null) getView().getProgressHUD().dismiss();
            }
        });
    }

    /**
     * 延长收货
     */
    public void delayAccept(String order_id) {
        // Same flow as confirmAccept, through OrderBiz.delaySend.
        mOrderBiz.delaySend(order_id, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) getView().getProgressHUD().showLoadingProgressHUD();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                String errcode = jsonObject.getString("errcode");
                if ("0".equals(errcode)) {
                    BaseToast.showShort("已延长收货");
                    getOrderList(REFRESH);
                } else {
                    String errmsg = jsonObject.getString("errmsg");
                    BaseToast.showShort(errmsg);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                BaseToast.showShort(errorMessage);
            }

            @Override
            public void onStop() {
                if (getView() != null) getView().getProgressHUD().dismiss();
            }
        });
    }

}
