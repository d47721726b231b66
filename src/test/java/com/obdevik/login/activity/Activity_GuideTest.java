/*
 * Checks the four-page guide: building it clears the first-start flag, and the enter control stays
 * hidden until the last page. Tapping that control starts MainActivity and finishes the guide.
 */
package com.obdevik.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.mian.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_GuideTest {
    @Test
    public void lastPageEntersMain() {
        Activity_Guide guide = Robolectric.buildActivity(Activity_Guide.class).setup().get();
        // Creating and starting the guide alone is enough to clear the first-start flag.
        assertFalse(ObdeVikApplication.isFirst());
        ViewPager vp = guide.findViewById(R.id.vp_guideimgs);
        View enter = guide.findViewById(R.id.guideTv);
        assertEquals(4, vp.getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());

        // Jumps straight to index 3 without animation; the enter control becomes visible only on
        // this last page.
        vp.setCurrentItem(3, false);
        // pages left behind are taken out of the pager: only pages 2 and 3 stay
        assertEquals(2, vp.getChildCount());
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
