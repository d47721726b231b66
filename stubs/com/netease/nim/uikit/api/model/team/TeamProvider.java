// Stand-in for the NetEase IM UIKit (not served): IM teams for the UI.
package com.netease.nim.uikit.api.model.team;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.team.model.Team;

public interface TeamProvider {
    void fetchTeamById(String teamId, SimpleCallback<Team> callback);
}
