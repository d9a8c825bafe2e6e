package com.velritia.rrdcustomize.message.view.Iview;

import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;

/**
 * 提醒消息列表
 */
public interface IRemindMessageView extends IBaseViewForList {
}
