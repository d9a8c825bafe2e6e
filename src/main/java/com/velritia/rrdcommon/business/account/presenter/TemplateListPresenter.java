/*
 * Serves an ITemplateView with a paged list of design templates and builds poster images from a
 * chosen template. getTemplateList uses the offset cursor the same way SugarPresenter does: it is
 * reset on REFRESH and advanced by each page's size in handleResult. createPoster shows the view's
 * progress HUD from onStart until onStop and delivers the returned spread_img value. It then
 * records that value in a JSON list of key/value Poster entries stored through AccountManager,
 * replacing an earlier entry with the same key.
 */
package com.velritia.rrdcommon.business.account.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.account.model.Poster;
import com.velritia.rrdcommon.business.account.model.TemplateBean;
import com.velritia.rrdcommon.business.account.view.iview.ITemplateView;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.ErrorHintView;

import java.util.ArrayList;
import java.util.List;

public class TemplateListPresenter extends BasePresenter<ITemplateView> {

    private BaseAccountBiz accountBiz = new BaseAccountBiz();

    /**
     * Load-type codes that are passed into getTemplateList and echoed back to the view. They are
     * instance fields, so callers read them from a presenter instance.
     */
    public final int REFRESH = 0;
    public final int LOAD_MORE = 1;

    /**
     * Number of templates already received; it starts at 0 and is sent as the offset of the next
     * page.
     */
    private int offset;

    public TemplateListPresenter(){

    }

    /*
            获取模板列表
             */
    public void getTemplateList(final int loadType) {
        if (loadType==REFRESH){    //表示下拉刷新 数值需要清零重新
            offset =0;
        }

        // The page size is fixed at "10"; a LOAD_MORE after two full pages sends offset "20".
        accountBiz.getTemplateList(String.valueOf(offset), "10", new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (getView()!=null){

                    int code = response.getIntValue("errcode");
                    // A successful response whose data is null produces neither a list callback
                    // nor a fail callback; onStop still calls onReqComplete.
                    if (code==0){//成功 如果失败就获取不到
                        JSONObject data = response.getJSONObject("data");
                        if (data != null){
                            handleResult(data, loadType);
                        }
                    } else {
                        String msg = response.getString("errmsg");
                        getView().onGetTemplateListFail(loadType,code, msg);

                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().onGetTemplateListFail(loadType, code, msg);
                }

            }

            @Override
            public void onStop() {
                if (getView()!=null){
                    getView().onReqComplete();
                }
            }



        });
    }

    /**
     * Reads data.list and is called only while the view is attached. An empty array is reported as
     * CODE_NO_DATA with a fixed message and leaves offset unchanged; an empty list string produces
     * no callback.
     */
    private void handleResult(JSONObject data,int loadType){
        String datalist = data.getString("list");
        if (StringUtil.isNotEmpty(datalist)){
            List<TemplateBean> templates = JSON.parseArray(datalist, TemplateBean.class);

            if (templates==null || templates.isEmpty()){
                getView().onGetTemplateListFail(loadType,ErrorHintView.CODE_NO_DATA,"暂无相关数据");
                return;
            }
            offset += templates.size();
            getView().onGetTemplateList(templates,loadType);

        }
    }

    public void createPoster(String templateId, String type, final String key){
        accountBiz.getPoster(templateId, type, new Callback() {
            @Override
            public void onStart() {
                if (getView()!=null){
                    getView().getProgressHUD().show();
                }
            }

            @Override
            public void onSuccess(final JSONObject response) {

                if (getView() != null) {

                    int code = response.getIntValue("errcode");
                    if (code == 0) {//成功 如果失败就获取不到
                        JSONObject data = response.getJSONObject("data");
                        if (data != null) {
                            final String poster = data.getString("spread_img");
                            // The view receives the poster before it is cached. spread_img may be
                            // null, and in that case saveKeystoreInCache stores nothing.
                            getView().onGetPoster(poster);
                            saveKeystoreInCache(key,poster);

                        }
                    } else {
                        String msg = response.getString("errmsg");
                        getView().onGetPosterFail(code, msg);

                    }

                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().onGetPosterFail(code, msg);
                }
            }

            @Override
            public void onStop() {
                if (getView()!=null){
                    getView().getProgressHUD().dismiss();
                }

            }
        });
    }




    /**
     * Parses the stored list, removes the first entry whose key matches, appends the new pair and
     * writes the whole list back. For example, a stored [{a,x},{b,y}] with key a and value z
     * becomes [{b,y},{a,z}], so the latest entry moves to the end.
     */
    private void saveKeystoreInCache(String key,String value){//获取缓存的海报信息List

        if (key != null && value != null) { //value==null表示数据获取失败
            String posterStr = AccountManager.getInstance().getPoster();
            List<Poster> posterList;
            if (!TextUtils.isEmpty(posterStr)) {
                posterList = JSON.parseArray(posterStr, Poster.class);
                int count = -1;
                for (int i=0;i<posterList.size();i++) {
                    if (key.equals(posterList.get(i).getKey())) {
                        count = i;
                        break;
                    }
                }
                if (count != -1) {
                    posterList.remove(count);
                }
            } else {
                posterList = new ArrayList<Poster>();
            }
            Poster currPosterEntity = new Poster(key, value);
            posterList.add(currPosterEntity);
            String posterStringBack = JSON.toJSONString(posterList);
            AccountManager.getInstance().savePoster(posterStringBack);
        }
    }
}
