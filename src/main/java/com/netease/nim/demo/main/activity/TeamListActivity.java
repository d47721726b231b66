/*
 * Builds a list of the user's teams, shown by name, from a synchronous query made once when the
 * screen is created. A tap either opens that team's chat or, when a file path came with the
 * intent, sends the file to that team. A send builds an image or file message, and on success it
 * opens the chat at that message, shows a toast and closes the list. On failure a toast gives the
 * code and the list stays open, so another team can be tried.
 */
package com.netease.nim.demo.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.demo.session.action.FileHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's IM teams. Tapping one opens its chat; opened through start_share, tapping one sends
 * the file there instead (an image message for image files, else a file message) and then opens
 * the chat at that message.
 */
public class TeamListActivity extends Activity {
    private static final String EXTRA_DATA_ITEM_TYPES = "EXTRA_DATA_ITEM_TYPES";
    /**
     * Whether this extra is present decides what a tap does: with a path the tap shares, without
     * one it only opens the chat.
     */
    private static final String EXTRA_FILE_PATH = "file_path";

    public static void start(Context context, int itemType) {
        context.startActivity(new Intent(context, TeamListActivity.class).putExtra(EXTRA_DATA_ITEM_TYPES, itemType));
    }

    public static void start_share(Context context, String filePath, int itemType) {
        context.startActivity(new Intent(context, TeamListActivity.class).putExtra(EXTRA_DATA_ITEM_TYPES, itemType)
                .putExtra(EXTRA_FILE_PATH, filePath));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is fixed at creation, so a team joined while this screen is open appears only
        // when the activity is created again.
        final List<Team> teams = NIMClient.getService(TeamService.class).queryTeamListBlock();
        List<String> names = new ArrayList<>();
        // Names are added in query order, so a list position indexes the same team in teams.
        for (Team team : teams) {
            names.add(team.getName());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The path is read from the launching intent at tap time; start leaves it unset, so a
            // null here means plain browsing.
            String filePath = getIntent().getStringExtra(EXTRA_FILE_PATH);
            if (filePath == null) {
                SessionHelper.startTeamSession(this, teams.get(position).getId());
            } else {
                share(teams.get(position).getId(), filePath);
            }
        });
        setContentView(listView);
    }

    private void share(final String teamId, String filePath) {
        File file = new File(filePath);
        // The path alone picks the message kind, and the file's own name is passed along with the
        // file.
        final IMMessage message = FileHelper.isImagePath(filePath)
                ? MessageBuilder.createImageMessage(teamId, SessionTypeEnum.Team, file, file.getName())
                : MessageBuilder.createFileMessage(teamId, SessionTypeEnum.Team, file, file.getName());
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // The chat is opened anchored to the message just sent, and the list closes only
                // after a confirmed send.
                SessionHelper.startTeamSession(TeamListActivity.this, teamId, null, message);
                ToastHelper.showToast(TeamListActivity.this, "分享成功");
                finish();
            }

            @Override
            public void onFailed(int code) {
                ToastHelper.showToast(TeamListActivity.this, "分享失败, code=" + code);
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }
}
