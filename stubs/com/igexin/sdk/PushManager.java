// Stand-in for the Getui push SDK (not served; the push channel is a vendor service). It records
// what the app asked for, read back through the static getters (tests): whether it was started,
// the alias bound now (unBindAlias of that alias clears it), the feedback reports sent
// ("taskid/messageid/actionid"). The debug logger gets one line per call.
package com.igexin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static boolean initialized;
    private static String boundAlias;
    private static final List<String> feedbacks = new ArrayList<>();
    private IUserLoggerInterface logger;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        initialized = true;
        log("initialize");
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    /**
     * This stub always returns true and never delivers a BindAliasCmdMessage to the app's
     * GTIntentService, whereas Getui reports the bind outcome asynchronously through
     * onReceiveCommandResult.
     */
    public boolean bindAlias(Context context, String alias) {
        boundAlias = alias;
        log("bindAlias " + alias);
        return true;
    }

    /**
     * isSelf is ignored here; in Getui, true limits the unbind to the current client id.
     */
    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias != null && alias.equals(boundAlias)) {
            boundAlias = null;
        }
        log("unBindAlias " + alias);
        return true;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        feedbacks.add(taskId + "/" + messageId + "/" + actionId);
        log("sendFeedbackMessage " + actionId);
        return true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getBoundAlias() {
        return boundAlias;
    }

    public static List<String> getFeedbacks() {
        return new ArrayList<>(feedbacks);
    }

    private void log(String line) {
        if (logger != null) {
            logger.log(line);
        }
    }
}
