package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;

/**
 * 我的推文列表: a paged list with a header of the tweet counts.
 */
public interface IMyTweetView extends IBaseViewForList {

    /**
     * Both counts come as strings: all tweets, and those already pushed.
     */
    void showHeaderView(String total, String pushed);
}
