/*
 * Presenter that loads one team order's header fields and its goods in pages of 10, keeping its
 * own offset between calls. A refresh resets the offset, and each reply with goods advances it by
 * the number received, so repeated non-refresh calls walk through the pages. The header fields go
 * to the view on every successful reply, before the goods list is examined.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.Goods;
import com.velritia.rrdcustomize.account.view.Iview.ITeamOrderDetailView;

import java.util.List;

public class TeamOrderDetailPresenter extends BasePresenter<ITeamOrderDetailView> {
/**
 * Paging cursor; reset on refresh and advanced by the number of goods received, so each call
 * requests the next page of 10.
 */
private int offset = 0;
    private AccountBiz accountBiz=new AccountBiz();
    public void getTeamOrderDetail(final boolean isRefresh, String orderId){
        if (isRefresh){
            offset=0;
        }
        // The offset and the page size of 10 are sent as strings. For example, after a refresh
        // that returned 10 goods and a load-more that returned 4, the next call sends offset 14.
        accountBiz.getTeamOrderDetail(orderId,String.valueOf(offset), String.valueOf(10),new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // When the view is detached the whole reply is ignored, so the offset is not
                // advanced.
                if (getView() != null) {
                    String code = jsonObject.getString("errcode");
                    if ("0".equals(code)) {
                       JSONObject data = jsonObject.getJSONObject("data");
                        if (data!=null){
                            String dataStr = data.getString("goodses");

                            String income=data.getString("bonus");
                            String from=data.getString("nickname");
                            String createTime=data.getString("created_at");
                            String ordersn=data.getString("order_sn");
                            // The header fields are pushed before the goods on every page, so the
                            // view receives them again on each load.
                            getView().onGetData(income,from,createTime,ordersn);
                            // An empty goodses string calls neither onGetGoodsList nor
                            // onGetDataFail, so the view gets only the header.
                            if (StringUtil.isNotEmpty(dataStr)){
                            List<Goods> goodsList=   JSON.parseArray(dataStr,Goods.class);
                                // An empty array is reported as CODE_NO_DATA with the server's
                                // errmsg, and the offset stays where it was.
                                if (goodsList==null||goodsList.isEmpty()){
                                    getView().onGetDataFail(isRefresh, ErrorHintView.CODE_NO_DATA, jsonObject.getString("errmsg"));
                                }else {
                                    offset += goodsList.size();
                                    getView().onGetGoodsList(isRefresh, goodsList);
                                }
                            }
                        }

                    }else {
                        getView().onGetDataFail(isRefresh, ErrorHintView.CODE_NO_DATA, jsonObject.getString("errmsg"));
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (getView() != null) {
                    // On a network failure, the error code is passed on as given, together with
                    // isRefresh.
                    getView().onGetDataFail(isRefresh,errorCode, errorMessage);
                }
            }

            @Override
            public void onStop() {

            }
        });
    }


}
