package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.account.model.TweetDesignBean;
import com.velritia.rrdcustomize.goods.model.Goods;

import java.util.List;

/**
 * 推客申请 by threshold goods: the page's design, a page of goods (loadType 0 refresh, 1 load
 * more), failures, the end of a load.
 */
public interface ITweetApplyGoodsView extends IBaseView {

    void onGetTweetDesign(TweetDesignBean tweetDesignBean);

    /**
     * This is the failure of the design request; getGoodsFail reports the goods request
     * separately, with its loadType.
     */
    void onGetTweetFail(int errorCode, String errorMessage);

    void onGetGoodsList(List<Goods> goodsList, int loadType);

    void getGoodsFail(int loadType, int code, String message);

    void onReqComplete();
}
