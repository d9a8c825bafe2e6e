/*
 * Presenter for the apply-tweeter goods screen: it fetches a design configuration and pages
 * through the threshold goods list. reqGoodsList keeps a running offset. A REFRESH call resets it
 * to 0, and each non-empty page advances it by the number of goods received, so a LOAD_MORE call
 * continues where the last page ended. Each request asks for 10 goods. Results, failures and
 * completion are reported to the view together with the same loadType.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.TweetDesignBean;
import com.velritia.rrdcustomize.account.view.Iview.ITweetApplyGoodsView;
import com.velritia.rrdcustomize.goods.model.Goods;
import com.velritia.rrdcustomize.goods.model.GoodsBiz;

import java.util.List;

public class TweetGoodsPresenter extends BasePresenter<ITweetApplyGoodsView> {

    public final int REFRESH = 0;
    public final int LOAD_MORE = 1;
    /**
     * Count of goods received since the last refresh, sent as the request offset; an empty page
     * leaves it unchanged.
     */
    private int offset;//偏移量

    private GoodsBiz goodsBiz = new GoodsBiz();
    private AccountBiz accountBiz = new AccountBiz();


    /**
     * 获取设计图配置
     */
    public void getDesign() {
        accountBiz.getDesign(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject json) {
                if (getView() != null) {
                    String errcode = json.getString("errcode");
                    // errcode is compared as the string "0"; any other value produces no view
                    // callback at all.
                    if ("0".equals(errcode)) {
                        final com.alibaba.fastjson.JSON data = json.getJSONObject("data");
                        if (data != null) {
                            TweetDesignBean tweetDesignBean = JSON.toJavaObject(data, TweetDesignBean.class);
                            getView().onGetTweetDesign(tweetDesignBean);
                        } else {
                            getView().onGetTweetFail(ErrorHintView.CODE_NO_DATA, "暂无数据");
                        }
                    }

                }

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // The toast is shown even when the view is already gone.
                BaseToast.showShort(errorMessage);
                if (getView() != null) {
                    getView().onGetTweetFail(errorCode, errorMessage);
                }
            }

            @Override
            public void onStop() {

            }
        });
    }

    /**
     * 请求申请推客商品列表
     */
    public void reqGoodsList(String latest, String title, String column, String direction, final int loadType) {
        // Example: a refresh returns 10 goods, so offset becomes 10; the next load-more sends "10"
        // and gets 4, so offset becomes 14.
        if (loadType == REFRESH) {//下拉刷新
            offset = 0;
        }
        goodsBiz.reqThresholdGoodsList(latest, title, column, direction, String.valueOf(offset), "10", new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject json) {
                if (getView() != null) {
                    int errorCode = json.getIntValue("errcode");
                    // Any exception from parsing or from the view calls is swallowed, so the view
                    // then gets neither a list nor a failure for that page.
                    try {
                        if (errorCode == 0) {
                            final JSONObject data = json.getJSONObject("data");
                            if (null != data) {
                                handleResult(data, loadType);
                            }
                        } else {
                            String errorMessage = json.getString("errmsg");
                            getView().getGoodsFail(loadType, errorCode, errorMessage);
                        }
                    } catch (Exception e) {
                    }
                }

            }


            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (getView() != null) {
                    getView().getGoodsFail(loadType, errorCode, errorMessage);
                }
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().onReqComplete();
                }
            }
        });
    }

    /**
     * 处理返回的商品列表结果
     */
    private void handleResult(JSONObject data, final int loadType) {
        // The goods array sits under a second "data" key inside the response's data object. An
        // empty string reports nothing, while an empty array is reported as a no-data failure with
        // the original loadType.
        String dataString = data.getString("data");
        if (StringUtil.isNotEmpty(dataString)) {
            List<Goods> goodsList = JSON.parseArray(dataString, Goods.class);
            if (goodsList == null || goodsList.isEmpty()) {
                getView().getGoodsFail(loadType, ErrorHintView.CODE_NO_DATA, "暂无相关数据");
            } else {
                offset += goodsList.size();//偏移量
                getView().onGetGoodsList(goodsList, loadType);
            }
        }
    }

}
