/*
 * Checks that Presenter_Mycenter_Impl reports to its view when it fetches user info and when it
 * shares the app. A dynamic proxy implements View_Mycenter and records each call as the method
 * name plus its first argument. User info for the signed-in user must arrive as userSuccess with
 * the member's name label. Sharing must then report showDialog, dismissDialog and shareAppSuccess,
 * in that order.
 */
package com.obdevik.mian.presenter;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.obdevik.ObdeVikApplication;
import com.obdevik.TestUtil;
import com.obdevik.login.bean.UserBean;
import com.obdevik.mian.bean.BaseUserBean;
import com.obdevik.mian.view.View_Mycenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;

/** The personal-center presenter's user-info (for the signed-in user) and share calls, which no screen makes (job 115). */
@RunWith(RobolectricTestRunner.class)
public class Presenter_Mycenter_ImplTest {
    @Test
    public void job115_userInfoAndShareReachTheView() {
        BackendServer.ensureStarted();
        ObdeVikApplication.getInstance().setUser(new Gson().fromJson("{\"id\":\"1002\",\"name\":\"李四\"}", UserBean.class));
        ObdeVikApplication.getInstance().initHttp();
        List<String> calls = new CopyOnWriteArrayList<>();
        View_Mycenter view = (View_Mycenter) Proxy.newProxyInstance(View_Mycenter.class.getClassLoader(),
                new Class[]{View_Mycenter.class}, (p, m, args) -> {
                    // A BaseUserBean argument is recorded by its member's name label and any other
                    // argument by its string form; calls with no arguments record only the method
                    // name.
                    calls.add(m.getName() + (args == null ? "" : " " + (args[0] instanceof BaseUserBean
                            ? ((BaseUserBean) args[0]).getMembers_list().getName_lable() : args[0])));
                    return null;
                });
        Presenter_Mycenter_Impl presenter = new Presenter_Mycenter_Impl();
        presenter.attachView(view);
        presenter.getUserBaseInfo();
        // The test waits on the number of calls, so the first check runs before sharing starts and
        // the share calls are then read at indices 1 to 3.
        TestUtil.waitFor(() -> calls.size() == 1);
        assertEquals("userSuccess 李四", calls.get(0));
        presenter.shareApp();
        TestUtil.waitFor(() -> calls.size() == 4);
        assertEquals("showDialog", calls.get(1));
        assertEquals("dismissDialog", calls.get(2));
        // Only the method name is compared, because whatever follows the space is the share
        // argument.
        assertEquals("shareAppSuccess", calls.get(3).split(" ")[0]);
    }
}
