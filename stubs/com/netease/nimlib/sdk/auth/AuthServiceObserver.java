// Stand-in for the NetEase IM SDK (not served): online-status observers. notifyOnlineStatus is the
// hook that stands for the IM server (tests): it posts the status to every registered observer on
// the main Looper; a status the SDK won't log back in from also signs the account out.
package com.netease.nimlib.sdk.auth;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.ArrayList;
import java.util.List;

public class AuthServiceObserver {
    private final List<Observer<StatusCode>> onlineStatusObservers = new ArrayList<>();

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        if (register) {
            onlineStatusObservers.add(observer);
        } else {
            onlineStatusObservers.remove(observer);
        }
    }

    public void notifyOnlineStatus(final StatusCode code) {
        if (code.wontAutoLogin()) {
            NIMClient.getService(AuthService.class).logout();
        }
        for (final Observer<StatusCode> observer : new ArrayList<>(onlineStatusObservers)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    observer.onEvent(code);
                }
            });
        }
    }
}
