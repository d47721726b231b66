// Stand-in for the NetEase IM demo module (not served): opens team chats and registers this app's
// chat parts with the UI kit stand-in: the custom attachment parser, the view holder of each
// custom attachment, and the "more" panel actions of P2P and team chats. init() runs once; the
// application calls it at start (and startTeamSession makes sure of it).
package com.netease.nim.demo.session;

import android.app.Activity;
import android.content.Context;

import com.netease.nim.demo.session.action.BoxNoticeAction;
import com.netease.nim.demo.session.action.BoxWordAction;
import com.netease.nim.demo.session.action.FileCloudAction;
import com.netease.nim.demo.session.action.TelPhoneAction;
import com.netease.nim.demo.session.extension.BoxEHRAttachment;
import com.netease.nim.demo.session.extension.BoxNoticeAttachment;
import com.netease.nim.demo.session.extension.BoxProjectAttachment;
import com.netease.nim.demo.session.extension.BoxTimeAttachment;
import com.netease.nim.demo.session.extension.BoxWordAttachment;
import com.netease.nim.demo.session.extension.CustomAttachParser;
import com.netease.nim.demo.session.extension.PersonBirthdayAttachment;
import com.netease.nim.demo.session.extension.TeamBirthdayAttachment;
import com.netease.nim.demo.session.viewholder.MsgViewGolderTeamBirthday;
import com.netease.nim.demo.session.viewholder.MsgViewHolderBoxEHR;
import com.netease.nim.demo.session.viewholder.MsgViewHolderBoxNotice;
import com.netease.nim.demo.session.viewholder.MsgViewHolderBoxProject;
import com.netease.nim.demo.session.viewholder.MsgViewHolderBoxTime;
import com.netease.nim.demo.session.viewholder.MsgViewHolderBoxWord;
import com.netease.nim.demo.session.viewholder.MsgViewHolderPersonBirthday;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Arrays;

public class SessionHelper {
    private static boolean registered;

    public static synchronized void init() {
        if (registered) {
            return;
        }
        registered = true;
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NimUIKit.registerMsgItemViewHolder(BoxEHRAttachment.class, MsgViewHolderBoxEHR.class);
        NimUIKit.registerMsgItemViewHolder(BoxNoticeAttachment.class, MsgViewHolderBoxNotice.class);
        NimUIKit.registerMsgItemViewHolder(BoxProjectAttachment.class, MsgViewHolderBoxProject.class);
        NimUIKit.registerMsgItemViewHolder(BoxTimeAttachment.class, MsgViewHolderBoxTime.class);
        NimUIKit.registerMsgItemViewHolder(BoxWordAttachment.class, MsgViewHolderBoxWord.class);
        NimUIKit.registerMsgItemViewHolder(PersonBirthdayAttachment.class, MsgViewHolderPersonBirthday.class);
        NimUIKit.registerMsgItemViewHolder(TeamBirthdayAttachment.class, MsgViewGolderTeamBirthday.class);
        NimUIKit.setSessionActions(SessionTypeEnum.P2P, Arrays.<BaseAction>asList(
                new BoxNoticeAction(), new BoxWordAction(), new FileCloudAction(), new TelPhoneAction()));
        NimUIKit.setSessionActions(SessionTypeEnum.Team, Arrays.<BaseAction>asList(
                new BoxNoticeAction(), new BoxWordAction(), new FileCloudAction()));
    }

    public static void startTeamSession(Context context, String tid) {
        startTeamSession(context, tid, null, null);
    }

    /**
     * backToClass is ignored here, while the NetEase IM demo passes it on to the UI kit's team
     * chat screen.
     */
    public static void startTeamSession(Context context, String tid, Class<? extends Activity> backToClass, IMMessage anchor) {
        init();
        NimUIKit.startTeamSession(context, tid, anchor);
    }
}
