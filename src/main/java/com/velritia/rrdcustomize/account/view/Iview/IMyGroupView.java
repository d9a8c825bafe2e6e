package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;

/**
 * 我的拼团列表: a paged list screen.
 */
public interface IMyGroupView extends IBaseViewForList {
}
