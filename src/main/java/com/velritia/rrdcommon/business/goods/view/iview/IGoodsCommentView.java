/*
 * Callbacks through which the comment page receives its results: a page of comments, a failure
 * with a code and message, and the end of a request.
 */
package com.velritia.rrdcommon.business.goods.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.goods.model.GoodsCommentBean;

import java.util.List;

/**
 * 商品评论列表：loadType 0 为刷新，1 为加载更多
 */
public interface IGoodsCommentView extends IBaseView {

    void onGetCommentList(List<GoodsCommentBean> commentList, int loadType);

    void getCommentFail(int loadType, int code, String message);

    void onReqComplete();
}
