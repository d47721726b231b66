/*
 * Runs under Robolectric, so each test builds a real activity to supply a context. The first test
 * checks the path helpers, the app version and the formatting of cache sizes. The second shows a
 * loading dialog and a hint dialog, then drives the hint dialog's two buttons.
 */
package com.welveto.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.welveto.R;
import com.welveto.widget.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class BaseUtilsTest {

    @Test
    public void appFoldersAndCacheSize() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Storage is set to mounted before any path is requested, so the directory checks below
        // run against mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String root = MySystemPathUtil.getAppRoot();
        assertTrue(root.endsWith(File.separator + "repair") && new File(root).isDirectory());
        assertTrue(new File(MySystemPathUtil.getPhotoFolder()).isDirectory());
        assertEquals(root + File.separator + "repair.log", MySystemPathUtil.getLogFile());
        // 36 is the length of the standard textual UUID form: 32 hex digits plus 4 hyphens.
        assertEquals(36, MySystemPathUtil.getRandomUUID().length());
        assertEquals("1.0.0", new MySystemPathUtil().getAppVersion(activity));

        // The file is written straight into the activity's cache directory, so the later total
        // includes it.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "c.bin"))) {
            out.write(new byte[1536]);
        }
        // 1536 / 1024 = 1.5, so the expected total assumes this file is the only thing in the
        // cache.
        assertEquals("1.50KB", BaseUtils.getTotalCacheSize(activity));
        // 1000 bytes is less than one kilobyte, and the expected result for that case is "0K".
        assertEquals("0K", BaseUtils.getFormatSize(1000));
        // 2 * 1024 * 1024 = 2097152 bytes, which is exactly 2.00 in megabytes.
        assertEquals("2.00MB", BaseUtils.getFormatSize(2 * 1024 * 1024));
    }

    @Test
    public void loadingAndHintDialogs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog loading = BaseDialogManager.createLoadingDialog(activity, "上传中");
        loading.show();
        assertEquals("上传中", ((TextView) loading.findViewById(R.id.tv_loading_msg)).getText().toString());

        AtomicBoolean sure = new AtomicBoolean();
        // The lambda cannot assign a plain local variable, so the click is recorded in an
        // AtomicBoolean.
        Dialog hint = BaseDialogManager.mainHint(activity, "确认退出？", v -> sure.set(true));
        hint.show();
        View root = hint.getWindow().getDecorView();
        assertEquals("确认退出？", ((TextView) root.findViewById(R.id.tv_msg_title)).getText().toString());
        root.findViewById(R.id.tv_sure).performClick();
        // The confirm listener has run, but the dialog is expected to stay open.
        assertTrue(sure.get() && hint.isShowing());
        root.findViewById(R.id.tv_cancel).performClick();
        // Only the cancel button is expected to dismiss the dialog.
        assertFalse(hint.isShowing());
    }
}
