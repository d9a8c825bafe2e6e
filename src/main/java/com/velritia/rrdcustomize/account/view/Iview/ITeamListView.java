package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.account.model.TeamMember;

import java.util.List;

/**
 * 本级团队: the members and their count, or the error code.
 */
public interface ITeamListView extends IBaseView {

    void onGetTeamList(List<TeamMember> list, String totalCount);

    /**
     * Only the error code is passed; no message comes with this failure.
     */
    void onGetTeamFail(int errCode);
}
