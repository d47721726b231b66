/*
 * Provides the shared steps of the home-shell tests. signIn resets the backend, the IM service and
 * the toast record, then signs in the seed user from a real login reply. open records every
 * activity it builds so that closeAll can destroy them all after each test. The remaining helpers
 * read what screens did, such as started Intents and the latest dialog or toast.
 */
package com.obdevik.mian.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.ObdeVikApplication;
import com.obdevik.TestUtil;
import static com.obdevik.TestUtil.fragment;
import static com.obdevik.TestUtil.row;
import static com.obdevik.TestUtil.text;
import com.obdevik.login.bean.UserBean;
import com.welveto.json.MyLocalJsonParser;
import com.netease.nimlib.sdk.NIMClient;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Shared steps of the home-shell tests: a seed user signed in, screens opened and closed, views found. */
final class MianTestSupport {
    /**
     * Device time set by signIn; it starts from the real time on first use and only moves forward.
     */
    private static long clock;
    /**
     * Controllers of the screens built by open, destroyed and cleared by closeAll.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Puts the backend and the IM stand-in back to their seed, signs in seed user 张三 with the
     * backend's login reply, and moves the device clock on (the app times its toasts and the exit
     * double-press with it).
     */
    static UserBean signIn() {
        if (clock == 0) {
            clock = System.currentTimeMillis();
        }
        // Each sign-in moves the clock on by 600,000 ms, which is ten minutes, so a time window
        // from an earlier test is long past.
        clock += 600_000;
        SystemClock.setCurrentTimeMillis(clock);
        BackendServer.ensureStarted();
        // The reset follows ensureStarted so every test begins from the seed data, whatever
        // earlier tests changed.
        BackendServer.reset();
        NIMClient.reset();
        ShadowToast.reset();
        // The login request goes straight to BackendServer, and the data part of its reply becomes
        // the signed-in user; initHttp runs after setUser so the HTTP client is set up for that
        // user.
        String reply = BackendServer.get("/api/login?username=13800000001&password=abc123456&from=android");
        UserBean user = new MyLocalJsonParser().json2Bean(reply, UserBean.class).getData();
        ObdeVikApplication.getInstance().setUser(user);
        ObdeVikApplication.getInstance().initHttp();
        return user;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start and resume, so the activity returned is already showing.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Destroys the screens a test opened (MainActivity stays registered on EventBus until then). */
    static void closeAll() {
        for (ActivityController<?> c : opened) {
            // Screens that a test already destroyed are skipped, so they are not driven through
            // the lifecycle a second time.
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        opened.clear();
    }

    static Intent next(Activity a) {
        // Waits until the screen has started something, then consumes it, so each call returns the
        // next Intent in start order.
        TestUtil.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }




    static View dialogView() {
        // Returns the decor view of the most recent dialog whether or not it is still showing; if
        // no dialog was ever created, the call fails with a NullPointerException.
        Dialog d = ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView();
    }

    static void click(View v) {
        v.performClick();
        TestUtil.waitFor(() -> true);
    }

    static String toast() {
        // Returns the latest toast text, or null if no toast was shown since the last
        // ShadowToast.reset.
        return ShadowToast.getTextOfLatestToast();
    }
}
