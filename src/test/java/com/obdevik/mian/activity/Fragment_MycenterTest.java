/*
 * Signs a user in, hosts the my-center fragment in a bare Robolectric activity, checks its version
 * label, then clicks the Yunxin row and expects the next started activity to be the IM demo's
 * MainActivity.
 */
package com.obdevik.mian.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.obdevik.R;
import com.obdevik.my.activity.MyTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Area F, job 52: the IM demo's main screen from the my-center tab. */
@RunWith(RobolectricTestRunner.class)
public class Fragment_MycenterTest {
    @Test
    public void yunxinRowOpensTheImDemoMain() {
        MyTestSupport.signIn("1001", "张三", "13800000001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment_Mycenter fragment = new Fragment_Mycenter();
        // commitNow attaches the fragment synchronously, so its view and tvVersion already exist
        // when the next assertion reads them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("V1.0.0", fragment.tvVersion.getText().toString());

        fragment.getView().findViewById(R.id.tv_qr_yunxin).performClick();
        assertEquals(com.netease.nim.demo.main.activity.MainActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
