// Stand-in for the NetEase CallKit UI (not served): runs a "start a screen for a result" task from
// a helper screen (TransHelperActivity): the launcher gets that screen as its context, and the
// result for requestId comes back as a ResultInfo<Intent> (success = RESULT_OK).
package com.netease.yunxin.nertc.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class TransHelper {
    public interface Launcher {
        Object launch(Context context);
    }

    public interface ResultHandler {
        Object onResult(ResultInfo<Intent> result);
    }

    static int requestId;
    static Launcher launcher;
    static ResultHandler resultHandler;

    public static void launchTask(Activity activity, int requestId, Launcher launcher, ResultHandler resultHandler) {
        TransHelper.requestId = requestId;
        TransHelper.launcher = launcher;
        TransHelper.resultHandler = resultHandler;
        activity.startActivity(new Intent(activity, TransHelperActivity.class));
    }
}
