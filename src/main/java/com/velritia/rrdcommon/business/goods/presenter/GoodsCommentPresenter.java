/*
 * Loads a goods item's comment list page by page and hands each page to the view, using the offset
 * field to remember how many comments have been received so far. getGoodsCommentList resets the
 * offset on a refresh and requests 10 comments starting from it. Its callback checks errcode
 * before passing the data object to handleResult. handleResult parses the nested "data" string
 * into beans, advances the offset by their count and reports either the list or a no-data failure.
 * Callbacks check getView() first, because the view may be gone by the time a response arrives.
 */
package com.velritia.rrdcommon.business.goods.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.goods.model.BaseGoodsBiz;
import com.velritia.rrdcommon.business.goods.model.GoodsCommentBean;
import com.velritia.rrdcommon.business.goods.view.iview.IGoodsCommentView;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.ErrorHintView;

import java.util.List;

/**
 * <p/>
 * 商品评论
 */
public class GoodsCommentPresenter extends BasePresenter<IGoodsCommentView> {

    /** 刷新 */
    public final int REFRESH = 0;

    /** 加载更多 */
    public final int LOAD_MORE = 1;

    private BaseGoodsBiz baseGoodsBiz;

	/** 请求状态 */
	public String state = "";

    /** 分页偏移量 */
    private int offset;

    public GoodsCommentPresenter() {
        baseGoodsBiz = new BaseGoodsBiz();
    }


    /**
     * 获取商品评论列表
     */
    public void getGoodsCommentList(String goods_id, final int loadType) {

        if (loadType == REFRESH) {
            // A refresh restarts paging from the first comment, while a load-more keeps the offset
            // built up by earlier pages that returned comments.
            offset = 0;
        }
        // The page size is fixed at 10. For example, after two full pages the offset is 20, so the
        // next load-more asks for comments starting at 20.
        baseGoodsBiz.getGoodsCommentList(goods_id, String.valueOf(offset), "10", new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject response) {

                // Returning early here also protects handleResult, which calls getView() without
                // checking it again.
                if (getView() == null) return;

                int errCode = response.getIntValue("errcode");

                if (errCode == 0) {
                    JSONObject data = response.getJSONObject("data");
                    if (data != null) {
                        // A zero errcode with no data object leads to neither a list nor a failure
                        // call on the view.
                        handleResult(data, loadType);
                    }
                } else {
                    String errMsg = response.getString("errmsg");
                    getView().getCommentFail(loadType, errCode, errMsg);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().getCommentFail(loadType, errCode, errMsg);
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
     * 取出数据，进行处理
     *
     * @param data 数据
     */
    private void handleResult(JSONObject data, int loadType) {

        // The list arrives as a JSON string nested inside the data object under a second "data"
        // key. An empty string results in no view call at all.
        String dataString = data.getString("data");

        if (StringUtil.isNotEmpty(dataString)) {

            // 获取数据
            List<GoodsCommentBean> comments = JSON.parseArray(dataString, GoodsCommentBean.class);

            if (comments != null && !comments.isEmpty()) {
                // 累加偏移量
                offset += comments.size();

                getView().onGetCommentList(comments, loadType);
            } else {
                // An empty page is reported as a no-data failure carrying the same loadType as the
                // request.
                getView().getCommentFail(loadType, ErrorHintView.CODE_NO_DATA, "暂无相关数据");
            }
        }
    }
}
