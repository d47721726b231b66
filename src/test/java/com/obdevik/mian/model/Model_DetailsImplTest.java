/*
 * Calls Model_DetailsImpl directly against a reset backend as user 1002 and checks job 1's details
 * and sign-up, in order. Both success and failure callbacks add to one list, and await removes
 * replies one at a time, so each step reads the reply to the call just made. The order matters:
 * the first sign-up succeeds, the second is refused as a repeat, and only afterwards do the
 * details report the user as signed up.
 */
package com.obdevik.mian.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.obdevik.ObdeVikApplication;
import com.obdevik.TestUtil;
import com.obdevik.login.bean.UserBean;
import com.welveto.json.Des;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.listener.MyListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;

/** Job details and sign-up through the model no screen uses yet (job 114). */
@RunWith(RobolectricTestRunner.class)
public class Model_DetailsImplTest {
    /**
     * A copy-on-write list, because callbacks can add to it from a thread other than the test's.
     */
    private final List<String> replies = new CopyOnWriteArrayList<>();
    private final MyListener listener = new MyListener() {
        @Override
        public void onSuccess(String data) {
            replies.add(data);
        }

        @Override
        public void onFailure(String reason) {
            replies.add(reason);
        }
    };

    private String await() {
        TestUtil.waitFor(() -> !replies.isEmpty());
        // Takes the oldest reply, so a reply left over from one step cannot be read as the next
        // step's reply.
        return replies.remove(0);
    }

    private static String message(String json) {
        // Parses a reply as a Des list and returns only its message field.
        return new MyLocalJsonParser().json2List(json, Des.class).getMessage();
    }

    @Test
    public void job114_detailsAndSignUpOnce() {
        BackendServer.ensureStarted();
        BackendServer.reset();
        ObdeVikApplication.getInstance().setUser(new Gson().fromJson("{\"id\":\"1002\",\"name\":\"李四\"}", UserBean.class));
        ObdeVikApplication.getInstance().initHttp();
        Model_DetailsImpl model = new Model_DetailsImpl();
        model.getDetails("1", "0", listener);
        String details = await();
        // The details are checked as raw JSON text for the job title and for a sign-up flag of
        // "0".
        assertTrue(details.contains("\"job_title\":\"年会志愿者\"") && details.contains("\"is_sign_up\":\"0\""));
        model.jobSignUp("1", "1", listener);
        assertEquals("报名成功", message(await()));
        model.jobSignUp("1", "1", listener);
        assertEquals("您已报名", message(await()));
        model.getDetails("1", "1", listener);
        assertTrue(await().contains("\"is_sign_up\":\"1\""));
    }
}
