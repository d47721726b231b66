/*
 * Receives push SDK callbacks and only logs them. For pass-through messages it first sends a
 * feedback report for the task and message, then logs the message fields and the payload text. For
 * command results it logs the bind-alias outcome. Client-id and notification events are logged;
 * the service-pid and online-state callbacks do nothing.
 */
package com.obdevik.push;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushConsts;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 */
public class EzsvsIntentService extends GTIntentService {

    /**
     * Static, so the count is shared by all instances of this service in the process and resets
     * only when the process restarts.
     */
    private static int cnt = 0;

    public EzsvsIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // The feedback call runs before the payload is checked, so it is sent even when the
        // payload is null; only its boolean result is logged.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Log.i(GTIntentService.TAG, "call sendFeedbackMessage = " + ((result) ? "success" : "failed"));
        Log.i(GTIntentService.TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid
                + "\npkg = " + pkg + "\ncid = " + cid);
        if (payload == null) {
            Log.i(GTIntentService.TAG, "receiver payload = null");
        } else {
            // Decodes the bytes with the platform default charset, so non-ASCII payloads depend on
            // the sender using the same encoding.
            String data = new String(payload);

            Log.i(GTIntentService.TAG, "receiver payload = " + data);
            // Only an exact match of this fixed test text gets a running number appended: the
            // first such message logs "-0", the next "-1", and so on.
            if (data.equals("收到一条透传测试消息")) {
                data = data + "-" + cnt;
                cnt++;
            }
            Log.i(GTIntentService.TAG, data);
        }

        Log.i(GTIntentService.TAG, "----------------------------------------------------------------------------------------------");
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(GTIntentService.TAG, "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.i(GTIntentService.TAG, "onReceiveCommandResult" + cmdMessage.getAppid());
        int action = cmdMessage.getAction();

        // Only a bind-alias result is cast to its subtype, because its action code shows it
        // carries a serial number and a result code; other actions just log the app id.
        if (action == PushConsts.BIND_ALIAS_RESULT) {
            BindAliasCmdMessage bindAliasCmdMessage = (BindAliasCmdMessage) cmdMessage;
            Log.d(GTIntentService.TAG, "bind alias result sn = " + bindAliasCmdMessage.getSn() + ", code = " + bindAliasCmdMessage.getCode());
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        Log.i(GTIntentService.TAG, "onNotificationMessageArrived" + gtNotificationMessage.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        Log.i(GTIntentService.TAG, gtNotificationMessage.getContent());

    }
}
