/*
 * Exercises the launcher's routing. On a fresh application it shows a consent dialog and routes
 * nowhere until it gets an answer: agreeing opens login, and declining twice closes the screen.
 * Once the first-start flag is cleared, a splash delay of between 2000 and 2100 ms leads to login
 * or to main, depending on whether a user is stored. Each test pops started intents through next,
 * so every check sees only what that launcher started.
 */
package com.obdevik.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.obdevik.ObdeVikApplication;
import com.obdevik.TestUtil;
import com.obdevik.login.bean.UserBean;
import com.obdevik.mian.activity.MainActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Activity_LauncherTest {

    /**
     * Pops the next started activity and returns its class name; it throws a NullPointerException
     * if nothing was started.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartShowsConsentAndAgreeOpensLogin() {
        // The first two tests rely on the flag being true on a fresh application.
        assertTrue(ObdeVikApplication.isFirst());
        Activity launcher = Robolectric.buildActivity(Activity_Launcher.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // nothing routes before the user answers
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(launcher).getNextStartedActivity());

        // Only the consent answer starts login; the launcher finishes at the same time.
        TestUtil.findText(consent.getWindow().getDecorView(), "同意").performClick();
        assertEquals(Activity_Login.class.getName(), next(launcher));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void declineThenRefuseAgainCloses() {
        Activity launcher = Robolectric.buildActivity(Activity_Launcher.class).setup().get();
        // Declining shows a second prompt instead of closing at once; only refusing there finishes
        // the launcher.
        TestUtil.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意").performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        TestUtil.findText(prompt.getWindow().getDecorView(), "仍不同意").performClick();
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void laterStartRoutesAfterSplashByStoredUser() {
        // Clearing the first-start flag skips the consent dialog and starts the timed splash
        // route.
        ObdeVikApplication.setFirst();
        Activity launcher = Robolectric.buildActivity(Activity_Launcher.class).setup().get();
        // At 2000 ms nothing has started, and by 2100 ms login has, so the splash delay lies
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(launcher).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Activity_Login.class.getName(), next(launcher));

        // A stored user sends the next launch to main instead of login.
        ObdeVikApplication.getInstance().setUser(new Gson().fromJson("{\"id\":\"1\",\"name\":\"a\"}", UserBean.class));
        Activity again = Robolectric.buildActivity(Activity_Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(MainActivity.class.getName(), next(again));
        assertNull(ShadowDialog.getLatestDialog());

        // back before the splash ends: the screen closes and nothing opens after it
        ActivityController<Activity_Launcher> left = Robolectric.buildActivity(Activity_Launcher.class).setup();
        // Going back and then destroying the screen must cancel the pending splash route, so
        // nothing starts even after the delay has passed.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }
}
