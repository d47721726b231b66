/*
 * Tests UpdateVersionUtils through the version-check button on Activity_MyCenter against the local
 * BackendServer, and isUpToDate directly. myCenter enables clicks, starts the server, signs in a
 * seed user and calls initHttp before it builds the screen. The download test lowers the installed
 * versionName below the server's. It points external storage at the folder around FILE_PATH,
 * accepts the dialog, and expects an install Intent for an APK.
 */
package com.obdevik.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.TestUtil;
import com.obdevik.login.bean.UserBean;
import com.obdevik.mian.activity.Activity_MyCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateVersionUtilsTest {

    /** My center with seed user 张三 signed in. */
    private static Activity_MyCenter myCenter() {
        // These steps run before the activity is built, since the check only runs when the button
        // is clicked.
        TestUtil.clicksOn();
        BackendServer.ensureStarted();
        ObdeVikApplication.getInstance().setUser(new Gson().fromJson(
                "{\"id\":\"1001\",\"name\":\"张三\",\"user_phone\":\"13800000001\"}", UserBean.class));
        ObdeVikApplication.getInstance().initHttp();
        return Robolectric.buildActivity(Activity_MyCenter.class).setup().get();
    }

    @Test
    public void manualCheckFromMyCenterSaysLatest() {
        Activity_MyCenter center = myCenter();
        // Clearing earlier toasts keeps an old toast from meeting the wait below.
        ShadowToast.reset();
        center.findViewById(R.id.tv_check_version).performClick();
        TestUtil.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newerVersionDownloadsFromItsAddressAndInstalls() {
        Context app = ObdeVikApplication.getInstance();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";   // the server's 1.0.0 is newer
        // The class keeps the cache folder of the first test that loaded it; the device's storage is put back there.
        File update = new File((String) ReflectionHelpers.getStaticField(UpdateVersionUtils.class, "FILE_PATH"));
        // The storage root is set two folders above FILE_PATH, so the path the class already holds
        // lies inside it.
        ShadowEnvironment.setExternalStorageDirectory(update.getParentFile().getParentFile().toPath());
        Activity_MyCenter center = myCenter();
        center.findViewById(R.id.tv_check_version).performClick();
        // The dialog is held in a static field. The test waits until it exists and is showing.
        TestUtil.waitFor(() -> UpdateVersionUtils.updataVersionDialog != null && UpdateVersionUtils.updataVersionDialog.isShowing());
        // tv_dialog_right accepts the update and starts the download.
        UpdateVersionUtils.updataVersionDialog.findViewById(R.id.tv_dialog_right).performClick();
        TestUtil.waitFor(() -> shadowOf(center).peekNextStartedActivity() != null);
        Intent install = shadowOf(center).getNextStartedActivity();
        // An install is an ACTION_VIEW Intent typed with the APK MIME type.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void versionsCompareByNumberPerPart() {
        assertTrue(UpdateVersionUtils.isUpToDate("1.0.0", "1.0.0"));
        assertTrue(UpdateVersionUtils.isUpToDate("1.0", "1.0.0"));
        assertTrue(UpdateVersionUtils.isUpToDate("1.2.0", "1.10.0"));
        assertFalse(UpdateVersionUtils.isUpToDate("1.10.0", "1.9.9"));
        assertFalse(UpdateVersionUtils.isUpToDate("1.0.0.1", "1.0.0"));
    }
}
