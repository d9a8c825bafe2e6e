/*
 * Fetches the whole team member list in one request, with no offset or paging, and forwards it to
 * the ITeamListView together with the _count string from the response. Every path that reaches the
 * view first checks that one is attached, so with no view attached the response has no effect, not
 * even a toast. An empty or missing list is reported as CODE_NO_DATA. A non-zero errcode is
 * reported as the fixed code 100002 plus a toast of errmsg.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.TeamMember;
import com.velritia.rrdcustomize.account.view.Iview.ITeamListView;

import java.util.List;

public class MyTeamListPresenter extends BasePresenter<ITeamListView>{

    private AccountBiz accountBiz = new AccountBiz();

    public void getTeamList(){
        accountBiz.getMyTeamMember(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject response) {
                if(null != getView()){
                    String code = response.getString("errcode");
                    if("0".equals(code)){
                        JSONObject data = response.getJSONObject("data");
                        String count = data.getString("_count");
                        String listStr = data.getString("data");
                        // data.data is a JSON array string; a null or empty result goes to the
                        // no-data branch rather than to onGetTeamList.
                        List<TeamMember> teamMembers = JSON.parseArray(listStr,TeamMember.class);
                        if(null != teamMembers && !teamMembers.isEmpty()){
                            getView().onGetTeamList(teamMembers,count);
                        }else{
                            getView().onGetTeamFail(ErrorHintView.CODE_NO_DATA);
                        }
                    }else{
                        getView().onGetTeamFail(100002);
                        BaseToast.showShort(response.getString("errmsg"));
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // The transport error code goes to the view unchanged, while it is attached.
                if(null != getView()){
                    getView().onGetTeamFail(errorCode);
                }
            }

            @Override
            public void onStop() {

            }
        });
    }



}
