// Stand-in for the Android device that hosts the app (the README's start command, not a test):
// with the backend replacement running, it launches Activity_Launcher through the manifest and the
// Application under Robolectric, lets the launcher route (on a first start it shows the consent
// dialog and taps "agree", as the user would), and prints each screen then shown.
package com.obdevik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdevik.login.activity.Activity_Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        BackendServer.ensureStarted();
        Activity launcher = Robolectric.buildActivity(Activity_Launcher.class).setup().get();
        print(launcher);
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            System.out.println("== dialog ==");
            printTexts(consent.getWindow().getDecorView(), "  ");
            TextView agree = TestUtil.findText(consent.getWindow().getDecorView(), "同意");
            System.out.println("-> tap " + agree.getText());
            agree.performClick();
        }
        // Only 2200 ms of posted main-looper work runs, in simulated time, so anything scheduled
        // later never runs here, unlike on a device where time keeps going.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        // Only the first screen the launcher starts is built; whatever that screen starts next is
        // not followed.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        if (next == null) {
            System.out.println("(no screen started)");
            return;
        }
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            print(Robolectric.buildActivity(cls, next).setup().get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getName() + " ==");
        printTexts(activity.getWindow().getDecorView(), "  ");
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String id = view.getId() <= 0 ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            if (text.getText().length() > 0) {
                System.out.println(indent + id + text.getText());
            } else if (text.getHint() != null) {
                System.out.println(indent + id + "[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
