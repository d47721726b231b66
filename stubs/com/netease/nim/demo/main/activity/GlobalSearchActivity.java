// Stand-in for the NetEase IM demo's global search (not served): a screen built in code that
// lists the IM teams and chats whose name or id holds the typed text.
package com.netease.nim.demo.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

public class GlobalSearchActivity extends Activity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, GlobalSearchActivity.class));
    }

    private TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(this);
        result = new TextView(this);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        root.addView(input);
        root.addView(result);
        setContentView(root);
    }

    /**
     * Only team names and session ids are matched here, by plain case-sensitive substring;
     * contacts and message text are not searched as in the demo's search screen.
     */
    private void search(String key) {
        List<String> hits = new ArrayList<>();
        if (!key.isEmpty()) {
            for (Team team : NIMClient.getService(TeamService.class).queryTeamListBlock()) {
                if (team.getName() != null && team.getName().contains(key)) {
                    hits.add(team.getName());
                }
            }
            for (String session : NIMClient.getService(MsgService.class).getSessionIds()) {
                if (session.contains(key)) {
                    hits.add(session);
                }
            }
        }
        result.setText(TextUtils.join("\n", hits));
    }
}
