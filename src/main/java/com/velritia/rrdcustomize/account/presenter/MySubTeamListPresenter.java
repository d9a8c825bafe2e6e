/*
 * Pages through the sub-team member list for the ISubTeamListView, 20 rows per request. The offset
 * field is the running number of rows received. A refresh resets it to 0 before the request, and
 * each non-empty page adds its size before the view gets the rows, the isRefresh flag and the
 * _count string. An empty page, a non-zero errcode and a transport failure all go to onGetTeamFail
 * with the same isRefresh flag.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.SubTeam;
import com.velritia.rrdcustomize.account.view.Iview.ISubTeamListView;

import java.util.List;

public class MySubTeamListPresenter extends BasePresenter<ISubTeamListView>{

    private AccountBiz accountBiz = new AccountBiz();
    /**
     * Starts at 0, and only getSubTeamList changes it.
     */
    private int offset;

    /**
     * A refresh starts again from the first row; a load-more continues after the rows loaded.
     */
    public void getSubTeamList(final boolean isRefresh){
        if (isRefresh) {
            offset = 0;
        }
        accountBiz.getSubTeamMember(20, offset, new Callback() {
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
                        List<SubTeam> teamMembers = JSON.parseArray(listStr,SubTeam.class);
                        if(null != teamMembers && !teamMembers.isEmpty()){
                            // Offset advances before the view is called. A refresh returning 20
                            // rows sets it to 20, so the next load-more asks from row 20; a page
                            // of 7 after that makes it 27.
                            offset += teamMembers.size();
                            getView().onGetTeamList(isRefresh,teamMembers,count);
                        }else{
                            // An empty or unparsable page reports CODE_NO_DATA and leaves offset
                            // unchanged.
                            getView().onGetTeamFail(isRefresh,ErrorHintView.CODE_NO_DATA);
                        }
                    }else{
                        // A server error is reported with the fixed code 100002, and its errmsg is
                        // also toasted.
                        getView().onGetTeamFail(isRefresh,100002);
                        BaseToast.showShort(response.getString("errmsg"));
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // As in onSuccess, the view may already be detached here.
                if(null != getView()){
                    getView().onGetTeamFail(isRefresh,errorCode);
                }
            }

            @Override
            public void onStop() {

            }
        });
    }


}
