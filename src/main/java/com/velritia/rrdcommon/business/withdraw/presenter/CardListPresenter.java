/*
 * Backs the card-list screen: it loads the user's cards for the cached method type, caches them in
 * BankCardManager, hands them to the view, and deletes cards. A delete is followed by a fresh list
 * load whatever errcode the server returns, and only a zero errcode posts RefreshCardEvent. The
 * withdraw-enabled flag is stored on every list load that has a data object.
 */
package com.velritia.rrdcommon.business.withdraw.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawBiz;
import com.velritia.rrdcommon.business.withdraw.view.iview.ICardListView;
import com.velritia.rrdcommon.event.RefreshCardEvent;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CardListPresenter extends BasePresenter<ICardListView> {

    private WithdrawBiz withdrawBiz = new WithdrawBiz();

    public void getCardList() {
        String methodType = BankCardManager.getInstance().getMethodType();
        withdrawBiz.getCardList(methodType, new Callback() {
            @Override
            public void onStart() {
                if(getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                String code = response.getString("errcode");
                // A non-zero errcode or a missing data object leaves both the view and the cache
                // unchanged.
                if ("0".equals(code)) {
                    JSONObject data = response.getJSONObject("data");
                    if (data != null && getView() != null) {
                        handleData(data);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                BaseToast.showShort(errorMessage);
            }

            @Override
            public void onStop() {
                if(getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }

    private void handleData(JSONObject data) {
        String cardStr = data.getString("data");
        if (StringUtil.isNotEmpty(cardStr)) {
            List<CardBean> cardBeans = JSON.parseArray(cardStr, CardBean.class);
            BankCardManager.getInstance().setCardList(cardBeans);
            // getView needs no check here because getCardList's callback calls handleData only
            // when a view is attached.
            getView().onGetCardList(cardBeans);
        } else {
            // An empty card string gives the view a null list and clears the cache.
            getView().onGetCardList(null);
            BankCardManager.getInstance().setCardList(null);
        }
        String mobile_member_withdraw_enabled = data.getString("mobile_member_withdraw_enabled");
        BankCardManager.getInstance().setMobile_member_withdraw_enabled(mobile_member_withdraw_enabled);
    }

    public void deleteCard(String id) {
        withdrawBiz.deleteCard(id, new Callback() {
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
                    BaseToast.showShort("删除成功");
                    EventBus.getDefault().post(new RefreshCardEvent());
                } else {
                    BaseToast.showShort(response.getString("errmsg"));
                }
                // The list is reloaded after any server reply. The reload's onStart shows the HUD
                // again and its onStop closes it, which is why this callback's onStop is empty.
                getCardList();
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // No reload follows a transport failure, so the HUD is dismissed here.
                BaseToast.showShort(errorMessage);
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }

            @Override
            public void onStop() {

            }
        });
    }
}
