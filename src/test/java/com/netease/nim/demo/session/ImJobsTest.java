/*
 * Robolectric tests that drive a signed-in chat screen through its buttons and incoming custom
 * cards. They check the intents the screen starts, the messages it sends through the messaging
 * SDK's MsgService, and the dialogs it shows. ImTestSupport calls open the chat, feed in cards by
 * type and JSON, and look up views by their text. The last test drives the report screen and its
 * follow-up screen apart from the chat.
 */
package com.netease.nim.demo.session;

import static com.netease.nim.demo.session.ImTestSupport.LISI;
import static com.netease.nim.demo.session.ImTestSupport.chat;
import static com.netease.nim.demo.session.ImTestSupport.click;
import static com.netease.nim.demo.session.ImTestSupport.next;
import static com.netease.nim.demo.session.ImTestSupport.receive;
import static com.netease.nim.demo.session.ImTestSupport.resolved;
import static com.netease.nim.demo.session.ImTestSupport.tapCard;
import static com.netease.nim.demo.session.ImTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.netease.nim.demo.R;
import com.netease.nim.demo.session.activity.JuBaoActivity;
import com.netease.nim.demo.session.activity.TijiaoJuBaoActivity;
import com.netease.nim.demo.session.extension.BoxNoticeAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obdevik.TestUtil;
import com.obdevik.arcfacedemo.activity.Activity_Kaoqin_Daka;
import com.obdevik.cloud.activity.Activity_CloudSend_List;
import com.obdevik.mian.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The chat's own actions and cards (jobs 103-110). */
@RunWith(RobolectricTestRunner.class)
public class ImJobsTest {
    @Before
    public void setUp() {
        // Runs before every test, so each chat opens for a signed-in user.
        ImTestSupport.signIn();
    }

    @Test
    public void job103_phoneButtonDialsThePartnersNumber() {
        // CALL_PHONE is granted first, so the tap goes straight to the dial intent instead of a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity chat = chat();
        click(text(chat, "电话"));
        Intent dial = next(chat);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The expected tel: URI carries the chat partner's number.
        assertEquals("tel:13800000002", dial.getDataString());
    }

    @Test
    public void job103_withoutPermissionOnlyAsksForIt() {
        Activity chat = chat();
        click(text(chat, "电话"));
        // The permission request may arrive after the tap returns, so the test waits for it before
        // checking.
        TestUtil.waitFor(() -> shadowOf(chat).getLastRequestedPermission() != null);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(chat).getLastRequestedPermission().requestedPermissions);
        // The permission prompt is the only started activity; the null that follows shows that no
        // dial intent was sent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(chat).getNextStartedActivity().getAction());
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void job104_noticeAndDocumentCardsAreSent() {
        Activity chat = chat();
        click(text(chat, "通知"));
        click(text(chat, "文档"));
        // Messages come back in send order, so index 0 is the notice and index 1 is the document.
        List<IMMessage> sent = NIMClient.getService(MsgService.class).getMessages(LISI);
        assertEquals("公告：测试标题", sent.get(0).getContent());
        assertEquals("测试来源", ((BoxNoticeAttachment) sent.get(0).getAttachment()).getFrom());
        assertEquals("文档：测试文档", sent.get(1).getContent());
        // These lookups check that both cards appear in the chat view.
        text(chat, "测试标题");
        text(chat, "测试文档");
    }

    @Test
    public void job104_cloudFileIsSentAsImageOrFile() {
        Activity chat = chat();
        // The picks are a cancelled pick with no data, an image with an upper-case extension, and
        // a PDF; only the last two should produce messages.
        String[] picked = {null, "/data/cloud/photo.PNG", "/data/cloud/报告.pdf"};
        for (String path : picked) {
            click(text(chat, "云盘文件"));
            ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
            assertEquals(Activity_CloudSend_List.class.getName(), resolved(request.intent));
            // Each tap must open the cloud picker with the FILE_YUN extra before the result is fed
            // back to it.
            assertEquals("file_yun", request.intent.getStringExtra("FILE_YUN"));
            shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK,
                    path == null ? null : new Intent().putExtra("EXTRA_DATA_PATH", path));
        }
        List<IMMessage> sent = NIMClient.getService(MsgService.class).getMessages(LISI);
        // Two messages, not three, because the null result sent nothing.
        assertEquals(2, sent.size());
        assertEquals(MsgTypeEnum.image, sent.get(0).getMsgType());
        // The upper-case .PNG is still sent as an image, named by its file name alone.
        assertEquals("photo.PNG", ((FileAttachment) sent.get(0).getAttachment()).getDisplayName());
        assertEquals(MsgTypeEnum.file, sent.get(1).getMsgType());
        // The PDF shows in the chat as a file card with its name.
        text(chat, "报告.pdf");
    }

    @Test
    public void job105_noticeCardOpensTheNoticePageForTheSignedInUser() {
        // The card JSON uses notice_id 7, which must reach the page URL together with the
        // signed-in user's id, 1001.
        receive("box_notice", "{\"title\":\"放假通知\",\"from\":\"行政部\",\"notice_id\":\"7\"}");
        Activity chat = chat();
        text(chat, "行政部");
        tapCard(chat, "放假通知");
        Intent page = next(chat);
        assertEquals(WebActivity.class.getName(), resolved(page));
        // The detail URL is built from notice_id and user_id, not read from the card.
        assertEquals("http://www.box.example/api/notice/getNoticeDetails?notice_id=7&user_id=1001", page.getStringExtra("url"));
        assertEquals("放假通知", page.getStringExtra("title"));
    }

    @Test
    public void job106_ehrCardOpensTheEhrPage() {
        // A card that has a url of its own and from set to e-HR.
        receive("box_ehr", "{\"subject\":\"请假审批\",\"content\":\"张三请假\",\"from\":\"e-HR\",\"url\":\"http://ehr.company.example/todo/1\"}");
        Activity chat = chat();
        // The card is shown under its e-HR heading.
        text(chat, "e-HR待办");
        tapCard(chat, "请假审批");
        Intent page = next(chat);
        assertEquals(WebActivity.class.getName(), resolved(page));
        // The page opens the card's url as given and takes its title from the from field.
        assertEquals("http://ehr.company.example/todo/1", page.getStringExtra("url"));
        assertEquals("e-HR", page.getStringExtra("title"));
    }

    @Test
    public void job107_timeCardOpensEhrPageOrPunchScreen() {
        // Two time cards: the one with dataType 3 carries a url, and the one with dataType 1 does
        // not.
        receive("box_time", "{\"content\":\"加班审批\",\"dataType\":\"3\",\"from\":\"e-HR\",\"url\":\"http://ehr.company.example/ot\"}");
        receive("box_time", "{\"content\":\"请打卡\",\"dataType\":\"1\"}");
        Activity chat = chat();
        text(chat, "考勤打卡");
        // dataType 3 opens the web page at the card's url.
        tapCard(chat, "加班审批");
        Intent page = next(chat);
        assertEquals(WebActivity.class.getName(), resolved(page));
        assertEquals("http://ehr.company.example/ot", page.getStringExtra("url"));
        tapCard(chat, "请打卡");
        // dataType 1 opens the punch screen instead.
        assertEquals(Activity_Kaoqin_Daka.class.getName(), resolved(next(chat)));
    }

    @Test
    public void job108_festivalCardShowsBlessingThatOpensTheBrowser() {
        // A festival card whose remind block has a link and an empty background, and a team card
        // with only a title and content.
        receive("person_birthday", "{\"title\":\"中秋节\",\"content\":\"中秋快乐\",\"time\":\"2024-09-17\",\"dataType\":\"festival\","
                + "\"remind\":{\"url\":\"http://blessing.company.example/card\",\"background\":\"\"}}");
        receive("team_birthday", "{\"title\":\"本月寿星\",\"content\":\"祝大家生日快乐\"}");
        Activity chat = chat();
        text(chat, "中秋快乐");
        // The card's date is shown with slashes and its weekday.
        text(chat, "2024/09/17(星期二)");
        text(chat, "本月寿星");
        text(chat, "祝大家生日快乐");
        click(text(chat, "查看"));
        // Tapping the look button opens the blessing dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_icon));
        Intent browser = next(chat);
        // The icon in the dialog starts a browsable VIEW intent for the remind link.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://blessing.company.example/card"), browser.getData());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void job109_projectAndWordCardsOnlyShowTheirText() {
        // Project and word cards that only show text.
        receive("box_project", "{\"from\":\"项目进度\",\"content\":\"一期完成\"}");
        receive("box_word", "{\"fileName\":\"需求.docx\"}");
        Activity chat = chat();
        text(chat, "项目进度");
        tapCard(chat, "一期完成");
        tapCard(chat, "需求.docx");
        // Neither tap may start any activity.
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void job110_reportIsSubmittedAfterAShortWait() {
        // The report screen is built on its own, outside the chat.
        JuBaoActivity report = Robolectric.buildActivity(JuBaoActivity.class).setup().get();
        click(report.findViewById(R.id.ll_content));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The submission is delayed; idling the main looper for one second runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent done = shadowOf(report).getNextStartedActivity();
        // Submitting starts the confirmation screen and finishes the report screen.
        assertEquals(TijiaoJuBaoActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(report.isFinishing());
        // The confirmation screen is built from the intent that started it.
        TijiaoJuBaoActivity submitted = Robolectric.buildActivity(TijiaoJuBaoActivity.class, done).setup().get();
        // The close button finishes the confirmation screen.
        click(submitted.findViewById(R.id.tv_guanbi));
        assertTrue(submitted.isFinishing());
    }
}
