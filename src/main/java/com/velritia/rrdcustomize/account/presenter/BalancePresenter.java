/*
 * Drives the balance screen and the path into withdrawing: it loads balance categories and a paged
 * balance history into the view, and from the history response also keeps the current balance and
 * a withdrawal web address. Requests go through AccountBiz and WithdrawBiz with callbacks that
 * check getView() before calling the view. Withdrawing starts with getCardList, whose reply is
 * written into the shared BankCardManager singleton and then decides, through toWithdraw, whether
 * to open the card list or the withdraw page. Those pages and toWeixinWithdrawPage use the stored
 * balance and address, so they carry null or the default address until a history page has loaded.
 */
package com.velritia.rrdcustomize.account.presenter;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawBiz;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawMethod;
import com.velritia.rrdcommon.business.withdraw.view.activity.CardListActivity;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawActivity;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcommon.widget.window.TypeBean;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.Balance;
import com.velritia.rrdcustomize.account.view.Iview.IBalanceView;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import java.util.List;

public class BalancePresenter extends BasePresenter<IBalanceView> {
    private AccountBiz accountBiz;
    private WithdrawBiz withdrawBiz;
    /**
     * Paging cursor: the number of history rows already loaded, sent as the offset of the next
     * page request and reset to 0 on refresh.
     */
    private int offset = 0;

    private String balanceAmount; // 余额数量
    /**
     * Taken from the top level of the history response rather than its data object;
     * toWeixinWithdrawPage falls back to URLConstant.BALANCE_WITHDRAW_URL while it is empty.
     */
    private String withdrawUrl; // 微信提现地址
    public BalancePresenter() {
        accountBiz = new AccountBiz();
        withdrawBiz = new WithdrawBiz();
    }

    public void getBalanceType() {
        accountBiz.reqBalanceType(new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                String code = response.getString("errcode");
                if ("0".equals(code)) {
                    JSONObject optObj = response.getJSONObject("data");
                    // The list sits under data.data; an empty string here reports nothing to the
                    // view, and a non-zero errcode is ignored without a toast.
                    String data = optObj.getString("data");
                    if (StringUtil.isNotEmpty(data)) {
                        List<TypeBean> typeBeanList = JSON.parseArray(data, TypeBean.class);
                        if (getView() != null) {
                            getView().onGetBalanceType(typeBeanList);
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
            }
        });
    }

    public void getBalanceList(final boolean isRefresh, String type) {
        if (isRefresh) {
            this.offset = 0;
        }
        // Pages are fixed at 10 rows. Example: a refresh sends offset 0; if 10 rows come back,
        // offset becomes 10 and the next non-refresh call asks for rows from 10.
        accountBiz.getBalanceList(String.valueOf(offset), type, String.valueOf(10), new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Returning before any parsing means a reply arriving after the view is gone
                // neither advances offset nor updates the stored balance.
                if (getView() == null) {
                    return ;
                }
                String code = response.getString("errcode");
                if ("0".equals(code)) {
                    JSONObject jsonObject = response.getJSONObject("data");
                    if (jsonObject != null) {
                        String data = jsonObject.getString("data");
                        String balance = jsonObject.getString("balance");
                        // Balance is reported and stored before the list is checked, so it is
                        // refreshed even when the page itself is empty.
                        balanceAmount = balance; // 设置余额数量
                        getView().onGetBalance(balance);
                        withdrawUrl = response.getString("withdrawals_url");

                        // If data is an empty string, neither the list nor the fail callback is
                        // called; only the balance reaches the view.
                        if (StringUtil.isNotEmpty(data)) {
                            List<Balance> balanceList = JSON.parseArray(data, Balance.class);
                            if (balanceList != null && !balanceList.isEmpty()) {
                                // Advanced by the rows actually received, so a short last page
                                // still leaves offset pointing past the last row.
                                offset += balanceList.size();
                                getView().onGetBalanceList(isRefresh, balanceList);
                            } else {
                                // An empty page is reported as CODE_NO_DATA together with
                                // isRefresh.
                                getView().onGetBalanceFail(isRefresh, ErrorHintView.CODE_NO_DATA, response.getString("errmsg"));
                            }
                        }
                    }
                } else {
                    getView().onGetBalanceFail(isRefresh, ErrorHintView.CODE_NO_DATA, response.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (getView() != null) {
                    getView().onGetBalanceFail(isRefresh, errorCode, errorMessage);
                }
            }

            @Override
            public void onStop() {
            }
        });
    }

    public void getCardList() {
        // The withdraw method type kept in BankCardManager selects which saved cards are
        // requested.
        String type = BankCardManager.getInstance().getMethodType();
        withdrawBiz.getCardList(type, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                String code = response.getString("errcode");
                // On an errcode other than "0" nothing happens beyond hiding the progress HUD in
                // onStop, and no page opens.
                if ("0".equals(code)) {
                    JSONObject jsonObject = response.getJSONObject("data");
                    if (jsonObject != null && getView() != null) {
                        handleData(jsonObject);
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
                    getView().getProgressHUD().hide();
                }
            }
        });
    }

    private void handleData(JSONObject response) {
        // A parse failure, an empty list or an empty data string each clear the cached cards, so
        // toWithdraw below cannot act on cards from an earlier reply.
        String dataObj = response.getString("data");
        if (StringUtil.isNotEmpty(dataObj)) {
            try {
                List<CardBean> cardBeanList = JSON.parseArray(dataObj, CardBean.class);
                if (cardBeanList != null && !cardBeanList.isEmpty()) {
                    BankCardManager.getInstance().setCardList(cardBeanList);
                } else {
                    BankCardManager.getInstance().clearCardList();
                }
            }catch (Exception exception) {
                ExceptionUtil.showException(exception);
                BankCardManager.getInstance().clearCardList();
            }
        } else {
            BankCardManager.getInstance().clearCardList();
        }
        // These settings are stored even when the card list was cleared, and are written before
        // toWithdraw runs.
        String mobile_member_withdraw_enabled = response.getString("mobile_member_withdraw_enabled");
        BankCardManager.getInstance().setMobile_member_withdraw_enabled(mobile_member_withdraw_enabled);

        String min_money = response.getString("min_money");
        BankCardManager.getInstance().setMin_money(min_money);

        // 判断去那个提现页面，添加或提现页
        toWithdraw();
    }

    /**
     * Decides from BankCardManager's cached cards alone, without a request: with none it opens the
     * card list, otherwise the withdraw page.
     */
    public void toWithdraw() {
        List<CardBean> cardBeanList = BankCardManager.getInstance().getCardList();
        if (cardBeanList == null || cardBeanList.isEmpty()) {
            toCardList();
        } else {
            toWithdrawPage();
        }
    }

    private void toWithdrawPage() {
        Intent intent = new Intent(getActivity(), WithdrawActivity.class);
        // balanceAmount is null here until a history page has loaded successfully.
        intent.putExtra("balance", balanceAmount);
        getActivity().startActivity(intent);
    }

    private void toCardList() {
        Intent intent = new Intent(getActivity(), CardListActivity.class);
        // Handed on to the withdraw page that opens once the first card is added.
        intent.putExtra("balance", balanceAmount);
        getActivity().startActivity(intent);
    }

    public void getWithdrawMethods() {
        accountBiz.getWithdrawMethods(new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().show();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (getView() == null) {
                    return ;
                }
                String code = response.getString("errcode");
                if ("0".equals(code)) {
                    // The list is parsed only to check that it is not empty; the view receives the
                    // raw JSON string rather than the parsed list.
                    String dataObj = response.getString("data");
                    // Empty lists, an empty data string and a non-zero errcode are all reported as
                    // CODE_NO_DATA with the server's errmsg.
                    if (StringUtil.isNotEmpty(dataObj)) {
                        List<WithdrawMethod> methods = JSON.parseArray(dataObj, WithdrawMethod.class);
                        if (methods != null && !methods.isEmpty()) {
                            getView().onWithdrawMethodList(dataObj);
                        } else {
                            getView().onWithdrawMethodListFail(ErrorHintView.CODE_NO_DATA, response.getString("errmsg"));
                        }
                    } else {
                        getView().onWithdrawMethodListFail(ErrorHintView.CODE_NO_DATA, response.getString("errmsg"));
                    }
                } else {
                    getView().onWithdrawMethodListFail(ErrorHintView.CODE_NO_DATA, response.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (getView() != null) {
                    getView().onWithdrawMethodListFail(errorCode, errorMessage);
                }
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().hide();
                }
            }
        });
    }

    public void toWeixinWithdrawPage() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        // An empty or null stored address falls back to the constant URL, so a page opens even
        // before any history has loaded.
        intent.putExtra("param_url", StringUtil.isEmpty(withdrawUrl)?URLConstant. BALANCE_WITHDRAW_URL : withdrawUrl);
        getActivity().startActivity(intent);
    }
}
