/*
 * Runs AnimUtil.FlipAnimatorXViewShow on plain views inside a Robolectric activity, then advances
 * the paused main looper and checks where the flip ends. The old view ends GONE. The new view, ll
 * and the RainView end VISIBLE, and the new view's Y rotation is back at 0.
 */
package com.obdevik.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.obdevik.utils.view.RainView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AnimUtilTest {
    @Test
    public void flipHidesOldViewShowsNewOneThenRain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View oldView = new View(activity);
        View newView = new View(activity);
        View ll = new View(activity);
        RainView rain = new RainView(activity);
        // These three start GONE, so finding them VISIBLE later shows the flip turned them on.
        newView.setVisibility(View.GONE);
        ll.setVisibility(View.GONE);
        rain.setVisibility(View.GONE);

        AnimUtil.FlipAnimatorXViewShow(oldView, newView, ll, rain, 300);
        // the new view waits for the old view's turn: it has not begun to turn yet
        assertEquals(0f, newView.getRotationY(), 0.01f);
        // The main looper is paused, so nothing animates until this. 1000 ms runs the animations
        // that start with the 300 ms duration through to their end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, oldView.getVisibility());
        assertEquals(View.VISIBLE, newView.getVisibility());
        assertEquals(View.VISIBLE, rain.getVisibility());
        assertEquals(View.VISIBLE, ll.getVisibility());
        assertEquals(0f, newView.getRotationY(), 0.01f);
    }
}
