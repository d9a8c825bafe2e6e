package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.account.model.MyTweet;

/**
 * 推文详情: shows the share board for the loaded tweet.
 */
public interface IMyTweetDetailView extends IBaseView {

    /**
     * The view builds its share board from the tweet passed here.
     */
    void showTweetDetail(MyTweet myTweet);
}
