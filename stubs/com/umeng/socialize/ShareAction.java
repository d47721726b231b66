// Stand-in for Umeng Share (not served; the share targets are other apps). share() records the
// share (getLastPlatform / getLastWeb, for tests) and posts onStart then onResult to the listener
// on the main Looper.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static SHARE_MEDIA lastPlatform;
    private static UMWeb lastWeb;

    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        lastPlatform = platform;
        lastWeb = web;
        final SHARE_MEDIA sharedTo = platform;
        final UMShareListener l = listener;
        // No target app is opened and onError or onCancel never fire; unlike Umeng Share, every
        // share with a listener reports success.
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                l.onStart(sharedTo);
                l.onResult(sharedTo);
            });
        }
    }

    public static SHARE_MEDIA getLastPlatform() {
        return lastPlatform;
    }

    public static UMWeb getLastWeb() {
        return lastWeb;
    }
}
