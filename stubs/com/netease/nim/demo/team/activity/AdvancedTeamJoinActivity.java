// Stand-in for the NetEase IM demo's team join screen (not served), built in code: the team's
// name and a join button; joining (free join) opens the team chat.
package com.netease.nim.demo.team.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

public class AdvancedTeamJoinActivity extends Activity {
    private static final String EXTRA_TEAM_ID = "team_id";

    public static void start(Context context, String teamId) {
        context.startActivity(new Intent(context, AdvancedTeamJoinActivity.class).putExtra(EXTRA_TEAM_ID, teamId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String teamId = getIntent().getStringExtra(EXTRA_TEAM_ID);
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(team == null ? teamId : team.getName());
        root.addView(name);
        Button join = new Button(this);
        join.setText("申请加入");
        join.setOnClickListener(v -> NIMClient.getService(TeamService.class).applyJoinTeam(teamId, null)
                .setCallback(new RequestCallback<Team>() {
                    @Override
                    public void onSuccess(Team param) {
                        ToastHelper.showToast(AdvancedTeamJoinActivity.this, "已加入群");
                        SessionHelper.startTeamSession(AdvancedTeamJoinActivity.this, teamId);
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastHelper.showToast(AdvancedTeamJoinActivity.this, "加入群失败, code=" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                }));
        root.addView(join);
        setContentView(root);
    }
}
