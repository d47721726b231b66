/*
 * Edge cases behind the attendance jobs, built from the same seed, position and face-check
 * helpers. They cover which screen a punch tap starts for each user and state, the remark length
 * cap, both buttons of the face check's timeout dialog, screens destroyed while the network is
 * held, a reused adapter row and a refused camera. Some tests go through several stages in one
 * method and rely on signIn resetting the backend between them.
 */
package com.obdevik.arcfacedemo.activity;

import static com.obdevik.arcfacedemo.activity.AttendanceTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.obdevik.R;
import com.obdevik.TestUtil;
import com.obdevik.arcfacedemo.adapter.JinBanLogAdapter;
import com.obdevik.arcfacedemo.bean.OvertimeListBean;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the attendance jobs rest on: where 打卡 leads, the remark limit, the face check's ends, closed screens, log rows. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceRulesTest {

    /** No face bound: registration even out of range; overtime out of range: the field form; no position: a notice. */
    @Test
    public void punchRoute() {
        signIn("1001", "张三");
        at(40.5, 117.0);
        frontCamera();
        Activity_Kaoqin_Daka a = open(null);
        // User 1001 has no face bound, so even out of range the tap starts the face check in
        // registration mode, with facebind "0".
        a.tvDaka.performClick();
        Intent register = shadowOf(a).getNextStartedActivity();
        assertEquals(FaceLivenessExpActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("0", register.getStringExtra("facebind"));

        // Signing in again resets the backend but not the last known position, so user 1002 is
        // still out of range for the overtime tap.
        signIn("1002", "李四");
        Activity_Kaoqin_Daka b = open("加班签到");
        b.tvDaka.performClick();
        Intent form = shadowOf(b).getNextStartedActivity();
        assertEquals(Activity_WaiQinDaKa.class.getName(), form.getComponent().getClassName());
        assertEquals("加班签到", form.getStringExtra("laizi"));

        // With the location permission taken away the screen has no position, so the tap shows a
        // notice and starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity_Kaoqin_Daka c = open(null);
        // Drops any intents started while the screen opened, so the null check below sees only
        // what the tap started.
        shadowOf(c).clearNextStartedActivities();
        c.tvDaka.performClick();
        assertEquals("未获取到定位，请打开定位", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(c).getNextStartedActivity());
    }

    /** The field remark stops at 500 characters with a notice. */
    @Test
    public void remarkLimit() {
        signIn("1002", "李四");
        Activity_WaiQinDaKa w = Robolectric.buildActivity(Activity_WaiQinDaKa.class,
                new Intent().putExtra("address", "116.0,40.0")).setup().get();
        w.editText1.setText("字".repeat(500));
        w.editText1.setSelection(500);
        // Fills exactly 500 characters, puts the cursor at the end and appends one more. The
        // screen trims the text back to 500, the counter shows 500 and a toast warns.
        w.editText1.getText().append("多");
        assertEquals(500, w.editText1.getText().length());
        assertEquals("500", w.textView3.getText().toString());
        assertEquals("你输入的字数已经超过上限！", ShadowToast.getTextOfLatestToast());
    }

    /** No face found in time: the timeout dialog; 返回 leaves without a punch, 重新采集 checks again. */
    @Test
    public void livenessTimeout() {
        signIn("1002", "李四");
        at(OFFICE_LAT, OFFICE_LNG);
        frontCamera();
        Activity_Kaoqin_Daka a = open(null);
        a.tvDaka.performClick();
        // peek keeps the request, so the same intent can start a second face check after the first
        // one is left.
        Intent request = shadowOf(a).peekNextStartedActivity();
        // A null face means no face is ever found, which brings up the timeout dialog.
        FaceLivenessExpActivity f = face(a, null);
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.tv_return).performClick();
        assertTrue(f.isFinishing());
        // Leaving through 返回 records nothing, so types is still 1.
        assertTrue(onServer("card/getLocationInfo", "1002").contains("\"types\":\"1\""));

        FaceLivenessExpActivity g = Robolectric.buildActivity(FaceLivenessExpActivity.class, request).setup().get();
        // The second check's dialog is told apart from the first by object identity.
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        // The face is supplied only now, so 重新采集 finds one and the check completes the on-duty
        // punch.
        FaceLivenessActivity.setNextImage(FACE);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_recollect).performClick();
        TestUtil.waitFor(g::isFinishing);
        assertEquals("上班打卡成功", ShadowToast.getTextOfLatestToast());
    }

    /** Screens closed while their requests are out: the requests' failure then reaches no screen. */
    @Test
    public void failureAfterClose() {
        signIn("1002", "李四");
        // While the latch is up, every request blocks in the interceptor and then fails. Each
        // screen is created, which sends its requests, and then destroyed at once.
        CountDownLatch network = offline = new CountDownLatch(1);
        Robolectric.buildActivity(Activity_Kaoqin_Daka.class).setup().destroy();
        Robolectric.buildActivity(Activity_Kaoqin_Daka.class, new Intent().putExtra("laizi", "加班签到")).setup().destroy();
        Robolectric.buildActivity(JiaBanLogActivity.class).setup().destroy();
        Robolectric.buildActivity(OutLogActivity.class).setup().destroy();
        // Releasing the latch makes every held request fail after its screen is gone. The wait
        // ends when the OkHttp dispatcher has no running calls, so the failures have been
        // delivered.
        network.countDown();
        TestUtil.waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Cleared so that later tests in the same process reach the network again; signIn also
        // clears it.
        offline = null;
    }

    /** An overtime row bound again (as on scrolling) to an open overtime shows no sign-out time. */
    @Test
    public void overtimeRowRebound() {
        JinBanLogAdapter adapter = new JinBanLogAdapter(new Gson().fromJson("[{\"on_datetime\":\"2026-12-14 18:00:00\",\"off_datetime\":\"2026-12-14 20:00:00\"},"
                + "{\"on_datetime\":\"2026-12-15 18:00:00\",\"off_datetime\":\"\"}]", new TypeToken<List<OvertimeListBean>>() { }.getType()));
        BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        // Row 0 has an off time and row 1 an empty one. Binding the same holder to 0 and then 1
        // reproduces recycling, and the end label must not keep row 0's time.
        adapter.onBindViewHolder(row, 1);
        assertEquals("", ((TextView) row.getView(R.id.tv_jieshu)).getText().toString());
    }

    /** Camera refused: a notice and the face check closes. */
    @Test
    public void cameraRefused() {
        signIn("1002", "李四");
        // A null image means there is no face to find while the permission answer is given.
        FaceLivenessActivity.setNextImage(null);
        // Only create runs, so the screen exists but has not started when the permission result
        // arrives.
        FaceLivenessExpActivity f = Robolectric.buildActivity(FaceLivenessExpActivity.class, new Intent().putExtra("facebind", "1")).create().get();
        // The result callback is called directly with request code 1 and the camera permission
        // denied.
        f.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您拒绝相机将不能使用该功能！", ShadowToast.getTextOfLatestToast());
        assertTrue(f.isFinishing());
    }
}
