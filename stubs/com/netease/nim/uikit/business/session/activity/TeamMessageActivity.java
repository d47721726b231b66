// Stand-in for the NetEase IM UIKit (not served): the team chat screen (see P2PMessageActivity),
// titled with the team's name.
package com.netease.nim.uikit.business.session.activity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

public class TeamMessageActivity extends P2PMessageActivity {
    @Override
    protected SessionTypeEnum getSessionType() {
        return SessionTypeEnum.Team;
    }

    @Override
    protected String getSessionTitle(String sessionId) {
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(sessionId);
        return team == null ? sessionId : team.getName();
    }
}
