/*
 * Holds the state of a goods detail page: the detail URL, a goods ID and a share bean. It also
 * fetches share info for a goods ID through GoodsBiz. The goods ID can be set directly or derived
 * lazily from the detail URL, so setGoodsDetailURLStr must come before the first getGoodsId when
 * no ID was set.
 */
package com.velritia.rrdcustomize.goods.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.model.ShareBean;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcustomize.goods.model.GoodsBiz;
import com.velritia.rrdcustomize.goods.view.Iview.IGoodsDetailsView;

public class GoodsDetailsPresenter extends BasePresenter<IGoodsDetailsView> {
    private GoodsBiz goodsBiz;

    private String goodsDetailURLStr;

    /**
     * 商品ID
     */
    private String goodsId;

    private ShareBean mShareBean;


    public GoodsDetailsPresenter(){
        goodsBiz = new GoodsBiz();
    }

    public void getGoodsShareInfo(String goods_id){
        // Only onSuccess acts; start, failure and stop are ignored. The parsed ShareBean reaches
        // the view only when both it and the view are non-null, and it is not stored in
        // mShareBean.
        goodsBiz.getGoodsShareInfo(goods_id, new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject response) {
                response.getString("errcode");
                JSONObject bean = response.getJSONObject("data");
                ShareBean shareBean = JSON.toJavaObject(bean, ShareBean.class);

                if(getView()!=null&&shareBean!=null){
                    getView().onGetShareInfo(shareBean);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {

            }

            @Override
            public void onStop() {

            }
        });
    }

    public String getGoodsDetailURLStr() {
        return goodsDetailURLStr;
    }

    public void setGoodsDetailURLStr(String goodsDetailURLStr) {
        this.goodsDetailURLStr = goodsDetailURLStr;
    }

    public String getGoodsId() {
        //从商品详情URL获取商品ID，取"/goods/"之后的部分
        if(TextUtils.isEmpty(goodsId)&&!TextUtils.isEmpty(goodsDetailURLStr)&&goodsDetailURLStr.contains("/goods/")) {
            int start = goodsDetailURLStr.indexOf("/goods/");
            // Takes everything after the first "/goods/". For ".../goods/123", start points at
            // that slash, and start + 7 skips the seven characters of "/goods/", giving "123". The
            // result is cached, so a later URL change does not alter a non-empty ID.
            goodsId = goodsDetailURLStr.substring(start + 7, goodsDetailURLStr.length());
        }
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public ShareBean getmShareBean() {
        return mShareBean;
    }

    public void setmShareBean(ShareBean mShareBean) {
        this.mShareBean = mShareBean;
    }
}
