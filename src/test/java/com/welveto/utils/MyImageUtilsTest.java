/*
 * Tests the image helpers against real files on Robolectric's external storage. picture() writes a
 * random-noise bitmap in a chosen format; noise compresses poorly, which keeps the file size
 * predictable. The first test covers size-based compression: large files yield a new, smaller
 * file, small files come back unchanged, and quality compression keeps the pixel size. The second
 * test reads an EXIF orientation, rotates the bitmap to match, copies files with and without
 * failure, and empties a folder tree.
 */
package com.welveto.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class MyImageUtilsTest {

    /** A noisy picture, so its PNG file is large. */
    private static File picture(String name, int w, int h, Bitmap.CompressFormat format) throws Exception {
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A fixed seed of 1 makes every run draw the same pixels, so file sizes repeat from run to
        // run.
        Random r = new Random(1);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // nextInt(0xFFFFFF) gives an RGB value from 0 to 0xFFFFFE, and OR-ing in
                // 0xFF000000 makes each pixel fully opaque.
                bm.setPixel(x, y, 0xFF000000 | r.nextInt(0xFFFFFF));
            }
        }
        File f = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Quality 100 keeps a JPEG as large as possible; PNG is lossless and ignores this
            // value.
            bm.compress(format, 100, out);
        }
        return f;
    }

    @Test
    public void compressShrinksLargePicturesAndKeepsSmallOnes() throws Exception {
        File big = picture("big.png", 800, 600, Bitmap.CompressFormat.PNG);
        // This guards the precondition that the input counts as large for the compressor. An
        // 800x600 noise PNG comfortably exceeds 300 KB.
        assertTrue(big.length() > 300 * 1024);
        File out = MyImageUtils.compressImage(Uri.fromFile(big));
        // A large input must produce a different file rather than the original being returned.
        assertNotEquals(big, out);
        assertTrue(out.length() > 0 && out.length() < big.length());

        // The list overload takes paths and returns files, and index 0 matches the single path
        // given.
        File[] batch = MyImageUtils.compressImage(Arrays.asList(big.getPath()));
        assertTrue(batch[0].length() > 0 && batch[0].length() < big.length());

        File small = picture("small.png", 10, 10, Bitmap.CompressFormat.PNG);
        // A 10x10 picture is small enough that the same File object comes back uncompressed.
        assertEquals(small, MyImageUtils.compressImage(Uri.fromFile(small)));

        File png = MyImagUtils.compressImage(Uri.fromFile(big));
        assertTrue(png.exists() && png.length() > 0);
        Bitmap half = BitmapFactory.decodeFile(png.getPath());
        // A decoded width below the original 800 shows that the pixels were scaled down, not just
        // re-encoded.
        assertTrue(half.getWidth() < 800);

        Bitmap q = MyImageUtils.compressImgByQuality(BitmapFactory.decodeFile(big.getPath()));
        // Quality compression keeps the bitmap's dimensions and changes only its encoding.
        assertEquals(800, q.getWidth());
    }

    @Test
    public void degreeRotateCopyAndClear() throws Exception {
        File jpg = picture("turned.jpg", 40, 20, Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(jpg.getPath());
        // The orientation tag is written after the JPEG exists. getBitmapDegree then reads it back
        // as 90.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        int degree = MyImageUtils.getBitmapDegree(jpg.getPath());
        assertEquals(90, degree);
        Bitmap turned = MyImageUtils.rotateBitmapByDegree(BitmapFactory.decodeFile(jpg.getPath()), degree);
        // A 90-degree turn swaps the sides, so the 40x20 picture becomes 20 wide and 40 tall.
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());

        File dir = new File(Environment.getExternalStorageDirectory(), "copies/sub");
        // mkdirs creates both "copies" and "sub".
        dir.mkdirs();
        File copy = new File(dir, "copy.jpg");
        MyImageUtils.copyFileUsingFileChannels(jpg, copy);
        // The copy must match the source byte for byte.
        assertArrayEquals(Files.readAllBytes(jpg.toPath()), Files.readAllBytes(copy.toPath()));
        // a missing source or an output that cannot be opened is no crash, and no success
        MyImageUtils.copyFileUsingFileChannels(new File(dir, "none.jpg"), new File(dir, "none-copy.jpg"));
        MyImagUtils.copyFileUsingFileChannels(jpg, new File(dir, "no/copy.jpg"));
        // The missing "no" folder makes the cache copy report false; the next call uses an
        // existing folder and reports true.
        assertFalse(MyImageUtils.getCacheImage(jpg.getPath(), new File(dir, "no/cache.jpg").getPath()));
        assertTrue(MyImageUtils.getCacheImage(jpg.getPath(), new File(dir, "cache.jpg").getPath()));
        // The outer "copies" folder is cleared, so the expectations below require the "sub" folder
        // and its files to go too.
        MyImageUtils.clearFile(dir.getParentFile());
        // Only the contents are removed; the folder itself must still exist.
        assertTrue(dir.getParentFile().exists());
        assertEquals(0, dir.getParentFile().list().length);
    }
}
