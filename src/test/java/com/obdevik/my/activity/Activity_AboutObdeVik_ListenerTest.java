/*
 * Checks that the about page ignores a picked address when used as an address-selection listener.
 * Once the page has loaded its administrator label from the backend, a callback with empty
 * province, city and county objects must leave that label unchanged and the activity running.
 */
package com.obdevik.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obdevik.TestUtil;
import com.welveto.widget.jdaddressselector.OnAddressSelectedListener;
import com.welveto.widget.jdaddressselector.model.City;
import com.welveto.widget.jdaddressselector.model.County;
import com.welveto.widget.jdaddressselector.model.Province;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class Activity_AboutObdeVik_ListenerTest {
    @Test
    public void addressChoiceLeavesTheAboutPageAsItIs() {
        BackendServer.ensureStarted();
        Activity_AboutObdeVik about = Robolectric.buildActivity(Activity_AboutObdeVik.class).setup().get();
        // Waiting for non-empty text lets the backend reply land before the callback, so the
        // equality check reads the loaded value and not a blank label.
        TestUtil.waitFor(() -> about.tvMasterAdministrator.getText().length() > 0);
        OnAddressSelectedListener listener = about;
        listener.onAddressSelected(new Province(), new City(), new County());
        assertEquals("管理员", about.tvMasterAdministrator.getText().toString());
        assertFalse(about.isFinishing());
    }
}
