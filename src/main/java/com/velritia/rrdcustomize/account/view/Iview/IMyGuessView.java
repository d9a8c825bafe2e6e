package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;

/**
 * 我的竞猜列表: a paged list screen.
 */
public interface IMyGuessView extends IBaseViewForList {
}
