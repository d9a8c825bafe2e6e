/*
 * Drives the credit screen: getIntegralList fetches one page of credit records by type and offset
 * through AccountBiz, handleIntegralList parses that page and forwards it to the IIntegralView,
 * and getIntegralType fetches the list of credit types. The offset field is shared between a
 * request and its response, so a refresh resets it and each non-empty page advances it by the page
 * size. The mall and exchange URLs returned with the list are kept and read later by toCreditMall
 * and toCreditExchange, which open WebActivity. Before the first successful list response, those
 * two use the URLConstant defaults.
 */
package com.velritia.rrdcustomize.account.presenter;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcommon.widget.window.TypeBean;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.Integral;
import com.velritia.rrdcustomize.account.view.Iview.IIntegralView;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import java.util.List;

public class IntegralPresenter extends BasePresenter<IIntegralView> {

    /**
     * Overwritten by each successful list response and may be null or empty, which toCreditMall
     * treats as absent; exchangeUrl below follows the same rule for toCreditExchange.
     */
    private String mallUrl;
    private String exchangeUrl;
    private int pageCount;
    private int PAGE_SIZE = 10;
    private int offset = 0; //偏移量, 第一次为0
    private AccountBiz accountBiz = new AccountBiz();

    /**
     * 获取分类的积分列表
     *
     * @param type      积分类别
     * @param isRefresh 是否为刷新
     */
    public void getIntegralList(String type, final boolean isRefresh) {
        // A refresh restarts paging, while a load-more reuses the offset left by earlier pages;
        // the counter is one field, so requests for different types share it.
        if (isRefresh) {
            offset = 0;
        }
        accountBiz.reqIntegralList(type, String.valueOf(offset), new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject response) {
                String errCode = response.getString("errcode");
                // Only errcode "0" is handled; any other code gives no view callback and leaves
                // the saved URLs as they were.
                if ("0".equals(errCode)) {
                    JSONObject data = response.getJSONObject("data");
                    String integral = data.getString("myCredit");
                    String expectCredit = data.getString("expectCredit");
                    String integralStr = data.getString("data");
                    // Keep the server URLs for toCreditMall and toCreditExchange. If they are empty,
                    // those methods fall back to the URLConstant defaults.
                    mallUrl = response.getString("mall_url");
                    exchangeUrl = response.getString("exchange_url");
                    // An empty list string ends loading without touching offset; the credit total
                    // below is reported in either case.
                    if(StringUtil.isNotEmpty(integralStr)){
                        handleIntegralList(integralStr,isRefresh);
                    }else if (null != getView()) {
                        getView().onLoadComplete();
                    }
                    if (StringUtil.isNotEmpty(integral) && null != getView()) {
                        getView().onGetIntegral(integral,expectCredit);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // Load-more failures produce no view callback; only a refresh passes the error
                // code and message to the view.
                if (isRefresh && null != getView()) {
                    getView().onGetIntegralFail(errorCode, errorMessage);
                }
            }

            @Override
            public void onStop() {

            }
        });
    }


    /**
     * Parses the JSON array into Integral objects and routes the result by isRefresh. A null or
     * empty page shows the no-data hint on refresh, but on load-more it only marks loading
     * complete. Offset moves only for a non-empty page while a view is attached: from offset 0, a
     * refresh returning 10 rows makes it 10, and the next load-more sends "10".
     */
    private void handleIntegralList(String data, boolean isRefresh) {
        List<Integral> integrals = JSON.parseArray(data, Integral.class);
        if (null != getView()) {
            if (null == integrals || integrals.isEmpty()) {
                if (isRefresh) {
                    getView().onGetIntegralFail(ErrorHintView.CODE_NO_DATA, "暂无数据");
                } else {
                    getView().onLoadComplete();
                }
            } else {
                getView().onGetIntegralList(integrals, isRefresh);
                offset = offset + integrals.size();
            }
        }
    }

    /**
     * Opens the rules page in WebActivity, passing a fixed URL and title under param_url and
     * param_title; it needs an attached activity.
     */
    public void toIntegralRegular() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("param_url", URLConstant.CREDIT_REGULAR_URL);
        intent.putExtra("param_title", "积分规则");
        getActivity().startActivity(intent);
    }

    /**
     * Prefers the mall URL saved by getIntegralList and falls back to CREDIT_MALL_URL when none
     * has been received.
     */
    public void toCreditMall() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("param_url", StringUtil.isEmpty(mallUrl) ? URLConstant.CREDIT_MALL_URL : mallUrl);
        intent.putExtra("param_title", "积分商城");
        getActivity().startActivity(intent);
    }

    public void toCreditExchange() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("param_url", StringUtil.isEmpty(exchangeUrl) ? URLConstant.CREDIT_EXCHANGE_URL : exchangeUrl);
        intent.putExtra("param_title", "积分兑换");
        getActivity().startActivity(intent);
    }


    /**
     * 获取积分类别的type
     */
    public void getIntegralType() {
        // There is no errcode check here: the type list is read from data.data whenever a response
        // arrives. A missing or empty string, or no attached view, means no callback.
        accountBiz.reqIntegralType(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.getJSONObject("data");
                String typeStr = data.getString("data");
                if (StringUtil.isNotEmpty(typeStr)) {
                    List<TypeBean> integralTypes = JSON.parseArray(typeStr, TypeBean.class);
                    if (null != getView() && null != integralTypes) {
                        getView().onGetIntegralType(integralTypes);
                    }
                }
            }

            // Failures produce no view callback.
            @Override
            public void onFail(int errorCode, String errorMessage) {

            }

            @Override
            public void onStop() {

            }
        });
    }


}
