/*
 * Drives the my-center screen for signed-in user 1001: version and title, the card page, signing
 * out, changing the IM avatar through the image picker, sharing, the update prompt and the
 * feedback page. The push, IM, share and picker classes here expose hooks such as getBoundAlias,
 * setPickedPath and getLastPlatform. Tests set these hooks before acting and read them afterwards.
 * A fresh screen is built after signing in for every test.
 */
package com.obdevik.mian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.netease.nim.uikit.common.media.imagepicker.ImagePickerActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.TestUtil;
import com.obdevik.login.activity.Activity_Login;
import com.obdevik.my.activity.MyTestSupport;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Area F, jobs 45, 47, 49, 51, job 9 (sign out) and the update prompt, from the my-center screen. */
@RunWith(RobolectricTestRunner.class)
public class Activity_MyCenterTest {
    /**
     * Rebuilt in signIn before each test, so no screen state carries over between tests.
     */
    private Activity_MyCenter center;

    @Before
    public void signIn() {
        MyTestSupport.signIn("1001", "张三", "13800000001");
        center = Robolectric.buildActivity(Activity_MyCenter.class).setup().get();
    }

    @Test
    public void showsTheVersionAndTheRows() {
        assertEquals("V1.0.0", center.tvVersion.getText().toString());
        assertEquals("我的", center.title.getText().toString());
        center.tvMyCard.performClick();
        assertEquals("com.obdevik.my.activity.Activity_My_Card",
                shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signOutClearsTheSessionAndOpensLogin() {
        // Binds a push alias and logs in to IM first, so the test can show that signing out clears
        // both.
        PushManager.getInstance().bindAlias(center, "13800000001");
        NIMClient.getService(AuthService.class).login(new LoginInfo("acc1001", "t"));
        center.signOut.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The right-hand dialog button is the one that signs out; afterwards the user, alias and
        // IM account are all gone and login opens.
        confirm.findViewById(R.id.tv_dialog_right).performClick();

        assertNull(ObdeVikApplication.getInstance().getUser_2());
        assertNull(PushManager.getBoundAlias());
        assertNull(NIMClient.getService(AuthService.class).getAccount());
        assertFalse(confirm.isShowing());
        assertTrue(center.isFinishing());
        assertEquals(Activity_Login.class.getName(),
                shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedPictureBecomesTheImAvatar() throws Exception {
        NIMClient.getService(AuthService.class).login(new LoginInfo("acc1001", "t"));
        File picture = File.createTempFile("avatar", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The picker hands back this path, a three-byte temporary file.
        ImagePickerActivity.setPickedPath(picture.getPath());

        center.findViewById(R.id.tv_xiugaituxiang).performClick();
        // The picker is started for a result; its intent is replayed into a real picker activity,
        // and that activity's result is handed back to the screen by hand.
        Intent pick = shadowOf(center).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        shadowOf(center).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        TestUtil.waitFor(() -> "头像更新成功".equals(ShadowToast.getTextOfLatestToast()));
        // The IM avatar becomes the file URI of the picked picture.
        assertEquals(Uri.fromFile(picture).toString(),
                NIMClient.getService(UserService.class).getUserInfo("acc1001").getAvatar());
        // Clears the picker hook so later tests do not receive this path.
        ImagePickerActivity.setPickedPath(null);
    }

    @Test
    public void shareToWechatFriendsSendsTheAppLink() {
        center.tvShare.performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        TestUtil.findText(share.getWindow().getDecorView(), "微信好友").performClick();
        // Idling runs the share work queued by the dialog click; the last platform and link are
        // then read from the share hooks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(share.isShowing());
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastPlatform());
        assertTrue(ShareAction.getLastWeb().getUrl().endsWith("/api/shareApp?type=android"));
    }

    @Test
    public void newerVersionOffersUpdateAndLaterCloses() {
        // Lowering the installed versionName to 0.9.0 makes the version check find a newer one and
        // show the update dialog.
        shadowOf(center.getPackageManager()).getInternalMutablePackageInfo(center.getPackageName()).versionName = "0.9.0";
        center.tvCheckVersion.performClick();
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("发现新版本(com.obdevik)", ((TextView) update.findViewById(R.id.tv_dialog_title)).getText().toString());
        // The left button only dismisses the dialog; the user stays signed in.
        update.findViewById(R.id.tv_dialog_left).performClick();
        assertFalse(update.isShowing());
        assertNotNull(ObdeVikApplication.getInstance().getUser_2());
    }

    @Test
    public void feedbackOpensTheSuggestionPageOfTheUser() {
        center.findViewById(R.id.tv_yijianfankui).performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(ZhushouWebActivity.class.getName(), next.getComponent().getClassName());
        // The feedback URL ends with the signed-in user's id, 1001.
        assertEquals("http://items.company.example/#/OpinionSuggestion/1001", next.getStringExtra("url"));
    }

    /** Asks the picker stand-in for a picture and returns its answer (not yet handed back). */
    private Intent[] pickAvatar() {
        center.findViewById(R.id.tv_xiugaituxiang).performClick();
        Intent pick = shadowOf(center).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        // Index 0 holds the request intent and index 1 the picker's result intent.
        return new Intent[]{pick, shadowOf(picker).getResultIntent()};
    }

    @Test
    public void firstAvatarUploadsTimeoutDoesNotAbortTheSecond() throws Exception {
        NIMClient.getService(AuthService.class).login(new LoginInfo("acc1001", "t"));
        File picture = File.createTempFile("avatar", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ImagePickerActivity.setPickedPath(picture.getPath());
        Intent[] first = pickAvatar();
        // A one-element holder lets the posted lambda read the second pick, which is only made
        // after the first result is delivered.
        Intent[][] second = new Intent[1][];
        // the second picture comes back just as the first upload's 30 s are up, its upload still under way
        new Handler(Looper.getMainLooper()).postAtTime(() -> shadowOf(center).receiveResult(second[0][0], Activity.RESULT_OK, second[0][1]),
                SystemClock.uptimeMillis() + 30_000);
        // Delivering the first result starts its upload, and idling runs it to the success toast.
        // The post queued 30 s ahead stays pending.
        shadowOf(center).receiveResult(first[0], Activity.RESULT_OK, first[1]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("头像更新成功", ShadowToast.getTextOfLatestToast());
        // The second pick is prepared before the clock moves, so the posted lambda finds it in the
        // holder.
        second[0] = pickAvatar();
        ShadowToast.reset();
        // Advancing 30 s fires the posted second result; a fresh success toast after the reset
        // shows the first upload's time limit did not cancel the second upload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("头像更新成功", ShadowToast.getTextOfLatestToast());
        ImagePickerActivity.setPickedPath(null);
    }
}
