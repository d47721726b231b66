/*
 * Exercises the business-card list of seed user 1003 against the backend: listing, deleting,
 * saving an image to the gallery, the empty list leading to the add form, and a failed save. Cards
 * are created directly through the server API. openList then builds the activity, waits until the
 * adapter holds the expected count and lays the RecyclerView out at a fixed size so its rows bind.
 * row and loadedImage read those bound rows, and the add-form tests reuse all of these helpers.
 */
package com.obdevik.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.obdevik.R;
import com.obdevik.TestUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

/** Area F, jobs 53, 56, 57 (list, delete, save a card image), and the empty list and save failure. */
@RunWith(RobolectricTestRunner.class)
public class Activity_My_CardTest {

    /**
     * Runs before every test, so each one starts from the backend seed, where 1003 has no cards
     * until a test stores them.
     */
    @Before
    public void signIn() {
        MyTestSupport.signIn("1003", "王五", "13800000003");
    }

    /** A card of user 1003 made on the server, as the add screen would. */
    static void storeCard(String name) {
        // The name goes into a query string, so it is URL-encoded; vcard-bg1.png is the same
        // template the add test expects after picking the first template.
        BackendServer.get("/api/user/vcards/store?org_uid=1003&template=vcard-bg1.png&name="
                + URLEncoder.encode(name, StandardCharsets.UTF_8));
    }

    static Activity_My_Card openList(int cards) {
        Activity_My_Card list = Robolectric.buildActivity(Activity_My_Card.class).setup().get();
        // Keeps waiting until the adapter exists and holds exactly the given count, which also
        // waits out the asynchronous load.
        TestUtil.waitFor(() -> list.recyclerVcards.getAdapter() != null && list.recyclerVcards.getAdapter().getItemCount() == cards);
        // Measuring and laying out the list by hand at 480 by 800 px creates the row views;
        // without a layout pass findViewHolderForAdapterPosition returns null.
        list.recyclerVcards.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.recyclerVcards.layout(0, 0, 480, 800);
        return list;
    }

    static View row(Activity_My_Card list, int position) {
        // A position that is not bound, such as one beyond the laid-out 800 px, gives null and a
        // NullPointerException here.
        return list.recyclerVcards.findViewHolderForAdapterPosition(position).itemView;
    }

    static ImageView loadedImage(Activity_My_Card list) {
        ImageView image = row(list, 0).findViewById(R.id.iv_vcards);
        // The card picture loads asynchronously, so callers get the view only once a bitmap
        // drawable is set.
        TestUtil.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        return image;
    }

    @Test
    public void listsMyCards() {
        storeCard("王五");
        storeCard("王五二");
        Activity_My_Card list = openList(2);
        assertEquals(View.GONE, list.reNoData.getVisibility());
        assertTrue(loadedImage(list).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void deleteRemovesTheCardOnTheServer() {
        storeCard("王五");
        Activity_My_Card list = openList(1);
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        // The server is checked first and then the adapter, so the removal is confirmed both on
        // the backend and on screen.
        TestUtil.waitFor(() -> BackendServer.get("/api/user/vcards?user_id=1003").contains("\"list\":[]"));
        TestUtil.waitFor(() -> list.recyclerVcards.getAdapter().getItemCount() == 0);
    }

    @Test
    public void downloadSavesTheCardImageToTheGallery() {
        storeCard("王五");
        Activity_My_Card list = openList(1);
        loadedImage(list);
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The image must be loaded before the stream is registered and the download tapped, or
        // there would be no picture to save.
        MyTestSupport.nextGalleryImageTo(list, gallery);
        row(list, 0).findViewById(R.id.tv_download).performClick();
        assertEquals("已下载到手机相册", ShadowToast.getTextOfLatestToast());
        // Only that something was written is checked; the image bytes themselves are not compared.
        assertTrue(gallery.size() > 0);
        ShadowContentResolver resolver = shadowOf(list.getContentResolver());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
    }

    // ---- rules

    @Test
    public void emptyListShowsNoRowsAndAddOpensTheBlankForm() {
        Activity_My_Card list = openList(0);
        // Even with zero cards the no-data view stays GONE; the test pins this behaviour.
        assertEquals(View.GONE, list.reNoData.getVisibility());
        list.tvAddCard.performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        Activity_add_Card form = Robolectric.buildActivity(Activity_add_Card.class, add).setup().get();
        // A blank form has two groups, and its first field is prefilled with the signed-in user's
        // name.
        assertEquals(2, form.llXinxiContainer.getChildCount());
        assertEquals("王五", Activity_add_CardTest.field(form, 0, 0).getText().toString());
    }

    @Test
    public void failedGallerySaveSaysDownloadFailed() {
        storeCard("王五");
        Activity_My_Card list = openList(1);
        loadedImage(list);
        // This stream accepts every byte but throws on close, so the failure only shows at the end
        // of the save and must still produce the failure toast.
        MyTestSupport.nextGalleryImageTo(list, new OutputStream() {
            @Override
            public void write(int b) {
            }

            @Override
            public void close() throws IOException {
                throw new IOException("disk full");
            }
        });
        row(list, 0).findViewById(R.id.tv_download).performClick();
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }
}
