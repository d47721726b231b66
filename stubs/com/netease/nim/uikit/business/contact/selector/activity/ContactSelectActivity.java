// Stand-in for the NetEase IM UIKit (not served): the contact picker, a plain screen built in
// code. It lists the team's members (TEAM_MEMBER with a team id) or every IM user the stand-in
// knows, leaves out itemFilter's accounts, greys out itemDisableFilter's, and returns the ticked
// accounts as the string list "RESULT_DATA" (more than maxSelectNum: a toast of maxSelectedTip).
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.ContactItemFilter;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactSelectActivity extends Activity {
    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String RESULT_DATA = "RESULT_DATA";

    public enum ContactSelectType {
        BUDDY, TEAM_MEMBER, TEAM
    }

    public static class Option implements Serializable {
        public ContactSelectType type = ContactSelectType.BUDDY;
        public String teamId;
        public int maxSelectNum = Integer.MAX_VALUE;
        public boolean maxSelectNumVisible;
        public String title;
        public String maxSelectedTip;
        public ContactItemFilter itemFilter;
        public ContactItemFilter itemDisableFilter;
    }

    private final List<CheckBox> boxes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Option option = getIntent().getSerializableExtra(EXTRA_DATA) instanceof Option
                ? (Option) getIntent().getSerializableExtra(EXTRA_DATA) : new Option();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(option.maxSelectNumVisible ? option.title + " (" + option.maxSelectNum + ")" : option.title);
        root.addView(title);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (String account : candidates(option)) {
            if (option.itemFilter != null && option.itemFilter.filter(account)) {
                continue;
            }
            CheckBox box = new CheckBox(this);
            box.setText(account);
            box.setEnabled(option.itemDisableFilter == null || !option.itemDisableFilter.filter(account));
            boxes.add(box);
            list.addView(box);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            ArrayList<String> selected = new ArrayList<>();
            for (CheckBox box : boxes) {
                if (box.isEnabled() && box.isChecked()) {
                    selected.add(box.getText().toString());
                }
            }
            // The limit is checked only when OK is tapped, unlike the UIKit picker, which refuses
            // a tick past maxSelectNum and shows maxSelectedTip at that moment.
            if (selected.size() > option.maxSelectNum) {
                ToastHelper.showToast(this, option.maxSelectedTip);
                return;
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_DATA, selected));
            finish();
        });
        root.addView(ok);
        setContentView(root);
    }

    private static List<String> candidates(Option option) {
        List<String> accounts = new ArrayList<>();
        // BUDDY and TEAM both fall through to every known user here, whereas the UIKit picker
        // lists friends for BUDDY and lists teams for TEAM, returning team ids.
        if (option.type == ContactSelectType.TEAM_MEMBER && option.teamId != null) {
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(option.teamId);
            if (team != null) {
                accounts.addAll(team.getMembers());
            }
            return accounts;
        }
        for (NimUserInfo info : NIMClient.getService(UserService.class).getAllUserInfo()) {
            accounts.add(info.getAccount());
        }
        return accounts;
    }
}
