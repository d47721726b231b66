/*
 * Exercises the home screen end to end under Robolectric: forced sign-out, exit on a double back
 * press, tab switching, the toolbar shortcuts, the "+" menu's scan and group-chat entries, the
 * entry dialog and navigation driven by EventBus. Each test signs in the seed user, kept in user,
 * and most tests open the screen through main, which clears the entry dialog so later taps reach
 * the screen. menu and scan build on each other: scan picks the scan entry, runs QRCodeActivity on
 * the captured request and feeds its result back to the screen. Tests then read the follow-up
 * Intent with next.
 */
package com.obdevik.mian.activity;

import static com.obdevik.mian.activity.MianTestSupport.click;
import static com.obdevik.mian.activity.MianTestSupport.dialogView;
import static com.obdevik.TestUtil.fragment;
import static com.obdevik.mian.activity.MianTestSupport.next;
import static com.obdevik.mian.activity.MianTestSupport.open;
import static com.obdevik.TestUtil.row;
import static com.obdevik.mian.activity.MianTestSupport.target;
import static com.obdevik.TestUtil.text;
import static com.obdevik.mian.activity.MianTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.TestUtil;
import com.obdevik.arcfacedemo.activity.Activity_Kaoqin_Daka;
import com.obdevik.login.activity.Activity_Login;
import com.obdevik.login.bean.UserBean;
import com.google.gson.Gson;
import com.obdevik.okr.bean.BeanOKREstablish;
import com.obdevik.zxing.QRCodeActivity;
import com.obdevik.zxing.ScanCodeLoginActivity;
import com.netease.nim.demo.main.activity.GlobalSearchActivity;
import com.netease.nim.demo.team.activity.AdvancedTeamJoinActivity;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The home shell (jobs 11, 12, 16, 17-25). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The signed-in seed user; job20 expects this user's id to be appended to the scanned
     * web-login code.
     */
    private UserBean user;

    @Before
    public void setUp() {
        user = MianTestSupport.signIn();
    }

    @After
    public void tearDown() {
        MianTestSupport.closeAll();
        // The scan text is static, so it is cleared here to keep one test's code out of the next
        // test's scanner.
        QRCodeActivity.setScanText(null);
    }

    /** Opens the home screen and waits for the seed's blessing card, which it then closes. */
    private static MainActivity main() {
        MainActivity main = open(MainActivity.class, null);
        // The entry dialog appears asynchronously, so the screen is returned only after it has
        // shown and been dismissed.
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        return main;
    }

    /** Taps an entry of the "+" menu. */
    private static void menu(MainActivity main, String entry) {
        // The "+" icon opens a PopupWindow rather than a dialog, so its entries are looked up in
        // the application's latest popup window.
        click(main.findViewById(R.id.iv_set));
        click(text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry));
    }

    /** Scans text with the scanner stand-in and hands its result back to the home screen. */
    private static void scan(MainActivity main, String code) {
        // Set before the menu tap so that the QRCodeActivity built below holds this text when it
        // sets its result.
        QRCodeActivity.setScanText(code);
        menu(main, "扫一扫");
        // A start for result is also recorded as an ordinary start, so the following
        // getNextStartedActivity drains it; otherwise a later next would return the scanner
        // instead of the follow-up screen.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).getNextStartedActivity();
        Activity qr = Robolectric.buildActivity(QRCodeActivity.class, request.intent).setup().get();
        // Delivers the scanner's result code and Intent to MainActivity as if it had returned, and
        // the always-true wait lets the handling finish.
        shadowOf(main).receiveResult(request.intent, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        TestUtil.waitFor(() -> true);
    }

    @Test
    public void job11_kickedByAnotherDeviceSignsOut() {
        MainActivity main = main();
        // Simulates the IM server reporting that this account signed in on another device; the
        // dialog this triggers appears asynchronously, hence the wait for its message.
        NIMClient.getService(AuthServiceObserver.class).notifyOnlineStatus(StatusCode.KICK_BY_OTHER_CLIENT);
        TestUtil.waitFor(() -> TestUtil.findText(dialogView(), "账号已经在其他平台登录") != null);
        click(dialogView().findViewById(R.id.tv_dialog_right));
        // Confirming with the right-hand button must clear the stored user, start the login screen
        // and finish the home screen.
        assertNull(ObdeVikApplication.getInstance().getUser_2());
        assertEquals(Activity_Login.class.getName(), target(next(main)));
        assertTrue(main.isFinishing());
    }

    @Test
    public void job12_expiredLoginSignsOut() {
        // the signed-in account is gone from the server: its next request is answered 403
        ObdeVikApplication.getInstance().setUser(new Gson().fromJson("{\"id\":\"9999\",\"user_phone\":\"1\"}", UserBean.class));
        // The screen is opened directly rather than through main, because this test waits for the
        // expired-login dialog instead of dismissing whichever dialog shows first.
        ObdeVikApplication.getInstance().initHttp();
        MainActivity main = open(MainActivity.class, null);
        TestUtil.waitFor(() -> TestUtil.findText(dialogView(), "登录已失效，请重新登录") != null);
        click(dialogView().findViewById(R.id.tv_dialog_right));
        assertNull(ObdeVikApplication.getInstance().getUser_2());
        assertEquals(Activity_Login.class.getName(), target(next(main)));
    }

    @Test
    public void job16_backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = main();
        // The first press only shows the hint toast and keeps the task in front; a second press
        // immediately after moves the task to the back, since no time passes between the two
        // presses.
        main.onBackPressed();
        assertEquals("再按一次返回键退出", toast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void job17_18_tabsSwitchPagesAndTitles() {
        MainActivity main = main();
        TextView title = main.findViewById(R.id.title);
        // The first tab is selected on entry, so the title and the visible fragment start on the
        // message page.
        assertEquals("消息", title.getText().toString());
        assertTrue(fragment(main, RecentContactsFragment.class).isVisible());
        click(main.findViewById(R.id.rb2));
        assertEquals("任务", title.getText().toString());
        assertTrue(fragment(main, Fragment_News.class).isVisible());
        // The search icon is hidden on the second tab and shows again once the first tab is back
        // in front.
        assertEquals(View.GONE, main.findViewById(R.id.iv_search).getVisibility());
        click(main.findViewById(R.id.rb3));
        assertEquals("团队", title.getText().toString());
        assertTrue(fragment(main, Fragment_Team_List.class).isVisible());
        click(main.findViewById(R.id.rb4));
        assertEquals("T.P.", title.getText().toString());
        assertTrue(fragment(main, Fragment_Word.class).isVisible());
        click(main.findViewById(R.id.rb1));
        assertEquals("消息", title.getText().toString());
        assertTrue(fragment(main, RecentContactsFragment.class).isVisible());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_search).getVisibility());
    }

    @Test
    public void job19_searchOpensGlobalSearch() {
        MainActivity main = main();
        click(main.findViewById(R.id.iv_search));
        assertEquals(GlobalSearchActivity.class.getName(), target(next(main)));
    }

    @Test
    public void job20_scanToSignInOnTheWeb() {
        MainActivity main = main();
        // A code with this host and a sign_key parameter counts as a web login;
        // scanRejectsOtherCodes checks that another host is refused.
        String code = "http://www.company.example/api/refreshQrCodeStatus?sign_key=k42";
        scan(main, code);
        Intent confirm = next(main);
        assertEquals(ScanCodeLoginActivity.class.getName(), target(confirm));
        // The confirm screen gets the scanned code with the user's id appended: a code ending in
        // sign_key=k42 becomes one ending in sign_key=k42&user_id= followed by the id.
        assertEquals(code + "&user_id=" + user.getId(), confirm.getStringExtra("login"));
        ScanCodeLoginActivity screen = open(ScanCodeLoginActivity.class, confirm);
        click(screen.findViewById(R.id.btn_login));
        // The confirm screen finishes asynchronously after the login tap, so the test waits for
        // that before reading the success toast.
        TestUtil.waitFor(screen::isFinishing);
        assertEquals("扫码成功", toast());
    }

    @Test
    public void job21_scanToJoinAnImTeam() {
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "项目群");
        // Creates a real team in the IM service so the scanned code names an existing team; signIn
        // reset the IM state, so this team is the only one the query returns.
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", Arrays.asList("a1"));
        Team team = NIMClient.getService(TeamService.class).queryTeamListBlock().get(0);
        MainActivity main = main();
        // A team code is the joinGroup scheme followed by the team id.
        scan(main, "joinGroup://" + team.getId());
        Intent join = next(main);
        assertEquals(AdvancedTeamJoinActivity.class.getName(), target(join));
        assertEquals(team.getId(), join.getStringExtra("team_id"));
    }

    @Test
    public void scanRejectsOtherCodes() {
        MainActivity main = main();
        scan(main, "http://www.other.example/api/x?sign_key=1");
        assertEquals("请扫描正确二维码！", toast());
        // The toast is reset between the two scans so the second check cannot pass on the first
        // scan's toast. The code naming a team that does not exist reaches the same toast
        // asynchronously, hence the wait.
        org.robolectric.shadows.ShadowToast.reset();
        scan(main, "joinGroup://404");
        TestUtil.waitFor(() -> "请扫描正确二维码！".equals(toast()));
        // Because scan drained the scanner's own start, any Intent left here would have come from
        // one of the rejected codes.
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void job22_createGroupChatFromPickedPeople() {
        MainActivity main = main();
        menu(main, "发起群聊");
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The picker is started for result, and the comefrom extra tells it that it was opened to
        // invite members.
        assertEquals("邀请成员", request.intent.getStringExtra("comefrom"));
        Activity_Select_People picker = open(Activity_Select_People.class, request.intent);
        RecyclerView book = picker.findViewById(R.id.rvBook);
        click(row(book, 1));                        // 研发部
        // Tapping the department row loads its people, and the wait covers that asynchronous load.
        TestUtil.waitFor(() -> TestUtil.findText(book, "李四") != null);
        for (String name : new String[]{"李四", "王五"}) {
            View person = text(book, name);
            // Each name label sits inside a row, so climbing to the direct child of the list
            // reaches the row that holds the checkbox.
            while (person.getParent() != book) {
                person = (View) person.getParent();
            }
            click(person.findViewById(R.id.checkBox2));
        }
        click(picker.findViewById(R.id.tv_determine));
        assertTrue(picker.isFinishing());
        // Once the picker's result reaches MainActivity, the screen asks for a team name in a
        // dialog; the dialog's input and right-hand button are used next.
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ((EditText) dialogView().findViewById(R.id.et_dialog_input)).setText("研发群");
        click(dialogView().findViewById(R.id.tv_dialog_right));
        List<Team> teams = NIMClient.getService(TeamService.class).queryTeamListBlock();
        assertEquals(1, teams.size());
        assertEquals("研发群", teams.get(0).getName());
        // Team members are stored as IM account ids, so the two picked people are checked by the
        // ids that accid derives from uids 1002 and 1003.
        assertTrue(teams.get(0).getMembers().containsAll(Arrays.asList(accid("1002"), accid("1003"))));
    }

    @Test
    public void job22_fewerThanTwoPickedIsRefused() {
        MainActivity main = main();
        for (String uid : new String[]{"1002", "1003"}) {       // a second try does not count the first one's pick
            BeanOKREstablish.ObjectivesBean.InvitedUsersBean one = new BeanOKREstablish.ObjectivesBean.InvitedUsersBean();
            one.setAccid(accid(uid));
            menu(main, "发起群聊");
            // Each pass skips the picker and returns a single picked user straight to the screen.
            // One pick is below the minimum, so the hint toast shows; the dialog still latest is
            // the dismissed entry dialog, which shows that no team-name dialog opened.
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("List", new java.util.ArrayList<>(Arrays.asList(one))));
            assertEquals("请选择大于等于三人创建群聊天", toast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());       // no team-name dialog
        }
    }

    @Test
    public void job23_blessingCardShownOnEntry() {
        // Opened directly rather than through main, so the entry dialog is still showing while its
        // title and text are checked.
        open(MainActivity.class, null);
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        text(dialogView(), "节日快乐");
        text(dialogView(), "祝大家节日快乐");
    }

    @Test
    public void job24_avatarOpensMyCenter() {
        MainActivity main = main();
        click(main.findViewById(R.id.iv_Avatar));
        assertEquals(Activity_MyCenter.class.getName(), target(next(main)));
    }

    @Test
    public void job25_helperEventsOpenPunchOrHelperPage() {
        MainActivity main = main();
        // MainActivity listens for plain string events on EventBus: "daka" starts the punch-in
        // screen and "helper" opens WebActivity on the helper page.
        EventBus.getDefault().post("daka");
        assertEquals(Activity_Kaoqin_Daka.class.getName(), target(next(main)));
        EventBus.getDefault().post("helper");
        Intent web = next(main);
        assertEquals(WebActivity.class.getName(), target(web));
        assertEquals("http://items.company.example/#/LittleHelper", web.getStringExtra("url"));
    }

    private static String accid(String uid) {
        // Derives an IM account id from a uid as the MD5 of a fixed prefix followed by the uid;
        // the test compares team members against these ids.
        return com.netease.yunxin.base.crypto.MD5.md5("ezsvs" + uid);
    }

    @Test
    public void kickAfterTheScreenIsGoneShowsNothing() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Takes the screen through a full lifecycle down to destroy before the kick notice is
        // sent, so no kick dialog may be showing afterwards.
        c.pause().stop().start().resume().pause().stop().destroy();
        NIMClient.getService(AuthServiceObserver.class).notifyOnlineStatus(StatusCode.KICK_BY_OTHER_CLIENT);
        TestUtil.waitFor(() -> true);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void uploadViewEventOpensNothing() {
        MainActivity main = main();
        // The show_upload_view event is accepted, but it must not start any activity.
        EventBus.getDefault().post("show_upload_view");
        TestUtil.waitFor(() -> true);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
