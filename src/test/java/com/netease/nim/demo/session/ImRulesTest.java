/*
 * Robolectric tests of the rules under the chat features. Each custom card type must round-trip
 * through CustomAttachParser. The dialled number falls back from one phone field to the other.
 * Card views switch their content by their fields. phones edits the backend's user data by
 * reflection, so tearDown resets the backend after every test.
 */
package com.netease.nim.demo.session;

import static com.netease.nim.demo.session.ImTestSupport.chat;
import static com.netease.nim.demo.session.ImTestSupport.click;
import static com.netease.nim.demo.session.ImTestSupport.next;
import static com.netease.nim.demo.session.ImTestSupport.receive;
import static com.netease.nim.demo.session.ImTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.nim.demo.R;
import com.netease.nim.demo.session.extension.BoxEHRAttachment;
import com.netease.nim.demo.session.extension.BoxNoticeAttachment;
import com.netease.nim.demo.session.extension.BoxProjectAttachment;
import com.netease.nim.demo.session.extension.BoxTimeAttachment;
import com.netease.nim.demo.session.extension.BoxWordAttachment;
import com.netease.nim.demo.session.extension.CustomAttachParser;
import com.netease.nim.demo.session.extension.PersonBirthdayAttachment;
import com.netease.nim.demo.session.extension.TeamBirthdayAttachment;
import com.netease.nim.demo.session.viewholder.MsgViewHolderPersonBirthday;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obdevik.TestUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** The rules the chat jobs rest on: custom card decoding, the number dialled, the cards' branches. */
@RunWith(RobolectricTestRunner.class)
public class ImRulesTest {
    @Before
    public void setUp() {
        ImTestSupport.signIn();
    }

    @After
    public void tearDown() {
        // Undoes any phones changes to the backend's users, so later tests see the seed numbers.
        BackendServer.reset();
    }

    @Test
    public void eachCardTypeIsDecodedAndEncodedBack() {
        CustomAttachParser parser = new CustomAttachParser();
        // Each pair is a card type string and the attachment class the parser must return for it.
        Object[][] types = {{"box_ehr", BoxEHRAttachment.class}, {"box_notice", BoxNoticeAttachment.class},
                {"box_project", BoxProjectAttachment.class}, {"box_time", BoxTimeAttachment.class},
                {"box_word", BoxWordAttachment.class}, {"person_birthday", PersonBirthdayAttachment.class},
                {"team_birthday", TeamBirthdayAttachment.class}};
        for (Object[] t : types) {
            // An empty data object is enough to select the class.
            MsgAttachment a = parser.parse("{\"type\":\"" + t[0] + "\",\"data\":{}}");
            assertEquals(t[1], a.getClass());
            // toJson(false) must give JSON that the parser maps back to the same class.
            assertEquals(t[1], parser.parse(a.toJson(false)).getClass());
        }
        BoxNoticeAttachment notice = (BoxNoticeAttachment) parser.parse("{\"type\":\"box_notice\",\"data\":{\"title\":\"T\",\"notice_id\":\"9\"}}");
        // notice_id must survive encoding with toJson(true) and parsing again.
        assertEquals("9", ((BoxNoticeAttachment) parser.parse(notice.toJson(true))).getNotice_id());
        // An unknown type and text that is not JSON both give null instead of throwing.
        assertNull(parser.parse("{\"type\":\"box_other\",\"data\":{}}"));
        assertNull(parser.parse("not json"));
    }

    @Test
    public void phoneFallsBackToTheAccountNumberAndRefusesNone() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // user_phone is empty and tel_phone holds a landline, so the dial must use tel_phone.
        phones("", "010-80000002");
        Activity chat = chat();
        click(text(chat, "电话"));
        assertEquals("tel:010-80000002", next(chat).getDataString());
        // With both numbers empty, a toast must appear and no dial intent may start.
        phones("", "");
        click(text(chat, "电话"));
        // The test waits because the toast may appear after the tap returns.
        TestUtil.waitFor(() -> "电话号码为空！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void cardBranches() {
        // An ehr card from OA that has a subject, and a birthday-type card.
        receive("box_ehr", "{\"subject\":\"主题\",\"content\":\"OA流程待审\",\"from\":\"OA\"}");
        receive("person_birthday", "{\"title\":\"生日\",\"content\":\"生日快乐\",\"time\":\"2024-09-17\",\"dataType\":\"birthday\"}");
        Activity chat = chat();
        text(chat, "OA待办");
        text(chat, "OA流程待审");
        // An OA card shows its heading and content but not its subject.
        assertNull(TestUtil.findText(chat.getWindow().getDecorView(), "主题"));
        // A birthday-type card hides the look button.
        assertEquals(View.GONE, chat.findViewById(R.id.tv_look).getVisibility());

        // one holder: a festival card with no link, its picture closes the card; then a birthday card
        MsgViewHolderPersonBirthday holder = new MsgViewHolderPersonBirthday(null);
        FrameLayout frame = new FrameLayout(chat);
        // A festival card with an empty link: the look button opens the dialog, and tapping its
        // icon only closes it.
        holder.bind(frame, birthday("festival"));
        click(frame.findViewById(R.id.tv_look));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_icon));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Rebinding the same holder must hide the look button again, so bind has to reset
        // visibility and not keep the festival state.
        holder.bind(frame, birthday("birthday"));
        assertEquals(View.GONE, frame.findViewById(R.id.tv_look).getVisibility());
    }

    private static IMMessage birthday(String dataType) {
        // Builds a one-to-one custom message to the partner account, with an attachment parsed
        // from JSON that has the given dataType and an empty remind url.
        return MessageBuilder.createCustomMessage(ImTestSupport.LISI, SessionTypeEnum.P2P, null, new CustomAttachParser().parse(
                "{\"type\":\"person_birthday\",\"data\":{\"time\":\"2024-09-17\",\"dataType\":\"" + dataType + "\",\"remind\":{\"url\":\"\"}}}"));
    }

    /** Sets seed user 李四's two numbers in the running backend replacement. */
    @SuppressWarnings("unchecked")
    private static void phones(String userPhone, String telPhone) throws Exception {
        // users is a static field reached by reflection and holds one map per user.
        Field users = BackendServer.class.getDeclaredField("users");
        users.setAccessible(true);
        for (Map<String, Object> u : (List<Map<String, Object>>) users.get(null)) {
            // Only the record whose id is the string "1002" is changed.
            if ("1002".equals(u.get("id"))) {
                u.put("user_phone", userPhone);
                u.put("tel_phone", telPhone);
            }
        }
    }
}
