// Stand-in for the NetEase CallKit UI (not served): call settings, kept as given. The app's
// lambdas return null, so the hooks that return something return an object type.
package com.netease.yunxin.nertc.ui;

import android.content.Context;

import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.yunxin.nertc.ui.base.ResultObserver;

import java.util.List;

public class CallKitUIOptions {
    public interface NotificationConfigFetcher {
        CallKitNotificationConfig fetch(Object invitedInfo);
    }

    public interface TokenService {
        void getToken(long uid, RequestCallback<String> callback);
    }

    public interface ContactSelector {
        Object select(Context context, String teamId, List<String> invitedList, ResultObserver<List<String>> observer);
    }

    public final String rtcAppKey;
    public final String currentUserAccId;
    public final long timeOutMillisecond;
    public final NotificationConfigFetcher notificationConfigFetcher;
    public final boolean resumeBGInvitation;
    public final TokenService rtcTokenService;
    public final ContactSelector contactSelector;
    public final NERtcOption rtcSdkOption;
    public final String logRootPath;

    private CallKitUIOptions(Builder b) {
        rtcAppKey = b.rtcAppKey;
        currentUserAccId = b.currentUserAccId;
        timeOutMillisecond = b.timeOutMillisecond;
        notificationConfigFetcher = b.notificationConfigFetcher;
        resumeBGInvitation = b.resumeBGInvitation;
        rtcTokenService = b.rtcTokenService;
        contactSelector = b.contactSelector;
        rtcSdkOption = b.rtcSdkOption;
        logRootPath = b.logRootPath;
    }

    public static class Builder {
        private String rtcAppKey;
        private String currentUserAccId;
        private long timeOutMillisecond;
        private NotificationConfigFetcher notificationConfigFetcher;
        private boolean resumeBGInvitation;
        private TokenService rtcTokenService;
        private ContactSelector contactSelector;
        private NERtcOption rtcSdkOption;
        private String logRootPath;

        public Builder rtcAppKey(String rtcAppKey) {
            this.rtcAppKey = rtcAppKey;
            return this;
        }

        public Builder currentUserAccId(String currentUserAccId) {
            this.currentUserAccId = currentUserAccId;
            return this;
        }

        public Builder timeOutMillisecond(long timeOutMillisecond) {
            this.timeOutMillisecond = timeOutMillisecond;
            return this;
        }

        public Builder notificationConfigFetcher(NotificationConfigFetcher fetcher) {
            this.notificationConfigFetcher = fetcher;
            return this;
        }

        public Builder resumeBGInvitation(boolean resumeBGInvitation) {
            this.resumeBGInvitation = resumeBGInvitation;
            return this;
        }

        public Builder rtcTokenService(TokenService tokenService) {
            this.rtcTokenService = tokenService;
            return this;
        }

        public Builder contactSelector(ContactSelector contactSelector) {
            this.contactSelector = contactSelector;
            return this;
        }

        public Builder rtcSdkOption(NERtcOption rtcSdkOption) {
            this.rtcSdkOption = rtcSdkOption;
            return this;
        }

        public Builder logRootPath(String logRootPath) {
            this.logRootPath = logRootPath;
            return this;
        }

        public CallKitUIOptions build() {
            return new CallKitUIOptions(this);
        }
    }
}
