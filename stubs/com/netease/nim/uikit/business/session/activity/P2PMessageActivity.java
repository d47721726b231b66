// Stand-in for the NetEase IM UIKit (not served): the chat screen, built in code. It lists the
// session's messages from the IM SDK stand-in (a message whose attachment has a registered view
// holder is shown through it, others as text) and shows the session type's registered actions as
// the "more" panel buttons. A result for request code makeRequestCode(n) goes back to that
// action as n.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class P2PMessageActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_ANCHOR = "anchor";

    private String sessionId;
    private LinearLayout messageList;
    private List<BaseAction> actions;

    protected SessionTypeEnum getSessionType() {
        return SessionTypeEnum.P2P;
    }

    protected String getSessionTitle(String sessionId) {
        return sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getSessionTitle(sessionId));
        root.addView(title);
        messageList = new LinearLayout(this);
        messageList.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(messageList);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout panel = new LinearLayout(this);
        actions = NimUIKit.getSessionActions(getSessionType());
        for (int i = 0; i < actions.size(); i++) {
            final BaseAction action = actions.get(i);
            action.setContainer(new Container(this, sessionId, getSessionType()));
            action.setIndex(i);
            TextView button = new TextView(this);
            button.setText(action.getTitleId());
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            button.setOnClickListener(v -> {
                action.onClick();
                refresh();
            });
            panel.addView(button);
        }
        root.addView(panel);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
            refresh();
        }
    }

    private void refresh() {
        messageList.removeAllViews();
        for (IMMessage message : NIMClient.getService(MsgService.class).getMessages(sessionId)) {
            messageList.addView(row(message));
        }
    }

    private View row(IMMessage message) {
        Class<? extends MsgViewHolderBase> holder = message.getAttachment() == null ? null
                : NimUIKit.getMsgItemViewHolder(message.getAttachment().getClass());
        if (holder != null) {
            try {
                // Holders get a null adapter here, while the UIKit gives them the chat list's
                // adapter.
                return holder.getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance((Object) null)
                        .bind(new FrameLayout(this), message);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        TextView text = new TextView(this);
        text.setText(message.getAttachment() instanceof FileAttachment
                ? ((FileAttachment) message.getAttachment()).getDisplayName() : message.getContent());
        return text;
    }
}
