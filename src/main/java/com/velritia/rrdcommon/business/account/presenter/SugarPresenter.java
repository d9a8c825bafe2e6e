/*
 * Drives the sugar-points screen of an ISugarView. getSugarInfo fetches the summary as a
 * SugarBean, and getSugarList pages through SugarItem records ten at a time. The offset field is
 * the shared paging cursor: a refresh resets it to zero, and each non-empty page advances it by
 * the number of items received, so the next non-refresh call continues from there.
 */
package com.velritia.rrdcommon.business.account.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.account.model.SugarBean;
import com.velritia.rrdcommon.business.account.model.SugarItem;
import com.velritia.rrdcommon.business.account.view.iview.ISugarView;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.ErrorHintView;

import java.util.List;

public class SugarPresenter extends BasePresenter<ISugarView> {

    private BaseAccountBiz accountBiz = new BaseAccountBiz();

    private String balanceAmount;  //糖积分余额
    /**
     * Count of records already loaded, sent as the offset of the next request; only getSugarList
     * reads or changes it.
     */
    private int offset = 0;

    public SugarPresenter(){

    }


    /*
    获取糖积分基本信息
     */
    public void getSugarInfo(){
        accountBiz.getSugarInfo(new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (getView()!=null){
                    // errcode is read as an int here. data is read as a string and parsed again
                    // into a SugarBean, and an empty data string produces no view callback.
                    int code = response.getIntValue("errcode");
                    if (code==0){
                        String data = response.getString("data");
                        if (!TextUtils.isEmpty(data)){
                            SugarBean bean = JSON.parseObject(data,SugarBean.class);
                            getView().onGetSugarInfo(bean);
                        }
                    }else{
                        String msg = response.getString("errmsg");
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public void onStop() {
                if (getView()!=null){
                    getView().onReqComplete();
                }
            }
        });
    }

    /*
     获取糖积分列表
     */
    public void getSugarList(final boolean isRefresh, String type){
        // A refresh restarts from the first record; otherwise the request continues from where the
        // previous non-empty page ended.
        if (isRefresh){
            offset =0;
        }
        // The page size is fixed at 10. After a refresh and two full pages, offset is 20, so the
        // third call sends offset "20" and limit "10".
        accountBiz.getSugarList(type, String.valueOf(offset), String.valueOf(10), new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (getView()!=null){
                    String code = response.getString("errcode");
                    if ("0".equals(code)){
                        JSONObject data = response.getJSONObject("data");
                        if (data != null){
                            // The list sits one level down, at data.data; when that string is
                            // empty, no view callback fires at all.
                            String datalist = data.getString("data");
                            if (StringUtil.isNotEmpty(datalist)){
                                List<SugarItem> sugarlist = JSON.parseArray(datalist,SugarItem.class);
                                // An empty array is reported as a failure with CODE_NO_DATA and
                                // leaves offset unchanged, so a later load-more asks for the same
                                // position again.
                                if (sugarlist==null||sugarlist.isEmpty()){
                                    getView().onGetSugarListFail(isRefresh,ErrorHintView.CODE_NO_DATA,response.getString("errmsg"));
                                    return;
                                }
                                offset += sugarlist.size();
                                getView().onGetSugarList(isRefresh,sugarlist);
                            }
                        }
                    }else{
                        // A non-zero errcode is also mapped to CODE_NO_DATA instead of the
                        // server's code; only onFail passes the transport code through.
                        getView().onGetSugarListFail(isRefresh,ErrorHintView.CODE_NO_DATA,response.getString("errmsg"));
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView()!=null){
                    getView().onGetSugarListFail(isRefresh,code,msg);
                }
            }

            @Override
            public void onStop() {
            }
        });
    }
}
