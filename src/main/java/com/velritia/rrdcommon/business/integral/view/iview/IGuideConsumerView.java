package com.velritia.rrdcommon.business.integral.view.iview;

import com.velritia.rrdcommon.business.integral.model.GuideConsumerOrder;
import com.velritia.rrdcommon.business.tabcommon.view.iview.ITabCommonListView;

/**
 * The guide's consumer order list page.
 */
public interface IGuideConsumerView extends ITabCommonListView<GuideConsumerOrder> {
}
