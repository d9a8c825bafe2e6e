/*
 * Loads the purchasable cards with their payment options and places a card order, then hands the
 * view what it needs to pay. createVipCardOrder reads the order reply in one of two shapes: for
 * the alipay code an HTML string goes to the view, while any other code carries an object that is
 * converted to VipCardOrder and, when its return code is SUCCESS, passed to the view. onWXPay is
 * the next step for that object, turning it into a WeChat PayReq and sending it through the
 * supplied IWXAPI. Each request shows a progress HUD in onStart and dismisses it in onStop.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.PayType;
import com.velritia.rrdcustomize.account.model.VipCard;
import com.velritia.rrdcustomize.account.model.VipCardOrder;
import com.velritia.rrdcustomize.account.view.Iview.IBuyVipCardView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

public class BuyVipCardPresenter extends BasePresenter<IBuyVipCardView> {
    private AccountBiz accountBiz;
    public BuyVipCardPresenter() {
        accountBiz = new AccountBiz();
    }

    public void getVipCarList() {
        accountBiz.getVipCardList(new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                String code = response.getString("errcode");
                if ("0".equals(code)) {
                    JSONObject jsonObject = response.getJSONObject("data");
                    // Cards and payment types are reported independently: each list reaches the
                    // view only when it parses to a non-empty list, and an empty result calls
                    // nothing on the view.
                    String data = jsonObject.getString("data");
                    String payments = jsonObject.getString("payments");
                    List<VipCard> vipCardList = JSON.parseArray(data, VipCard.class);
                    if (vipCardList != null && !vipCardList.isEmpty()) {
                        if (getView() != null) {
                            getView().onGetVipCardList(vipCardList);
                        }
                    }
                    if (StringUtil.isNotEmpty(payments)) {
                        List<PayType> payTypeList = JSON.parseArray(payments, PayType.class);
                        if (payTypeList != null && !payTypeList.isEmpty()) {
                            if (getView() != null) {
                                getView().onGetPayType(payTypeList);
                            }
                        }
                    }

                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                BaseToast.showShort(errorMessage);
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }


    public void createVipCardOrder(String goods_id, String goods_num, String pay_client, String payment_id) {
        // All four arguments are passed straight to AccountBiz; none is checked here.
        accountBiz.createVipCardOrder(goods_id, goods_num, pay_client, payment_id, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                String code = response.getString("errcode");
                if ("0".equals(code)) {
                    JSONObject jsonObject = response.getJSONObject("data");
                    if (jsonObject != null) {
                        String payCode = jsonObject.getString("code");
                        if ("alipay".equals(payCode)) {
                            String html = jsonObject.getString("html");
                            final String isSuccess = jsonObject.getString("status");
                            String pay = jsonObject.getString("pay"); // 为0付成功
                            // Checks run in order: a status other than "true" shows errmsg; then
                            // pay equal to "0" reports success without launching payment;
                            // otherwise the html is handed on to be paid.
                            if (!"true".equals(isSuccess)) {
                                BaseToast.showShort(response.getString("errmsg"));
                            } else if ("0".equals(pay) && getView() != null) {
                                getView().onPaySuccess();
                            } else if (getView() != null && html!= null) {
                                getView().onGetPayDataAlipay(html);
                            }
                        } else {
                            // Here html is a JSON object, not a string, so it is read with
                            // getJSONObject.
                            JSONObject html = jsonObject.getJSONObject("html");
                            final String isSuccess = jsonObject.getString("status");
                            String pay = jsonObject.getString("pay"); // 为0付成功
                            if (!"true".equals(isSuccess)) {
                                BaseToast.showShort(response.getString("errmsg"));
                            } else if ("0".equals(pay) && getView() != null) {
                                getView().onPaySuccess();
                            } else if (getView() != null && html!= null) {
                                VipCardOrder vipCardOrder = JSON.toJavaObject(html, VipCardOrder.class);
                                // The embedded payment reply must carry return_code SUCCESS;
                                // otherwise its return_msg is shown and the view is not asked to
                                // pay.
                                if (!"SUCCESS".equals(vipCardOrder.getReturn_code())) {
                                    BaseToast.showShort(vipCardOrder.getReturn_msg());
                                } else {
                                    getView().onGetPayData(vipCardOrder);
                                }
                            }
                        }

                    }

                } else {
                    // A non-zero errcode shows the server's errmsg and no view callback runs.
                    BaseToast.showShort(response.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                BaseToast.showShort(errorMessage);
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }

    public void onWXPay(IWXAPI msgApi, VipCardOrder wchatPayEntity) {
        // Checked first so no request is built when the WeChat app is missing; the user gets a
        // toast instead.
        if (!msgApi.isWXAppInstalled()) {
            BaseToast.showShort("没有安装微信");
            return;
        }

        PayReq request = new PayReq();
        request.appId = wchatPayEntity.getAppid();
        request.partnerId = wchatPayEntity.getMch_id();
        request.prepayId = wchatPayEntity.getPrepay_id();
        request.nonceStr = wchatPayEntity.getNonce_str();
        // The SDK field is a String, so whatever getTimestamp returns is converted to its string
        // form.
        request.timeStamp = String.valueOf(wchatPayEntity.getTimestamp());
        // A fixed package value is sent; it does not come from the order reply.
        request.packageValue = "Sign=WXPay";
        request.sign = wchatPayEntity.getSign();
        // extData is filled with the order's trade type.
        request.extData = wchatPayEntity.getTrade_type(); // optional
        msgApi.sendReq(request);
    }
}
