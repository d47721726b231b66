/*
 * Walks from the my-center page to the personal info page through the real click and the started
 * intent. It then checks what seed user 1001 sees from the backend: the name, the post and the
 * phone number somewhere among the detail groups.
 */
package com.obdevik.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obdevik.TestUtil;
import com.obdevik.mian.activity.Activity_MyCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Area F, job 46: my personal info. */
@RunWith(RobolectricTestRunner.class)
public class Activity_InformationTest {
    @Test
    public void showsMyNamePostAndDetailGroups() {
        MyTestSupport.signIn("1001", "张三", "13800000001");
        Activity_MyCenter center = Robolectric.buildActivity(Activity_MyCenter.class).setup().get();
        center.findViewById(com.obdevik.R.id.tv_personal_information).performClick();
        // The intent the center started is reused to build the info activity, so any extras the
        // center passes reach it as they would in the app.
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(Activity_Information.class.getName(), next.getComponent().getClassName());

        Activity_Information info = Robolectric.buildActivity(Activity_Information.class, next).setup().get();
        // The name arrives asynchronously; waiting until it is set gives the backend reply time to
        // arrive before the post and groups are read.
        TestUtil.waitFor(() -> info.tvName.getText().length() > 0);
        assertEquals("张三", info.tvName.getText().toString());
        assertEquals("总经理", info.tvPosition.getText().toString());
        assertNotNull(TestUtil.findText(info.llMembersContainer, "13800000001"));
    }
}
