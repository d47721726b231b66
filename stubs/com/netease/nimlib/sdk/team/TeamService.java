// Stand-in for the NetEase IM SDK (not served): an in-memory team registry. Teams get ids
// "10001", "10002", ...; the signed-in account creates them and is their first member.
// Codes: 801 more members than the team's limit, 803 no such team. Accounts that no longer fit
// into a team are reported back as failed accounts by addMembersEx.
package com.netease.nimlib.sdk.team;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TeamService {
    private static final int DEFAULT_LIMIT = 200;
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private int lastId = 10000;

    public synchronized List<Team> queryTeamListBlock() {
        return new ArrayList<>(teams.values());
    }

    public synchronized Team queryTeamBlock(String teamId) {
        return teams.get(teamId);
    }

    public synchronized InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                                                     String postscript, List<String> members) {
        Serializable max = fields.get(TeamFieldEnum.MaxMemberCount);
        int limit = max instanceof Integer ? (Integer) max : DEFAULT_LIMIT;
        List<String> all = new ArrayList<>();
        String creator = NIMClient.getService(AuthService.class).getAccount();
        if (creator != null) {
            all.add(creator);
        }
        for (String account : members) {
            if (!TextUtils.isEmpty(account) && !all.contains(account)) {
                all.add(account);
            }
        }
        if (all.size() > limit) {
            return LocalFuture.failed(801);
        }
        Team team = new Team(String.valueOf(++lastId), (String) fields.get(TeamFieldEnum.Name), type, limit);
        team.getMembers().addAll(all);
        teams.put(team.getId(), team);
        return LocalFuture.success(new CreateTeamResult(team, new ArrayList<String>()));
    }

    /**
     * Accounts join at once, and msg and customInfo are ignored; the SDK sends them with an
     * invitation, and under TeamBeInviteModeEnum.NeedAuth an invitee joins only after agreeing.
     */
    public synchronized InvocationFuture<List<String>> addMembersEx(String teamId, List<String> accounts, String msg, String customInfo) {
        Team team = teams.get(teamId);
        if (team == null) {
            return LocalFuture.failed(803);
        }
        List<String> failed = new ArrayList<>();
        for (String account : accounts) {
            if (team.getMembers().contains(account)) {
                continue;
            }
            if (team.getMembers().size() < team.getMemberLimit()) {
                team.getMembers().add(account);
            } else {
                failed.add(account);
            }
        }
        return LocalFuture.success(failed);
    }

    /** The signed-in account joins the team (free join). */
    public synchronized InvocationFuture<Team> applyJoinTeam(String teamId, String postscript) {
        // The account joins at once whatever the team's verify type, and postscript is ignored; in
        // the SDK only a VerifyTypeEnum.Free team is joined directly.
        Team team = teams.get(teamId);
        if (team == null) {
            return LocalFuture.failed(803);
        }
        String account = NIMClient.getService(AuthService.class).getAccount();
        if (account != null && !team.getMembers().contains(account)) {
            if (team.getMembers().size() >= team.getMemberLimit()) {
                return LocalFuture.failed(801);
            }
            team.getMembers().add(account);
        }
        return LocalFuture.success(team);
    }
}
