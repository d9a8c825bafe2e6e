package com.velritia.rrdcommon.business.account.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.TemplateBean;

import java.util.List;

/**
 * 模板选择: a page of poster templates (loadType 0 refresh, 1 load more), a failure, the end of a
 * load, and the poster made from a template.
 */
public interface ITemplateView extends IBaseView {

    void onGetTemplateList(List<TemplateBean> list, int loadType);

    /**
     * Carries loadType so that a failed load-more can be told apart from a failed refresh.
     */
    void onGetTemplateListFail(int loadType, int code, String message);

    void onReqComplete();

    void onGetPoster(String poster);

    void onGetPosterFail(int code, String message);
}
