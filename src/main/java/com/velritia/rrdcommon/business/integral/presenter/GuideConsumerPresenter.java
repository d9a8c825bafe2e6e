package com.velritia.rrdcommon.business.integral.presenter;

import com.velritia.rrdcommon.business.integral.model.GuideConsumerOrder;
import com.velritia.rrdcommon.business.integral.view.iview.IGuideConsumerView;
import com.velritia.rrdcommon.business.tabcommon.presenter.TabCommonListPresenter;

/**
 * Loads the guide's consumer orders of one type, page by page.
 */
public class GuideConsumerPresenter extends TabCommonListPresenter<GuideConsumerOrder, IGuideConsumerView> {
}
