/*
 * Tests the card add and edit form for seed user 1003: saving a new card with a chosen template,
 * editing a stored card's name and seeing its picture change, and the rule that locked fields keep
 * their server values. Each test drives the real form and waits until it finishes. It then reads
 * the cards back from the backend as JSON and finds field values by key inside the nested groups.
 */
package com.obdevik.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdevik.R;
import com.obdevik.TestUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Area F, jobs 54 and 55 (add a card with the picked template, edit a card and its picture), and the editable-fields rule. */
@RunWith(RobolectricTestRunner.class)
public class Activity_add_CardTest {

    @Before
    public void signIn() {
        MyTestSupport.signIn("1003", "王五", "13800000003");
    }

    /** The value box of field j in group i. */
    static EditText field(Activity_add_Card form, int i, int j) {
        // Group i is child i of llXinxiContainer and field j is child j of its ll_personal_group;
        // an index out of range ends in a NullPointerException.
        View group = form.llXinxiContainer.getChildAt(i).findViewById(R.id.ll_personal_group);
        return ((android.view.ViewGroup) group).getChildAt(j).findViewById(R.id.cet_input_value);
    }

    /** The cards of user 1003 on the server. */
    private static JsonArray serverCards() {
        // Returns data.list from the backend reply; tests read element 0, which is the card itself
        // when only one exists.
        return JsonParser.parseString(BackendServer.get("/api/user/vcards?user_id=1003"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list");
    }

    /** The value of the field key on a card from the server. */
    private static String value(JsonObject card, String key) {
        // Scans every item of every group and returns the first value whose key matches, or null
        // when no group holds that key.
        for (var group : card.getAsJsonArray("group"))
            for (var item : group.getAsJsonArray())
                if (item.getAsJsonObject().get("key").getAsString().equals(key))
                    return item.getAsJsonObject().get("value").getAsString();
        return null;
    }

    /**
     * Reaches the form the way a user does, from an empty card list and its add button, so the
     * intent carries whatever the list passes.
     */
    private static Activity_add_Card openAddForm() {
        Activity_My_Card list = Activity_My_CardTest.openList(0);
        list.tvAddCard.performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(Activity_add_Card.class, add).setup().get();
    }

    private static void pickTemplate(Activity_add_Card form, int position) {
        // The template strip is measured at most 200 px high and laid out so that its row views
        // exist before one is clicked.
        form.templateRecycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        form.templateRecycler.layout(0, 0, 480, 200);
        form.templateRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void newCardIsStoredWithThePickedTemplate() {
        Activity_add_Card form = openAddForm();
        // Picking template 1 and then template 0 checks that the last choice wins; that choice is
        // what the server must store.
        pickTemplate(form, 1);
        pickTemplate(form, 0);
        // Field 1 of group 0 is saved under the post_name key, as the assertion below reads back.
        field(form, 0, 1).setText("架构师");
        form.btnSave.performClick();
        TestUtil.waitFor(form::isFinishing);

        JsonObject card = serverCards().get(0).getAsJsonObject();
        assertEquals("vcard-bg1.png", card.get("template").getAsString());
        assertEquals("架构师", value(card, "post_name"));
    }

    @Test
    public void editChangesTheCardOnTheServer() {
        Activity_My_CardTest.storeCard("王五");
        Activity_My_Card list = Activity_My_CardTest.openList(1);
        // The bitmap shown before the edit is kept so it can be compared with the picture from a
        // freshly loaded list.
        Bitmap before = picture(list);
        Activity_My_CardTest.row(list, 0).findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        Activity_add_Card form = Robolectric.buildActivity(Activity_add_Card.class, edit).setup().get();
        assertEquals("名片修改", form.tvTitle.getText().toString());
        assertEquals("王五", field(form, 0, 0).getText().toString());

        field(form, 0, 0).setText("王小五");
        form.btnSave.performClick();
        TestUtil.waitFor(form::isFinishing);
        // Still exactly one card, so saving an edit updates the stored card rather than adding a
        // second one.
        assertEquals(1, serverCards().size());
        assertEquals("王小五", value(serverCards().get(0).getAsJsonObject(), "name"));
        // sameAs compares pixels; a new list is opened so the picture is loaded again after the
        // name change.
        assertFalse(before.sameAs(picture(Activity_My_CardTest.openList(1))));
    }

    /** The picture shown for the list's first card. */
    private static Bitmap picture(Activity_My_Card list) {
        return ((BitmapDrawable) Activity_My_CardTest.loadedImage(list).getDrawable()).getBitmap();
    }

    // ---- rules

    @Test
    public void onlyEditableFieldsAreSent() {
        Activity_add_Card form = openAddForm();
        // Field 2 of group 1 is disabled on the form, while field 0 of the same group, the phone,
        // stays editable.
        EditText department = field(form, 1, 2);
        assertFalse(department.isEnabled());
        assertTrue(field(form, 1, 0).isEnabled());
        // Text put into the disabled box must not reach the server, which still returns the seed
        // department afterwards.
        department.setText("别的部门");
        field(form, 1, 0).setText("13900000003");
        form.btnSave.performClick();
        TestUtil.waitFor(form::isFinishing);

        JsonObject card = serverCards().get(0).getAsJsonObject();
        assertEquals("13900000003", value(card, "user_phone"));
        assertEquals("研发部", value(card, "department_name"));
    }
}
