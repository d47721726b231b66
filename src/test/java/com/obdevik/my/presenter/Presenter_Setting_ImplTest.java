/*
 * Drives the settings presenter against the backend using a proxy view that records every call as
 * its method name plus arguments. Logout and then the version request run in turn, each one waited
 * for. The full call list must show a dialog shown and dismissed around each result, in that
 * order.
 */
package com.obdevik.my.presenter;

import static org.junit.Assert.assertEquals;

import com.obdevik.TestUtil;
import com.obdevik.my.view.View_Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class Presenter_Setting_ImplTest {
    @Test
    public void serverLogoutAndLatestVersion() {
        BackendServer.ensureStarted();
        // A thread-safe list, because the proxy can be invoked off the test thread while the test
        // polls the list.
        List<String> calls = new CopyOnWriteArrayList<>();
        View_Setting view = (View_Setting) Proxy.newProxyInstance(View_Setting.class.getClassLoader(),
                new Class[]{View_Setting.class}, (p, m, args) -> {
                    calls.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
                    // Returning null suits void view methods; a view method returning a primitive
                    // would fail to unbox through this proxy.
                    return null;
                });
        Presenter_Setting_Impl presenter = new Presenter_Setting_Impl();
        presenter.attachView(view);

        presenter.logout();
        TestUtil.waitFor(() -> calls.contains("logoutSuccess"));
        // The version request starts only after logout's result is in, so the two dialog pairs
        // cannot interleave in the recorded order.
        presenter.getVersion();
        TestUtil.waitFor(() -> calls.contains("getVersionSuccess[1.0.0]"));
        assertEquals(Arrays.asList("showDialog", "dismissDialog", "logoutSuccess",
                "showDialog", "dismissDialog", "getVersionSuccess[1.0.0]"), calls);
    }
}
