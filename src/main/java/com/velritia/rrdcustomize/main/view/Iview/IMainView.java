/*
 * The home presenter uses this contract to hand the message status and home-page data to the
 * screen, and asks through it whether the native home page is showing.
 */
package com.velritia.rrdcustomize.main.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.IndexBean;

/**
 * 首页：消息红点、首页组成数据，以及当前是否显示原生首页。
 */
public interface IMainView extends IBaseView {
    /**
     * The status arrives as raw text; any meaning given to its values is up to the implementation.
     */
    void onGetMessageStatus(String status);

    void onGetIndexData(IndexBean indexBean);

    boolean isAndroidIndexShowed();
}
