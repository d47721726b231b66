/*
 * Checks that logOut on the personal-center presenter, run against the test backend, tells its
 * view once through logOutSuccess and shows the success toast. A dynamic proxy implements
 * View_Mycenter and records the name of each method called.
 */
package com.obdevik.mian.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdevik.TestUtil;
import com.obdevik.mian.view.View_Mycenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class Presenter_Mycenter_LogOutTest {
    @Test
    public void serverLogoutReportsToTheScreen() {
        BackendServer.ensureStarted();
        List<String> calls = new CopyOnWriteArrayList<>();
        View_Mycenter view = (View_Mycenter) Proxy.newProxyInstance(View_Mycenter.class.getClassLoader(),
                new Class[]{View_Mycenter.class}, (p, m, args) -> {
                    calls.add(m.getName());
                    return null;
                });
        Presenter_Mycenter_Impl presenter = new Presenter_Mycenter_Impl();
        presenter.attachView(view);
        presenter.logOut();
        // The wait is for logOutSuccess in particular; the size check afterwards requires that no
        // other view method, such as a dialog call, was made.
        TestUtil.waitFor(() -> calls.contains("logOutSuccess"));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(calls.size() == 1);
    }
}
