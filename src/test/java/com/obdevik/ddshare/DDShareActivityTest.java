/*
 * Checks that DDShareActivity is declared exported, so another app may start it, and that building
 * it with no extras and running it through setup leaves it open rather than finishing at once.
 */
package com.obdevik.ddshare;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DingTalk answers a share through this screen (job 112). */
@RunWith(RobolectricTestRunner.class)
public class DDShareActivityTest {
    @Test
    public void job112_dingTalkCallbackScreenStartsFromOutside() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The exported flag is read through the PackageManager Robolectric builds from the app's
        // manifest.
        assertTrue(pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), DDShareActivity.class), 0).exported);
        DDShareActivity screen = Robolectric.buildActivity(DDShareActivity.class).setup().get();
        assertFalse(screen.isFinishing());
    }
}
