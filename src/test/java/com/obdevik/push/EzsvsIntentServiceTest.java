/*
 * Starts EzsvsIntentService under Robolectric with an Intent that carries one push event, then
 * checks the feedback recorded by PushManager and the lines logged under GTIntentService.TAG. Each
 * delivery builds and starts a fresh service. logs gathers every line logged under that tag so
 * far, so a test can assert on the whole stream after several deliveries.
 */
package com.obdevik.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Push events reaching the app's Getui receiver (job 111). */
@RunWith(RobolectricTestRunner.class)
public class EzsvsIntentServiceTest {
    /**
     * EXTRA_CLICKED marks whether the message was opened. create then startCommand(0, 1) runs a
     * single delivery.
     */
    private static void deliver(Serializable message, boolean clicked) {
        Intent intent = new Intent().putExtra(GTIntentService.EXTRA_MESSAGE, message).putExtra(GTIntentService.EXTRA_CLICKED, clicked);
        Robolectric.buildService(EzsvsIntentService.class, intent).create().startCommand(0, 1);
    }

    private static List<String> logs() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(GTIntentService.TAG)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void job111_dataPushIsAcknowledgedAndLogged() {
        deliver(new GTTransmitMessage("app", "task7", "msg9", "会议改到下午".getBytes(), "com.obdevik", "cid1"), false);
        // The feedback entry joins the task id, the message id and 90001 with slashes.
        assertTrue(PushManager.getFeedbacks().contains("task7/msg9/90001"));
        assertTrue(logs().contains("receiver payload = 会议改到下午"));
    }

    @Test
    public void testPayloadIsNumberedAndOtherEventsAreLogged() {
        // The same payload is sent twice to check that its log lines are numbered in sequence.
        byte[] test = "收到一条透传测试消息".getBytes();
        deliver(new GTTransmitMessage("app", "t", "m1", test, "com.obdevik", "cid1"), false);
        deliver(new GTTransmitMessage("app", "t", "m2", test, "com.obdevik", "cid1"), false);
        // A message with a null payload is logged as null.
        deliver(new GTTransmitMessage("app", "t", "m3", null, "com.obdevik", "cid1"), false);
        deliver(new BindAliasCmdMessage("app", "sn1", "0"), false);
        deliver(new GTNotificationMessage("有新公告"), false);
        deliver(new GTNotificationMessage("点开公告"), true);
        // An Intent with only EXTRA_CLIENT_ID and no message reaches the client-id branch.
        Robolectric.buildService(EzsvsIntentService.class, new Intent().putExtra(GTIntentService.EXTRA_CLIENT_ID, "cid2"))
                .create().startCommand(0, 1);
        List<String> logs = logs();
        List<Integer> numbers = new ArrayList<>();
        for (String line : logs) {
            if (line.startsWith("收到一条透传测试消息-")) {
                // The prefix is ten characters plus a dash, so substring(11) leaves just the
                // number.
                numbers.add(Integer.valueOf(line.substring(11)));
            }
        }
        assertEquals(2, numbers.size());
        // The second number must be exactly one more than the first.
        assertEquals(numbers.get(0) + 1, (int) numbers.get(1));
        assertTrue(logs.contains("receiver payload = null"));
        assertTrue(logs.contains("bind alias result sn = sn1, code = 0"));
        assertTrue(logs.contains("onNotificationMessageArrived有新公告"));
        assertTrue(logs.contains("点开公告"));
        assertTrue(logs.contains("onReceiveClientId -> clientid = cid2"));
    }
}
