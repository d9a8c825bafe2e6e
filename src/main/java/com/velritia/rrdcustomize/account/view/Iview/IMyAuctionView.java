package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;

/**
 * 我的拍卖列表: a paged list screen.
 */
public interface IMyAuctionView extends IBaseViewForList {
}
