/*
 * Loads one page of the user's group purchases at the caller's offset and page size, parsing
 * data.data into MyGroup rows for the inherited responseList.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.MyGroup;
import com.velritia.rrdcustomize.account.view.Iview.IMyGroupView;

/**
 * 我的拼购
 */
public class MyGroupPresenter extends BasePresenter<IMyGroupView> {

    private AccountBiz accountBiz = new AccountBiz();

    public void reqMyGroupList(boolean isRefresh,int mOffset, int pageSize) {
        // Passing isRefresh to setAutoShowErrorHint shows the error hint on a refresh and
        // suppresses it on a load-more.
        accountBiz.reqMyGroupList(mOffset, pageSize, new SimpleCallbackForList(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                super.onSuccessEnsureView(response);
                responseList = JSON.parseArray(response.getJSONObject("data").getString("data"),MyGroup.class);
            }
        }.setAutoShowErrorHint(isRefresh));
    }
}
