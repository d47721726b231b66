/*
 * Drives the tasks tab of MainActivity against the local BackendServer. Setup signs in, opens the
 * main screen, dismisses the dialog it shows, switches to the second tab and waits for both lists
 * to load. Each test reads rows through TestUtil.row, clicks them and inspects the Intent the
 * activity started, sometimes re-querying the backend to see what changed on the server. The type
 * and clickType helpers look categories up by name in the adapter's live data, so they see counts
 * that change after a reply.
 */
package com.obdevik.mian.activity;

import static com.obdevik.mian.activity.MianTestSupport.click;
import static com.obdevik.mian.activity.MianTestSupport.next;
import static com.obdevik.mian.activity.MianTestSupport.open;
import static com.obdevik.TestUtil.row;
import static com.obdevik.mian.activity.MianTestSupport.target;
import static com.obdevik.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.TestUtil;
import com.obdevik.mian.adapter.HomeRecyclerAdapter;
import com.obdevik.mian.bean.InformationListBean;
import com.obdevik.mian.bean.TaskTypeBean;
import com.welveto.json.MyLocalJsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;

/** The tasks tab (jobs 26-30). */
@RunWith(RobolectricTestRunner.class)
public class Fragment_NewsTest {
    private MainActivity main;
    private RecyclerView types;
    private RecyclerView notices;

    @Before
    public void openTasksTab() {
        MianTestSupport.signIn();
        main = open(MainActivity.class, null);
        // The dialog appears some time after the screen opens, so the test waits until it is
        // showing and only then dismisses it.
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(main.findViewById(R.id.rb2));
        types = main.findViewById(R.id.recyclerview_content);
        notices = main.findViewById(R.id.recycler_view);
        // Both lists fill from network replies; the wait needs at least one category and exactly
        // two notices, which the later row(notices, 1) lookups rely on.
        TestUtil.waitFor(() -> types.getAdapter().getItemCount() > 0 && notices.getAdapter().getItemCount() == 2);
    }

    @After
    public void tearDown() {
        MianTestSupport.closeAll();
    }

    /**
     * Scans the adapter's current data by name and fails the test with an AssertionError instead
     * of returning null when no category matches.
     */
    private TaskTypeBean type(String name) {
        for (TaskTypeBean t : ((HomeRecyclerAdapter) types.getAdapter()).getData()) {
            if (t.getName().equals(name)) {
                return t;
            }
        }
        throw new AssertionError("no category " + name);
    }

    private void clickType(String name) {
        // indexOf is given the very bean that type returned, so the row position follows the
        // adapter's data order.
        click(row(types, ((HomeRecyclerAdapter) types.getAdapter()).getData().indexOf(type(name))));
    }

    @Test
    public void job26_categoriesWithUnreadCounts() {
        TextView name = row(types, 0).findViewById(R.id.tv_message_title);
        TextView latest = row(types, 0).findViewById(R.id.content);
        assertEquals("公告通知", name.getText().toString());
        assertEquals("季度OKR复盘", latest.getText().toString());
        assertEquals(2, type("公告通知").getCount());
        assertEquals(1, type("工单").getCount());
    }

    @Test
    public void job27_noticeListNewestFirst() {
        assertEquals("季度OKR复盘", ((TextView) row(notices, 0).findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals("总经办", ((TextView) row(notices, 0).findViewById(R.id.tv_message_type)).getText().toString());
        assertEquals("五一放假通知", ((TextView) row(notices, 1).findViewById(R.id.tv_message_title)).getText().toString());
    }

    @Test
    public void job28_openingANoticeMarksItRead() {
        click(row(notices, 0));
        Intent page = next(main);
        assertEquals(WebActivity.class.getName(), target(page));
        assertEquals("季度OKR复盘", page.getStringExtra("title"));
        String url = page.getStringExtra("url");
        // The url's path from /api/ onward is fetched straight from BackendServer to confirm that
        // the page serves the notice body.
        assertTrue(BackendServer.get(url.substring(url.indexOf("/api/"))).contains("本周五前组织完成季度OKR复盘"));
        // Opening the notice marks it read on the server, and the category count falls from 2 to 1
        // asynchronously, so the test polls instead of asserting at once.
        TestUtil.waitFor(() -> type("公告通知").getCount() == 1);
        List<InformationListBean> held = new MyLocalJsonParser()
                .json2List(BackendServer.get("/api/notice/getNoticeList?user_id=1001"), InformationListBean.class).getData();
        // The list comes back newest first, so index 0 is the notice just opened (id 2), now read,
        // while the older one stays unread.
        assertEquals("2", held.get(0).getId());
        assertEquals(1, held.get(0).getIs_read());
        assertEquals(0, held.get(1).getIs_read());
    }

    @Test
    public void job29_categoryOpensItsModulePage() {
        for (String name : new String[]{"公告通知", "工单", "OKR"}) {
            clickType(name);
            Intent page = next(main);
            assertEquals(WebActivity.class.getName(), target(page));
            assertEquals(name, page.getStringExtra("title"));
            // type(name) is read again after each click; the page url must end with /page/
            // followed by that category's own url field.
            assertTrue(page.getStringExtra("url").endsWith("/page/" + type(name).getUrl()));
        }
    }

    @Test
    public void job30_warningCategoryListsWarningsThenDetails() {
        clickType("预警");
        Intent list = next(main);
        assertEquals(Activity_Warning_List.class.getName(), target(list));
        // The warning list is opened by hand from the captured Intent, because Robolectric records
        // started activities without launching them.
        Activity_Warning_List warnings = open(Activity_Warning_List.class, list);
        RecyclerView groups = warnings.findViewById(R.id.recycler_view);
        assertEquals("回款预警", ((TextView) row(groups, 0).findViewById(R.id.tv_types)).getText().toString());
        assertEquals("2", ((TextView) row(groups, 0).findViewById(R.id.tv_number)).getText().toString());
        click(row(groups, 0));
        Activity_Warning_Details details = open(Activity_Warning_Details.class, next(warnings));
        text(details.findViewById(R.id.ll_content), "PM:李四");
        text(details.findViewById(R.id.ll_content), "报警级别:低");
        text(details.findViewById(R.id.ll_content), "报警级别:中");
    }

    @Test
    public void job29_categoryOpensItsPageWithNoSignedInUser() {
        // Clearing the user checks that a category click still opens a WebActivity when no one is
        // signed in.
        ObdeVikApplication.getInstance().setUser(null);
        clickType("工单");
        assertEquals(WebActivity.class.getName(), target(next(main)));
    }
}
