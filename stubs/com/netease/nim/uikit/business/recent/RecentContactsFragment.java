// Stand-in for the NetEase IM UIKit (not served): the recent-chats tab, a TextView listing the
// sessions that hold messages.
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.List;

public class RecentContactsFragment extends Fragment {
    private TextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textView = new TextView(inflater.getContext());
        return textView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The text is rebuilt only on resume, whereas the UIKit fragment also updates its list
        // live as recent chats change.
        List<String> sessions = NIMClient.getService(MsgService.class).getSessionIds();
        textView.setText(sessions.isEmpty() ? "暂无会话" : TextUtils.join("\n", sessions));
    }
}
