package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.account.model.SubTeam;

import java.util.List;

/**
 * 下级团队: a page of members and their count, or the error code.
 */
public interface ISubTeamListView extends IBaseView {

    void onGetTeamList(boolean isRefresh, List<SubTeam> teamMembers, String count);

    /**
     * Only the error code comes back; isRefresh tells which kind of load failed.
     */
    void onGetTeamFail(boolean isRefresh, int errCode);
}
