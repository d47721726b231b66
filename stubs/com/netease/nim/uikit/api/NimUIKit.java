// Stand-in for the NetEase IM UIKit (not served). Sign-in goes through the IM SDK stand-in; the
// chat screens are the plain stand-ins P2PMessageActivity / TeamMessageActivity; the app's message
// view holders and "more" panel actions are kept in a small registry (see SessionHelper).
// Callbacks are posted to the main Looper.
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NimUIKit {
    private static Context context;
    private static String account;
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();
    private static final Map<SessionTypeEnum, List<BaseAction>> actions = new EnumMap<>(SessionTypeEnum.class);

    private static final UserInfoProvider userInfoProvider = new UserInfoProvider() {
        @Override
        public NimUserInfo getUserInfo(String account) {
            return NIMClient.getService(UserService.class).getUserInfo(account);
        }

        @Override
        public void getUserInfoAsync(String account, final SimpleCallback<NimUserInfo> callback) {
            NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account))
                    .setCallback(new RequestCallback<List<NimUserInfo>>() {
                        @Override
                        public void onSuccess(List<NimUserInfo> param) {
                            callback.onResult(true, param.get(0), 200);
                        }

                        @Override
                        public void onFailed(int code) {
                            callback.onResult(false, null, code);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            callback.onResult(false, null, 1000);
                        }
                    });
        }
    };

    private static final TeamProvider teamProvider = new TeamProvider() {
        @Override
        public void fetchTeamById(String teamId, final SimpleCallback<Team> callback) {
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
            (team == null ? LocalFuture.<Team>failed(803) : LocalFuture.success(team)).setCallback(new RequestCallback<Team>() {
                @Override
                public void onSuccess(Team param) {
                    callback.onResult(true, param, 200);
                }

                @Override
                public void onFailed(int code) {
                    callback.onResult(false, null, code);
                }

                @Override
                public void onException(Throwable exception) {
                    callback.onResult(false, null, 1000);
                }
            });
        }
    };

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    /**
     * Returns nothing, while the UIKit's login returns an AbortableFuture that can cancel the
     * attempt; the account is recorded here only on success.
     */
    public static void login(LoginInfo info, final RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(info).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                account = param.getAccount();
                callback.onSuccess(param);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
    }

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        account = null;
    }

    public static void startP2PSession(Context context, String account) {
        startP2PSession(context, account, null);
    }

    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        start(context, new Intent(context, P2PMessageActivity.class), account, anchor);
    }

    public static void startTeamSession(Context context, String teamId, IMMessage anchor) {
        start(context, new Intent(context, TeamMessageActivity.class), teamId, anchor);
    }

    public static void startContactSelector(Context context, ContactSelectActivity.Option option, int requestCode) {
        Intent intent = new Intent(context, ContactSelectActivity.class).putExtra(ContactSelectActivity.EXTRA_DATA, option);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static TeamProvider getTeamProvider() {
        return teamProvider;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attachment, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attachment, viewHolder);
    }

    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(Class<? extends MsgAttachment> attachment) {
        return viewHolders.get(attachment);
    }

    public static void setSessionActions(SessionTypeEnum sessionType, List<BaseAction> sessionActions) {
        actions.put(sessionType, new ArrayList<>(sessionActions));
    }

    public static List<BaseAction> getSessionActions(SessionTypeEnum sessionType) {
        List<BaseAction> list = actions.get(sessionType);
        return list == null ? new ArrayList<BaseAction>() : list;
    }

    private static void start(Context context, Intent intent, String sessionId, IMMessage anchor) {
        intent.putExtra(P2PMessageActivity.EXTRA_ACCOUNT, sessionId);
        if (anchor != null) {
            intent.putExtra(P2PMessageActivity.EXTRA_ANCHOR, anchor.getUuid());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
