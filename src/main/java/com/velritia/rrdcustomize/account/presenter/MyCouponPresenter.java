/*
 * Loads one page of the user's coupons at the caller's offset and page size. The success hook
 * parses data.data into MyCoupon rows for the inherited responseList and passes the _valid_count
 * string to updateTitle.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.MyCoupon;
import com.velritia.rrdcustomize.account.view.Iview.IMyCouponView;

/**
 * 我的优惠券
 */
public class MyCouponPresenter extends BasePresenter<IMyCouponView> {

    private AccountBiz accountBiz = new AccountBiz();

    public void reqMyCouponList(boolean isRefresh,int mOffset, int pageSize) {
        // isRefresh only decides whether the automatic error hint is shown; the count key read
        // below has a leading underscore, unlike the card list's valid_count.
        accountBiz.reqMyCouponList(mOffset, pageSize, new SimpleCallbackForList(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                super.onSuccessEnsureView(response);
                JSONObject data = response.getJSONObject("data");
                responseList = JSON.parseArray(data.getString("data"),MyCoupon.class);
                getView().updateTitle(data.getString("_valid_count"));
            }
        }.setAutoShowErrorHint(isRefresh));
    }
}
