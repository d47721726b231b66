/*
 * Sets up the world the attendance tests run in. signIn resets the backend replacement and
 * installs a seed user, at grants location and sets the last GPS fix, and frontCamera declares the
 * camera feature. open, face and punchWithFace build the punch screen and the face check from the
 * intents the shadows recorded. A static interceptor on OkGo lets a test hold every request and
 * then fail it through the offline latch. Tests call signIn first, then at and frontCamera, then
 * open, which waits for the screen's first server reply.
 */
package com.obdevik.arcfacedemo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.obdevik.ObdeVikApplication;
import com.obdevik.TestUtil;
import com.obdevik.login.bean.UserBean;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Shared steps of the attendance tests: a seed user signed in, the phone's position, the face check. */
final class AttendanceTestSupport {
    /** The seed's punch place (stubs/backend/seed.json "attendance"). */
    static final double OFFICE_LAT = 39.98, OFFICE_LNG = 116.31;
    /** A face as the face check sends it (base64 JPEG). */
    static final String FACE = "/9j/4AAQSkZJRg==";
    /** While set, every request sent waits until it is counted down, then fails as with no network. */
    static volatile CountDownLatch offline;

    static {
        // Added in the static initializer, so it is registered once, the first time the class is
        // used. It then stays on the shared OkGo client for the rest of the run.
        OkGo.getInstance().addInterceptor(chain -> {
            // The volatile field is read once, so a test clearing it mid-request does not change
            // which branch this request takes.
            CountDownLatch held = offline;
            if (held == null) {
                return chain.proceed(chain.request());
            }
            try {
                // Waits at most 5 s for a countdown. Whether released, timed out or interrupted,
                // the request then fails with an IOException.
                held.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            throw new IOException("offline");
        });
    }

    /** The backend back to its seed; seed user 1001 张三 (no face registered) or 1002 李四 (face registered) signed in. */
    static void signIn(String id, String name) {
        // The click guard is turned back on first, because an earlier test may have left it down.
        TestUtil.clicksOn();
        offline = null;
        BackendServer.ensureStarted();
        BackendServer.reset();
        ObdeVikApplication.getInstance().setUser(new Gson().fromJson(
                "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"surname_lable\":\"" + name + "\"}", UserBean.class));
        ObdeVikApplication.getInstance().initHttp();
    }

    /** Location allowed and the phone at lat/lng, as its GPS last reported. */
    static void at(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // The fix is stamped with the current time and stored as the GPS provider's last known
        // location.
        l.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    static void frontCamera() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
    }

    /** The punch screen (overtime when laizi is "加班签到") once the day's rules are shown. */
    static Activity_Kaoqin_Daka open(String laizi) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Activity_Kaoqin_Daka.class);
        if (laizi != null) {
            i.putExtra("laizi", laizi);
        }
        Activity_Kaoqin_Daka a = Robolectric.buildActivity(Activity_Kaoqin_Daka.class, i).setup().get();
        // The department text is filled only once the server's rules reply has been handled, so it
        // is waited for here.
        TestUtil.waitFor(() -> a.tvHeadquarters.getText().length() > 0);
        return a;
    }

    /** Runs the face check that caller started, the camera finding face (null: no face); returns it once it has run. */
    static FaceLivenessExpActivity face(Activity caller, String face) {
        Intent request = shadowOf(caller).getNextStartedActivity();
        // Fails the test if the caller started anything other than the face check.
        assertEquals(FaceLivenessExpActivity.class.getName(), request.getComponent().getClassName());
        // The image is set before the build, because setup runs the activity straight away.
        FaceLivenessActivity.setNextImage(face);
        return Robolectric.buildActivity(FaceLivenessExpActivity.class, request).setup().get();
    }

    /** The face check run to its end (the screen closes). */
    static FaceLivenessExpActivity punchWithFace(Activity caller) {
        FaceLivenessExpActivity f = face(caller, FACE);
        TestUtil.waitFor(f::isFinishing);
        return f;
    }

    /** A photo as the camera would write it (a 1x1 PNG). */
    static byte[] photo() {
        return java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    }

    static String onServer(String key, String userId) {
        // userId is appended unescaped, so a caller can add further query parameters after it, as
        // with &face=.
        return BackendServer.get("/api/" + key + "?user_id=" + userId);
    }

}
