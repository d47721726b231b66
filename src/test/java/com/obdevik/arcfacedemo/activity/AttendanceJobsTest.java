/*
 * Each test resets the backend to its seed, signs in a seed user and places the phone at the
 * office or away from it. It then drives the punch screen the way a user would and checks the
 * screen text, the toasts and the records on the backend replacement. Robolectric does not run a
 * started screen by itself, so tests take the recorded intent from the shadow and build the next
 * activity themselves. The face check is given a chosen image before it is built, and
 * TestUtil.waitFor covers each server reply.
 */
package com.obdevik.arcfacedemo.activity;

import static com.obdevik.arcfacedemo.activity.AttendanceTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.obdevik.R;
import com.obdevik.TestUtil;
import com.obdevik.mian.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 58-67: attendance, from the punch screen, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobsTest {

    /** 58: the punch screen shows the day's rules and whether the phone is at the punch place. */
    @Test
    public void openPunchScreen() {
        signIn("1002", "李四");
        at(OFFICE_LAT, OFFICE_LNG);
        Activity_Kaoqin_Daka a = open(null);
        // open returns only after the department text is filled, so these labels are read without
        // another wait.
        assertEquals("考勤打卡", a.tvTetle.getText().toString());
        assertEquals("研发部", a.tvHeadquarters.getText().toString());
        assertEquals("上班 09:00", a.tvShangban.getText().toString());
        assertEquals("上班打卡", a.tvDaka.getText().toString());
        assertTrue(a.tvFanwei.getText().toString().startsWith("已进入考勤范围"));
    }

    /** 59: punch in range with the face check; one that sends no face is refused; the server then has today's on-duty punch. */
    @Test
    public void punchWithFaceCheck() {
        signIn("1002", "李四");
        at(OFFICE_LAT, OFFICE_LNG);
        frontCamera();
        Activity_Kaoqin_Daka a = open(null);
        a.tvDaka.performClick();
        // An empty face stands for a frame with no face in it, so the check closes without a
        // punch.
        FaceLivenessExpActivity none = face(a, "");
        TestUtil.waitFor(none::isFinishing);
        assertEquals("未检测到人脸，请重新打卡", ShadowToast.getTextOfLatestToast());
        // The refused check leaves the server's location info with types 1. After the accepted
        // punch below, it reads 2.
        assertTrue(onServer("card/getLocationInfo", "1002").contains("\"types\":\"1\""));
        a.tvDaka.performClick();
        FaceLivenessExpActivity f = punchWithFace(a);
        // Pins the exact result code the face check sets when it finishes with an accepted face.
        assertEquals(7788, shadowOf(f).getResultCode());
        assertEquals("上班打卡成功", ShadowToast.getTextOfLatestToast());
        assertTrue(onServer("card/getLocationInfo", "1002").contains("\"types\":\"2\""));
    }

    /** 60: overtime sign-in with the face check opens an overtime record. */
    @Test
    public void overtimeSignIn() {
        signIn("1002", "李四");
        at(OFFICE_LAT, OFFICE_LNG);
        frontCamera();
        Activity_Kaoqin_Daka a = open("加班签到");
        assertEquals("加班签到", a.tvDaka.getText().toString());
        a.tvDaka.performClick();
        punchWithFace(a);
        assertEquals("加班签到成功", ShadowToast.getTextOfLatestToast());
        // An empty off_datetime marks the overtime as open: signed in but not yet signed out.
        assertTrue(onServer("card/getOvertimeList", "1002").contains("\"off_datetime\":\"\""));
    }

    /** 61: with no face bound, 打卡 registers the face, which no log carries; the screen then offers the punch. */
    @Test
    public void registerFace() {
        signIn("1001", "张三");
        at(OFFICE_LAT, OFFICE_LNG);
        frontCamera();
        Activity_Kaoqin_Daka a = open(null);
        // Seed user 1001 has no face bound, so the button offers registration instead of a punch.
        assertEquals("注册人脸", a.tvDaka.getText().toString());
        a.tvDaka.performClick();
        punchWithFace(a);
        assertEquals("人脸注册成功", ShadowToast.getTextOfLatestToast());
        // Scans every captured log line for the face data, checking that the image never reaches
        // the log.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains(FACE)));
        // A fresh punch screen reads its state from the server again, where the face is now bound.
        assertEquals("上班打卡", open(null).tvDaka.getText().toString());
    }

    /** 62: a phone without a front camera records the punch without the face check. */
    @Test
    public void punchWithoutFace() {
        signIn("1002", "李四");
        at(OFFICE_LAT, OFFICE_LNG);
        // frontCamera is not called, so the package manager reports no front camera and the tap
        // punches directly.
        Activity_Kaoqin_Daka a = open(null);
        a.tvDaka.performClick();
        // The button switching to the off-duty label shows that the on-duty punch reply has been
        // handled.
        TestUtil.waitFor(() -> a.tvDaka.getText().toString().equals("下班打卡"));
        assertEquals("上班打卡成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已打卡", a.tvIsDakaState.getText().toString());
        a.tvDaka.performClick();
        // The second tap is the off-duty punch. Its state and an HH:mm:ss time appear in the
        // bottom row.
        TestUtil.waitFor(() -> a.tvBottomIsDakaState.getText().toString().equals("已打卡"));
        assertTrue(a.tvBottomIsDaka.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
    }

    /** 63: out of range, even with no front camera: the field-work form (remark, photo) files a field bill, then the face check. */
    @Test
    public void fieldWorkPunch() {
        signIn("1002", "李四");
        // This position is 0.52 degrees north and 0.69 east of the office (40.5 - 39.98, 117.0 -
        // 116.31), so it is out of range.
        at(40.5, 117.0);
        Activity_Kaoqin_Daka a = open(null);
        assertEquals("不在考勤范围内", a.tvFanwei.getText().toString());
        a.tvDaka.performClick();
        // Out of range, the tap starts the field-work form instead of the face check, and its
        // intent is read with no wait.
        Intent form = shadowOf(a).getNextStartedActivity();
        Activity_WaiQinDaKa w = Robolectric.buildActivity(Activity_WaiQinDaKa.class, form).setup().get();
        // The form shows longitude first, then latitude.
        assertEquals("117.0,40.5", w.tvLocation.getText().toString());
        w.editText1.setText("拜访客户");
        w.ivTupian.performClick();
        Intent camera = shadowOf(w).getNextStartedActivityForResult().intent;
        // The image is set before the camera screen is built and run. Its result code is then
        // handed back to the form as a system result with no data intent.
        CameraActivity.setNextImage(photo());
        Activity cam = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        shadowOf(w).receiveResult(camera, shadowOf(cam).getResultCode(), null);
        w.tvTijiao.performClick();
        // Submitting files the bill and closes the form. Only after the form has closed is the
        // face check it started read.
        TestUtil.waitFor(w::isFinishing);
        Intent face = shadowOf(w).getNextStartedActivity();
        // is_out "1" and the remark are passed on, so the face check records a field punch.
        assertEquals("1", face.getStringExtra("is_out"));
        assertEquals("拜访客户", face.getStringExtra("remark"));
        String bills = onServer("card/getOutCardList", "1002");
        // The bill keeps the remark and a stored photo path under /files/outbills/.
        assertTrue(bills.contains("\"remark\":\"拜访客户\"") && bills.contains("/files/outbills/"));
    }

    /** 64: 重置 drops the open overtime sign-in. */
    @Test
    public void resetOvertime() {
        signIn("1002", "李四");
        // Calling the server directly opens an overtime sign-in before the screen opens. The face
        // goes in as an extra query parameter after the user id.
        onServer("card/submitOvertimeCard", "1002&face=" + FACE);
        at(OFFICE_LAT, OFFICE_LNG);
        Activity_Kaoqin_Daka a = open("加班签到");
        assertEquals("加班签退", a.tvDaka.getText().toString());
        a.tvReset.performClick();
        TestUtil.waitFor(() -> a.tvDaka.getText().toString().equals("加班签到"));
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
    }

    /** 65: 外勤记录 lists the field punches by time. */
    @Test
    public void fieldWorkLog() {
        signIn("1002", "李四");
        // Seeds exactly one field bill on the server, so the log list should show one row.
        onServer("card/createOutBills", "1002");
        at(OFFICE_LAT, OFFICE_LNG);
        Activity_Kaoqin_Daka a = open(null);
        a.tvWaiLog.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        OutLogActivity log = Robolectric.buildActivity(OutLogActivity.class, i).setup().get();
        RecyclerView rv = log.findViewById(R.id.recycler_vcards);
        // A child count of 1 shows the list reply has been bound.
        TestUtil.waitFor(() -> rv.getChildCount() == 1);
        TextView time = rv.getChildAt(0).findViewById(R.id.tv_kaishi);
        // The start time is shown as yyyy/MM/dd HH:mm.
        assertTrue(time.getText().toString().matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d"));
    }

    /** 66: on the overtime screen the log button lists overtime sign-in and sign-out times. */
    @Test
    public void overtimeLog() {
        signIn("1002", "李四");
        onServer("card/submitOvertimeCard", "1002&face=" + FACE);
        // The second submit closes the overtime the first one opened, so the single record has a
        // sign-out time.
        onServer("card/submitOvertimeCard", "1002&face=" + FACE);
        at(OFFICE_LAT, OFFICE_LNG);
        Activity_Kaoqin_Daka a = open("加班签到");
        a.tvWaiLog.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        JiaBanLogActivity log = Robolectric.buildActivity(JiaBanLogActivity.class, i).setup().get();
        RecyclerView rv = log.findViewById(R.id.recycler_vcards);
        TestUtil.waitFor(() -> rv.getChildCount() == 1);
        TextView end = rv.getChildAt(0).findViewById(R.id.tv_jieshu);
        // An end time that starts with "20" is a filled date rather than an empty one.
        assertTrue(end.getText().toString().startsWith("20"));
    }

    /** 67: 考勤统计 and 考勤问题 open their pages in the web screen. */
    @Test
    public void statisticsAndProblemPages() {
        signIn("1002", "李四");
        at(OFFICE_LAT, OFFICE_LNG);
        Activity_Kaoqin_Daka a = open(null);
        a.tvStatistics.performClick();
        // Unlike the log buttons, these starts are waited for before the intent is read.
        TestUtil.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/page/statistics"));
        assertEquals("考勤统计", web.getStringExtra("title"));
        a.tvWenti.performClick();
        TestUtil.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("url").endsWith("/page/problem"));
    }
}
