/*
 * Claims a gift for the attached IGiftView. It forwards the id to BaseMainBiz.getGift. When the
 * server answers errcode "0", or when the request fails, it posts GetGiftEvent(false) and clears
 * the cached gift in AccountManager. In both cases the view gets the code and message if it is
 * still attached.
 */
package com.velritia.rrdcommon.business.account.presenter;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.BaseMainBiz;
import com.velritia.rrdcommon.business.account.view.iview.IGiftView;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.GetGiftEvent;
import com.velritia.rrdcommon.net.callback.Callback;

import org.greenrobot.eventbus.EventBus;

public class GiftPresenter extends BasePresenter<IGiftView> {

    private BaseMainBiz mainBiz = new BaseMainBiz();

    public GiftPresenter() {
    }

    public void getGift(String giftId) {
        mainBiz.getGift(giftId, new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                // When the view has detached, success handling is skipped entirely, including the
                // event and the cache clearing. onFail, by contrast, clears them whether or not a
                // view is attached.
                if (getView() != null) {
                    String code = response.getString("errcode");
                    String msg = response.getString("errmsg");
                    if ("0".equals(code)) {
                        EventBus.getDefault().post(new GetGiftEvent(false));
                        AccountManager.getInstance().saveGift(null);
                    }
                    getView().onGetGiftResult(code, msg);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().onGetGiftResult(String.valueOf(code), msg);
                }
                EventBus.getDefault().post(new GetGiftEvent(false));
                AccountManager.getInstance().saveGift(null);
            }

            @Override
            public void onStop() {
            }
        });
    }
}
