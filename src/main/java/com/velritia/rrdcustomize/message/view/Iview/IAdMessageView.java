package com.velritia.rrdcustomize.message.view.Iview;

import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;

/**
 * 广告消息列表
 */
public interface IAdMessageView extends IBaseViewForList {
}
