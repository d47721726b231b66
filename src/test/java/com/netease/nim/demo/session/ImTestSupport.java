/*
 * Shared steps for the chat tests, meant to be called in order. signIn resets the backend
 * replacement and the IM client, then installs seed user 1001 as the app's user. receive injects a
 * custom message from the partner account LISI, and chat opens the P2P screen through the same
 * start call the app uses. text, tapCard, click, next and resolved then find, tap and follow what
 * that screen shows. signIn must come before chat or receive, because it wipes the backend and
 * client state those two read.
 */
package com.netease.nim.demo.session;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.base.crypto.MD5;
import com.obdevik.ObdeVikApplication;
import com.obdevik.TestUtil;
import com.obdevik.login.bean.UserBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Shared steps of the chat tests: seed user 张三 signed in, a chat opened, a card received, a row tapped. */
final class ImTestSupport {
    /** The chat partner: seed user 李四's IM account. */
    static final String LISI = MD5.md5("ezsvs1002");

    static void signIn() {
        BackendServer.ensureStarted();
        BackendServer.reset();
        NIMClient.reset();
        // setUser runs before initHttp, the same order the attendance helper uses. The parsed
        // UserBean has only id and name set.
        ObdeVikApplication.getInstance().setUser(new Gson().fromJson("{\"id\":\"1001\",\"name\":\"张三\"}", UserBean.class));
        ObdeVikApplication.getInstance().initHttp();
    }

    static void receive(String type, String data) {
        // The content is built by concatenation, so data must already be JSON text such as an
        // object, array or quoted string. For example, type "card" with data {"a":1} gives
        // {"type":"card","data":{"a":1}}.
        NIMClient.getService(MsgService.class).receiveCustomMessage(LISI, SessionTypeEnum.P2P,
                "{\"type\":\"" + type + "\",\"data\":" + data + "}");
    }

    /** The P2P chat with 李四, opened the way the app opens it. */
    static Activity chat() {
        NimUIKit.startP2PSession(RuntimeEnvironment.getApplication(), LISI);
        // Under Robolectric the start call only records an intent on the shadow application.
        // Building the activity from that exact intent through setup (create, start, resume) gives
        // the screen the extras the app would pass.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
    }

    static TextView text(Activity a, String prefix) {
        TextView v = TestUtil.findText(a.getWindow().getDecorView(), prefix);
        if (v == null) {
            throw new AssertionError("no text " + prefix);
        }
        return v;
    }

    static void click(View v) {
        v.performClick();
        // The condition is true at once, so the loop is skipped, but waitFor still idles the main
        // looper a last time. Whatever the click posted has therefore run before this returns.
        TestUtil.waitFor(() -> true);
    }

    /** Taps the chat row (the card's frame) that shows text. */
    static void tapCard(Activity a, String prefix) {
        View v = text(a, prefix);
        // Climbs parents until the view's grandparent is a ScrollView. The view two levels under
        // the scroll container is taken as the row.
        while (!(v.getParent().getParent() instanceof android.widget.ScrollView)) {
            v = (View) v.getParent();
        }
        click(v);
    }

    static Intent next(Activity a) {
        // peek leaves the intent queued, so the wait does not use it up. getNext then removes and
        // returns it, and the next call sees the intent started after it.
        TestUtil.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The activity the manifest picks for an intent (the deep links are implicit). */
    static String resolved(Intent intent) {
        // Flags 0 match the implicit intent against the manifest's intent filters with no extra
        // restriction.
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }
}
