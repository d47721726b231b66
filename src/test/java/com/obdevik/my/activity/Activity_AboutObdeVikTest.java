/*
 * Opens the about screen as the seed user with the call permission granted and checks the
 * administrator, the version and the contact number, which is filled in once loading finishes.
 * Tapping the contact must start the dialer, and the update-notes entry must open a declared
 * screen that shows the release notes. The wait and the looper idle let the asynchronous work
 * settle before each step reads the views.
 */
package com.obdevik.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.obdevik.ObdeVikApplication;
import com.obdevik.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Area F, job 50: about (administrator, dialer) and the update notes. */
@RunWith(RobolectricTestRunner.class)
public class Activity_AboutObdeVikTest {
    @Test
    public void showsAdministratorDialsAndOpensUpdateNotes() {
        MyTestSupport.signIn("1001", "张三", "13800000001");
        // The call permission is granted before the screen is built, so the contact tap runs with
        // the permission already held.
        shadowOf(ObdeVikApplication.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity_AboutObdeVik about = Robolectric.buildActivity(Activity_AboutObdeVik.class).setup().get();
        // Contact details load asynchronously, and non-empty text marks the load as finished
        // before the labels are read.
        TestUtil.waitFor(() -> about.tvContactDetails.getText().length() > 0);
        assertEquals("管理员", about.tvMasterAdministrator.getText().toString());
        assertEquals("V1.0.0", about.tvCurrentVersion.getText().toString());

        about.tvContactDetails.performClick();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-80000000", dial.getData().toString());

        // Idles the main looper so any work queued by the dial tap finishes before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        about.tvUpdateContent.performClick();
        Intent notes = shadowOf(about).getNextStartedActivity();
        // A successful resolveActivity shows that the notes Intent names a declared activity,
        // which is then built directly from that Intent.
        assertNotNull(about.getPackageManager().resolveActivity(notes, 0));    // declared in the manifest
        Activity_UpdateContent page = Robolectric.buildActivity(Activity_UpdateContent.class, notes).setup().get();
        assertEquals("1.0.0：首个版本。", page.tvContents.getText().toString());
    }
}
