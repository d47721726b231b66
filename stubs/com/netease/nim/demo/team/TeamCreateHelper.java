// Stand-in for the NetEase IM demo module (not served): creates an advanced team (anyone may be
// invited, anyone may join) with the signed-in account and the given ones, then opens its chat.
package com.netease.nim.demo.team;

import android.content.Context;

import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class TeamCreateHelper {
    public static void createAdvancedTeam(final Context context, List<String> accounts, String teamName) {
        DialogMaker.showProgressDialog(context, "", true);
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, teamName);
        fields.put(TeamFieldEnum.BeInviteMode, TeamBeInviteModeEnum.NoAuth);
        fields.put(TeamFieldEnum.VerifyType, VerifyTypeEnum.Free);
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", accounts)
                .setCallback(new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult result) {
                        DialogMaker.dismissProgressDialog();
                        if (!result.getFailedInviteAccounts().isEmpty()) {
                            TeamHelper.onMemberTeamNumOverrun(result.getFailedInviteAccounts(), context);
                        } else {
                            ToastHelper.showToast(context, "创建群成功");
                        }
                        SessionHelper.startTeamSession(context, result.getTeam().getId());
                    }

                    @Override
                    public void onFailed(int code) {
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToast(context, "创建群失败, code=" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        DialogMaker.dismissProgressDialog();
                    }
                });
    }
}
