/*
 * Drives a withdrawal screen. It loads the member's bank cards, picks one into withdrawCard,
 * submits a withdrawal to that card, asks for an SMS code and fetches an agreement URL. Each
 * request goes through WithdrawBiz with a callback that shows or dismisses the progress HUD and
 * passes results to IWithdrawView. The method type and the cached card list live in the
 * BankCardManager singleton, which the card-list and withdraw calls share. withdraw only submits
 * once withdrawCard is set, normally by getCardList.
 */
package com.velritia.rrdcommon.business.withdraw.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawBiz;
import com.velritia.rrdcommon.business.withdraw.view.iview.IWithdrawView;
import com.velritia.rrdcommon.event.RefreshBalanceEvent;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WithdrawPresenter extends BasePresenter<IWithdrawView> {

    private WithdrawBiz withdrawBiz = new WithdrawBiz();
    /**
     * The card shown and withdrawn to; withdraw() refuses to submit while it is null.
     */
    public CardBean withdrawCard;

    /**
     * 获得会员绑定的银行卡列表
     */
    public void getCardList() {
        // The card-list query and the withdrawal both read the method type from the same
        // singleton, so they target the same type.
        String methodType = BankCardManager.getInstance().getMethodType();
        withdrawBiz.getCardList(methodType, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                // errcode is compared as a string; a non-zero code leaves the view unchanged and
                // shows no message.
                String code = response.getString("errcode");
                if ("0".equals(code)) {
                    JSONObject data = response.getJSONObject("data");
                    if (data != null) {
                        // The view is checked here because handleData calls getView() without its
                        // own null check.
                        if (getView() != null) {
                            handleData(data);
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


    /**
     * The response nests a JSON array string under "data". For example, with cards whose
     * is_default values are "0" and "1", the second card becomes withdrawCard. An empty string or
     * an empty array closes the screen and clears the cached list instead.
     */
    private void handleData(JSONObject data) {
        String cardStr = data.getString("data");
        if (StringUtil.isNotEmpty(cardStr)) {
            List<CardBean> cardBeans = JSON.parseArray(cardStr, CardBean.class);
            if (cardBeans != null && !cardBeans.isEmpty()) {
                // The whole list is cached before the default is chosen.
                BankCardManager.getInstance().setCardList(cardBeans);
                //获取默认的银行卡
                CardBean defaultCard = null;
                for (CardBean cardBean : cardBeans) {
                    // Only the first card with is_default "1" is taken; with none, the first card.
                    if ("1".equals(cardBean.getIs_default())) {
                        defaultCard = cardBean;
                        break;
                    }
                }
                if (defaultCard == null) {
                    defaultCard = cardBeans.get(0);
                }
                // The field is set before the view is notified, so a withdrawal started from that
                // callback already has a card.
                withdrawCard = defaultCard;
                getView().onGetDefaultCard(defaultCard);
            } else {
                // withdrawCard is not reset here, so it keeps whatever value it had before.
                getActivity().finish();
                BankCardManager.getInstance().clearCardList();
            }
        } else {
            getActivity().finish();
            BankCardManager.getInstance().clearCardList();
        }

        // This flag is stored on every path, including after the screen has been closed for lack
        // of cards.
        String mobile_member_withdraw_enabled = data.getString("mobile_member_withdraw_enabled");
        BankCardManager.getInstance().setMobile_member_withdraw_enabled(mobile_member_withdraw_enabled);
    }

    /**
     * 提现申请
     *
     * @param withdrawAmount 提现金额
     * @param mobile         手机号
     * @param sms_str        验证码
     * @param mobile_type
     */
    public void withdraw(String withdrawAmount, String mobile, String sms_str, String mobile_type) {
        if (withdrawCard == null) {
            BaseToast.showShort("请选择提现银行卡");
        } else {
            String methodType = BankCardManager.getInstance().getMethodType();
            // The amount, mobile, code and mobile_type are passed through unchanged. Only the card
            // id comes from the presenter's state.
            withdrawBiz.withdraw(methodType, withdrawAmount, withdrawCard.getId(), mobile, sms_str, mobile_type, new Callback() {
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
                        BaseToast.showShort("提现成功");
                        // Finishing the screen and posting RefreshBalanceEvent both depend on the
                        // activity still existing. Without it, only the success toast is shown.
                        if (getActivity() != null) {
                            getActivity().finish();
                            EventBus.getDefault().post(new RefreshBalanceEvent());
                        }
                    } else {
                        // A non-zero errcode shows the server's errmsg rather than a fixed text.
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
    }

    /**
     * 获得短信验证码
     *
     * @param phone 手机号
     */
    public void reqSendCode(String phone) {
        withdrawBiz.reqSendCode(phone, "15", new SimpleCallback(getView()) {
            @Override
            public void onSuccessEnsureView(JSONObject response) {
                // On success, the user gets a toast and the view is told through sendCodeSuccess.
                BaseToast.showShort("验证码发送成功");
                getView().sendCodeSuccess();

            }

            @Override
            protected void onFailEnsureView(int errorCode, String errorMessage) {
                // The superclass failure handling runs before the message toast.
                super.onFailEnsureView(errorCode, errorMessage);
                BaseToast.showShort(errorMessage);
            }
        });
    }

    /**
     * jump only controls whether the spinner is shown and is passed on to the view with the URL.
     * onStop dismisses the HUD whether or not it was shown.
     */
    public void getHemoAgreement(final boolean jump) {
        withdrawBiz.getHemoAgreement(new Callback() {
            @Override
            public void onStart() {
                if (getView() != null && jump) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                String code = response.getString("errcode");
                if ("0".equals(code)) {
                    JSONObject data = response.getJSONObject("data");
                    if (data != null && getView() != null) {
                        // The agreement URL is the string under data.data. The view gets it only
                        // when errcode is "0" and data is present.
                        String url = data.getString("data");
                        getView().onGetHemoAgreement(url, jump);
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
}
