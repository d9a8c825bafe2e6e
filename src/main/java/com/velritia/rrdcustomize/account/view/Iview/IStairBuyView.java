package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;

/**
 * 我的阶梯购列表: a paged list screen.
 */
public interface IStairBuyView extends IBaseViewForList {
}
