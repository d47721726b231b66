/*
 * Exercises the team tab of MainActivity, the staff directory, the team search screen and
 * colleague profiles against the local backend, the IM SDK and Robolectric's main looper. Helpers
 * build each starting point: teamTab opens the main screen, dismisses its startup dialog and waits
 * for the frequent contacts; staffList and profile open their activity from a hand-built Intent
 * and wait for data; search types and then advances the looper past the box's pause. Tests click
 * rows, capture the next started Intent and open it themselves. expireLogin switches to a user
 * whose requests are refused, which drives the failure paths.
 */
package com.obdevik.mian.activity;

import static com.obdevik.mian.activity.MianTestSupport.click;
import static com.obdevik.mian.activity.MianTestSupport.next;
import static com.obdevik.mian.activity.MianTestSupport.open;
import static com.obdevik.TestUtil.row;
import static com.obdevik.mian.activity.MianTestSupport.target;
import static com.obdevik.TestUtil.text;
import static com.obdevik.mian.activity.MianTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.TestUtil;
import com.obdevik.login.bean.UserBean;
import com.welveto.widget.ClearEditText;
import com.obdevik.mian.adapter.AddressBookAdapter;
import com.obdevik.mian.bean.AddressBookBean;
import com.obdevik.mian.presenter.Presenter_Fragment_Team_ListImpl;
import com.obdevik.mian.view.View_Fragment_Team_List;
import com.netease.nim.demo.main.activity.TeamListActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.yunxin.base.crypto.MD5;
import com.lzy.okgo.cache.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The team tab, the directory and colleague profiles (jobs 31-39, directory search). */
@RunWith(RobolectricTestRunner.class)
public class Fragment_Team_ListTest {

    @Before
    public void setUp() {
        MianTestSupport.signIn();
    }

    @After
    public void tearDown() {
        MianTestSupport.closeAll();
    }

    /**
     * Returns only once the frequent-contacts list holds exactly four rows, so callers can index
     * those rows without waiting again.
     */
    private static MainActivity teamTab() {
        MainActivity main = open(MainActivity.class, null);
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(main.findViewById(R.id.rb3));
        RecyclerView linkman = main.findViewById(R.id.linkman);
        TestUtil.waitFor(() -> linkman.getAdapter().getItemCount() == 4);
        return main;
    }

    private static Activity_Staff_List staffList(String department) {
        // The department goes in the name extra, and the tests pass an id such as 101 there,
        // together with file set to detail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Staff_List.class).putExtra("name", department).putExtra("file", "detail");
        Activity_Staff_List staff = open(Activity_Staff_List.class, intent);
        RecyclerView book = staff.findViewById(R.id.rvBook);
        TestUtil.waitFor(() -> book.getAdapter().getItemCount() > 0);
        return staff;
    }

    private static Activity_Personal_Details profile(String uid) {
        // Profiles are keyed by an MD5 of a fixed prefix joined to the numeric uid, the same form
        // that the contacts row puts in its Intent in job35.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Personal_Details.class).putExtra("user_id", MD5.md5("ezsvs" + uid));
        Activity_Personal_Details details = open(Activity_Personal_Details.class, intent);
        // An empty tv_name means the profile reply has not arrived yet.
        TestUtil.waitFor(() -> ((TextView) details.findViewById(R.id.tv_name)).length() > 0);
        return details;
    }

    /** Types into the directory's search box and waits out its 500 ms pause. */
    private static RecyclerView search(Activity_Staff_List staff, String text) {
        ((EditText) staff.findViewById(R.id.text_search)).setText(text);
        // Advancing the paused main looper by 600 ms, beyond the 500 ms pause, runs the delayed
        // search that setText scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TestUtil.waitFor(() -> true);
        return staff.findViewById(R.id.rvBook);
    }

    @Test
    public void job31_frequentDepartmentsAndContacts() {
        MainActivity main = teamTab();
        RecyclerView organization = main.findViewById(R.id.organization);
        RecyclerView linkman = main.findViewById(R.id.linkman);
        // Three departments; the one at index 1 is the row that later tests click.
        assertEquals(3, organization.getAdapter().getItemCount());
        assertEquals("研发部", ((TextView) row(organization, 1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("李四", ((TextView) row(linkman, 0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("研发经理", ((TextView) row(linkman, 0).findViewById(R.id.tv_zhiwei)).getText().toString());
    }

    @Test
    public void job32_departmentOpensAtItsStaffAndBackPops() {
        MainActivity main = teamTab();
        click(row(main.findViewById(R.id.organization), 1));
        Intent intent = next(main);
        assertEquals(Activity_Staff_List.class.getName(), target(intent));
        Activity_Staff_List staff = open(Activity_Staff_List.class, intent);
        RecyclerView book = staff.findViewById(R.id.rvBook);
        RecyclerView label = staff.findViewById(R.id.rvLabel);
        // The department first shows its own staff and sub-group with two entries in the label
        // list, one for each level opened so far.
        TestUtil.waitFor(() -> TestUtil.findText(book, "李四") != null);
        text(book, "王五");
        text(book, "移动组");
        assertEquals(2, label.getAdapter().getItemCount());
        // The first back pops one level: the list returns to the parent that holds 总经办 and the
        // label list shrinks to one entry; only the second back finishes the activity.
        staff.onBackPressed();
        TestUtil.waitFor(() -> TestUtil.findText(book, "总经办") != null);
        assertEquals(1, label.getAdapter().getItemCount());
        staff.onBackPressed();
        assertTrue(staff.isFinishing());
    }

    @Test
    public void job33_directorySearchAndEmptyCheck() {
        Activity_Staff_List staff = staffList("101");
        RecyclerView book = search(staff, "王五");
        text(book, "人员");
        text(book, "王五");
        EditText box = staff.findViewById(R.id.text_search);
        // An empty box submitted with the search action is refused with a toast instead of running
        // a query.
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不可为空", toast());
    }

    @Test
    public void directoryFindsDepartmentsByPinyinOrInitialsAndPeopleByInitials() {
        Activity_Staff_List staff = staffList("101");
        // Departments match by full pinyin, by pinyin initials or by the characters themselves;
        // every key must yield the 部门 section entry and the department under it.
        for (String key : new String[]{"yanfa", "yfb", "研发"}) {
            RecyclerView book = search(staff, key);
            text(book, "部门");
            text(book, "研发部");
        }
        RecyclerView book = search(staff, "zl");
        List<AddressBookBean> found = ((AddressBookAdapter) book.getAdapter()).getData();
        // Two entries: the 人员 section entry, then the single person whose name initials are zl.
        assertEquals(2, found.size());
        assertEquals("人员", found.get(0).name);
        assertEquals("赵六", found.get(1).name);
    }

    @Test
    public void job34_searchContactsAndImTeams() {
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "研发群");
        // A team created through the IM SDK beforehand is what the search's team list should find
        // for the text 研发.
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", Arrays.asList("a1"));
        MainActivity main = teamTab();
        click(main.findViewById(R.id.text_search));
        Activity_Team_Search search = open(Activity_Team_Search.class, next(main));
        TestUtil.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // contacts loaded
        EditText box = search.findViewById(R.id.text_search);
        box.setText("研发");
        RecyclerView teams = search.findViewById(R.id.rvTeam);
        // One box feeds two lists: IM teams in rvTeam and directory rows in rvBook.
        TestUtil.waitFor(() -> teams.getAdapter().getItemCount() == 1);
        text(search.findViewById(R.id.rvBook), "研发部");
        click(row(teams, 0));
        assertEquals(TeamMessageActivity.class.getName(), target(next(search)));
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不可为空", toast());
    }

    @Test
    public void job35_contactOpensColleagueProfile() {
        MainActivity main = teamTab();
        click(row(main.findViewById(R.id.linkman), 0));
        Intent intent = next(main);
        // The contact row carries the hashed id of uid 1002, the same form that profile() builds.
        assertEquals(MD5.md5("ezsvs1002"), intent.getStringExtra("user_id"));
        Activity_Personal_Details details = open(Activity_Personal_Details.class, intent);
        TestUtil.waitFor(() -> ((TextView) details.findViewById(R.id.tv_name)).length() > 0);
        assertEquals("李四", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("研发部", ((TextView) details.findViewById(R.id.tv_position)).getText().toString());
        text(details.findViewById(R.id.ll_members_container), "工作信息");
        text(details.findViewById(R.id.ll_members_container), "010-80000002");
    }

    @Test
    public void job35_searchRowOpensColleagueProfile() {
        Activity_Team_Search search = open(Activity_Team_Search.class, new Intent(RuntimeEnvironment.getApplication(), Activity_Team_Search.class));
        TestUtil.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // contacts loaded
        ((EditText) search.findViewById(R.id.text_search)).setText("王五");
        RecyclerView book = search.findViewById(R.id.rvBook);
        TestUtil.waitFor(() -> TestUtil.findText(book, "王五") != null);
        // Row 0 holds a section entry, so the matching person sits at row 1.
        click(row(book, 1));
        Activity_Personal_Details details = open(Activity_Personal_Details.class, next(search));
        TestUtil.waitFor(() -> ((TextView) details.findViewById(R.id.tv_name)).length() > 0);
        assertEquals("王五", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void job36_callColleagueOrToastWhenDenied() {
        Activity_Personal_Details details = profile("1002");
        click(details.findViewById(R.id.iv_telephone));
        // The permission reply is delivered by hand with request code 1 and a denial, which must
        // produce the denial toast.
        details.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("You denied the permission", toast());
        // Once CALL_PHONE is granted through the shadow application, the same click starts a dial
        // Intent that carries the profile's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(details.findViewById(R.id.iv_telephone));
        Intent dial = next(details);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }

    @Test
    public void job37_emailColleague() {
        Activity_Personal_Details details = profile("1002");
        click(details.findViewById(R.id.iv_duanxin));
        Intent mail = next(details);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:lisi@company.example", mail.getDataString());
    }

    @Test
    public void job38_chatWithColleague() {
        Activity_Personal_Details details = profile("1002");
        click(details.findViewById(R.id.iv_message));
        Intent chat = next(details);
        assertEquals(P2PMessageActivity.class.getName(), target(chat));
        // The chat is opened with the same hashed account id that keys the profile.
        assertEquals(MD5.md5("ezsvs1002"), chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
    }

    @Test
    public void job39_myTeamsOpensTeamList() {
        MainActivity main = teamTab();
        click(main.findViewById(R.id.ll_team));
        assertEquals(TeamListActivity.class.getName(), target(next(main)));
    }

    /** The team tab's frequent contacts: the loading dialog goes on a 403 too, and a reply after the tab is gone reaches no view. */
    @Test
    public void oftenRelationDismissesTheDialogOnAnyReplyAndSkipsAGoneTab() {
        // This presenter has no view attached; the test only waits until OkGo's dispatcher has no
        // running calls, so the reply must arrive without throwing.
        Presenter_Fragment_Team_ListImpl gone = new Presenter_Fragment_Team_ListImpl();
        gone.getOftenRelation("1001");
        TestUtil.waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);

        expireLogin();
        List<String> calls = new CopyOnWriteArrayList<>();
        Presenter_Fragment_Team_ListImpl presenter = new Presenter_Fragment_Team_ListImpl();
        // A dynamic proxy records, in order, the name of every view method the presenter calls,
        // and returns null for each one.
        presenter.attachView((View_Fragment_Team_List) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{View_Fragment_Team_List.class}, (p, m, args) -> {
                    calls.add(m.getName());
                    return null;
                }));
        presenter.getOftenRelation("9999");
        TestUtil.waitFor(() -> calls.contains("loginExpire"));
        // Even on a refused reply the dialog is shown and then dismissed before loginExpire, and
        // no other view method is called.
        assertEquals(Arrays.asList("showDialog", "dismissDialog", "loginExpire"), calls);
    }

    /** Pulls the list down as a finger would: the spinner shows and the layout's refresh listener runs. */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        swipe.setRefreshing(true);
        // The refresh listener sits in a private field and is read by reflection, because
        // setRefreshing(true) on its own does not call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private static void expireLogin() {
        // initHttp runs after setUser, so the HTTP setup sees the new user for every later
        // request.
        ObdeVikApplication.getInstance().setUser(new Gson().fromJson("{\"id\":\"9999\",\"user_phone\":\"1\"}", UserBean.class));
        ObdeVikApplication.getInstance().initHttp();
    }

    @Test
    public void profileNotLoadedIgnoresCallAndMail() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // An id with no matching profile makes the activity show the 用户不存在 toast; with nothing
        // loaded, the call and mail icons must start no activity even though CALL_PHONE is
        // granted.
        Activity_Personal_Details details = open(Activity_Personal_Details.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_Personal_Details.class).putExtra("user_id", "nobody"));
        TestUtil.waitFor(() -> "用户不存在".equals(toast()));
        click(details.findViewById(R.id.iv_telephone));
        click(details.findViewById(R.id.iv_duanxin));
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void refreshedTeamTabHasNoStaleRows() throws Exception {
        MainActivity main = teamTab();
        // The row view is captured before the refresh; once pull has run, clicking that old view
        // must start nothing.
        View stale = row(main.findViewById(R.id.organization), 1);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_content);
        pull(swipe);
        click(stale);
        assertNull(shadowOf(main).getNextStartedActivity());
        TestUtil.waitFor(() -> !swipe.isRefreshing());     // the reload's reply is in before the screen goes
    }

    @Test
    public void directoryTypedIntoBeforeContactsArriveDoesNothing() {
        // Only create() runs and no extras are given, so contact data never arrives; the search
        // action and the touch below must not throw before destroy.
        ActivityController<Activity_Staff_List> c = Robolectric.buildActivity(Activity_Staff_List.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_Staff_List.class)).create();
        ClearEditText box = c.get().findViewById(R.id.text_search);
        box.requestFocus();
        box.setText("zs");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        box.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));     // the clear button
        c.destroy();
    }

    @Test
    public void directoryThatFailsToLoadStopsAndLetsBackLeave() throws Exception {
        Activity_Staff_List staff = staffList("101");
        SwipeRefreshLayout swipe = staff.findViewById(R.id.swipe_content);
        // Expiring the login after the first load makes the pulled reload fail.
        expireLogin();
        try {
            pull(swipe);
            TestUtil.waitFor(() -> !swipe.isRefreshing());
            text(staff.findViewById(R.id.rvBook), "研发部");      // the tree of the last load again
            staff.onBackPressed();
            assertTrue(staff.isFinishing());
            // A directory opened with no extras while the login is expired must also stop
            // refreshing and let back finish it.
            Activity_Staff_List empty = open(Activity_Staff_List.class, new Intent(RuntimeEnvironment.getApplication(), Activity_Staff_List.class));
            TestUtil.waitFor(() -> !((SwipeRefreshLayout) empty.findViewById(R.id.swipe_content)).isRefreshing());
            empty.onBackPressed();
            assertTrue(empty.isFinishing());
        } finally {
            CacheManager.INSTANCE.clear();      // the refused reply is kept like any other
        }
    }

    @Test
    public void teamSearchBrowsesTheDirectory() {
        Activity_Team_Search search = open(Activity_Team_Search.class, new Intent(RuntimeEnvironment.getApplication(), Activity_Team_Search.class));
        RecyclerView book = search.findViewById(R.id.rvBook);
        TestUtil.waitFor(() -> TestUtil.findText(book, "研发部") != null);
        text(row(book, 0), "总经办");
        click(row(book, 1));
        TestUtil.waitFor(() -> TestUtil.findText(book, "李四") != null);
    }

    @Test
    public void teamSearchKeepsOneListWhenRecreatedOrLeft() {
        ActivityController<Activity_Team_Search> c = Robolectric.buildActivity(Activity_Team_Search.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_Team_Search.class)).setup();
        TestUtil.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // contacts loaded
        c.recreate();
        // After recreate exactly one Fragment_staff_List must be attached; a restored fragment
        // plus a newly added one would make the count two.
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof Fragment_staff_List).count());
        TestUtil.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) c.get().findViewById(R.id.text_search)).setText("王五");
        // The text is set and the activity is torn down inside the 500 ms pause, so idling 600 ms
        // afterwards fires the delayed search against a destroyed screen, which must not throw.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
