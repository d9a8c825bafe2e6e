/*
 * Loads the team summary: the teamfission object inside data is converted to a TeamBean and given
 * to the IMyTeamView. A non-zero errcode shows errmsg as a toast, and a transport failure shows
 * its message the same way. onStop calls onReqEnd on an attached view, so the view learns that the
 * request ended separately from its result.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.TeamBean;
import com.velritia.rrdcustomize.account.view.Iview.IMyTeamView;

/**
 * 我的战队
 */
public class MyTeamPresenter extends BasePresenter<IMyTeamView> {

    private AccountBiz accountBiz = new AccountBiz();

    public void getMyTeamData() {
        accountBiz.getMyTeamData(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject response) {
                String code = response.getString("errcode");
                if ("0".equals(code)) {
                    JSONObject data = response.getJSONObject("data");
                    // The view is called only when the conversion gives a non-null TeamBean and a
                    // view is attached.
                    TeamBean teamBean = JSON.toJavaObject(data.getJSONObject("teamfission"),TeamBean.class);
                    if (null != teamBean && null != getView()) {
                        getView().onGetTeamData(teamBean);
                    }
                }else{
                    BaseToast.showShort(response.getString("errmsg"));
                }

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                BaseToast.showShort(errorMessage);
            }

            @Override
            public void onStop() {
                if(null != getView()){
                    getView().onReqEnd();
                }
            }
        });
    }


}
