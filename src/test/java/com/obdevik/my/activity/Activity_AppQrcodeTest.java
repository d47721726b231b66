/*
 * Signs in seed user 1002, opens the QR code page and waits for the generated code bitmap, then
 * taps save and checks what reached the gallery. The shadow content resolver sends the next
 * MediaStore insert into an in-memory stream. The saved bytes can then be decoded back to text by
 * the backend helper and compared with the share link that carries the user's id.
 */
package com.obdevik.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;

import com.obdevik.TestUtil;
import com.obdevik.base.Base_URL;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Area F, job 48: my invite QR code (of the share link with my id), saved to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class Activity_AppQrcodeTest {
    @Test
    public void showsMyQrCodeAndSavesItToTheGallery() {
        MyTestSupport.signIn("1002", "李四", "13800000002");
        Activity_AppQrcode page = Robolectric.buildActivity(Activity_AppQrcode.class).setup().get();
        // The code's own image replaces the 48 px launcher icon shown while it loads.
        TestUtil.waitFor(() -> page.ivQrcode.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) page.ivQrcode.getDrawable()).getBitmap().getWidth() > 100);

        // Registered before the click because the save and its toast both happen inside
        // performClick, as the assertion straight after shows.
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        MyTestSupport.nextGalleryImageTo(page, gallery);
        page.tvPreservation.performClick();
        assertEquals("已下载到手机相册", ShadowToast.getTextOfLatestToast());
        // The decoded text must be exactly the share URL plus type and user_id of the signed-in
        // user, so a different id or an extra parameter fails here.
        assertEquals(Base_URL.getUrl("shareApp") + "?type=android&user_id=1002", BackendServer.qrText(gallery.toByteArray()));
        ShadowContentResolver resolver = shadowOf(page.getContentResolver());
        // The last insert is taken because it is the one the save made; its target and
        // display-name prefix are what the page gives the picture.
        ShadowContentResolver.InsertStatement saved = resolver.getInsertStatements().get(resolver.getInsertStatements().size() - 1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getUri());
        assertTrue(saved.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("Screenshot_"));
    }
}
