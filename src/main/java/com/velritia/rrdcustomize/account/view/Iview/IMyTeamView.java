package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.account.model.TeamBean;

/**
 * 我的战队: the team figures and the end of a load.
 */
public interface IMyTeamView extends IBaseView {

    void onGetTeamData(TeamBean teamBean);

    /**
     * Called at the end of a load; the figures themselves come through onGetTeamData.
     */
    void onReqEnd();
}
