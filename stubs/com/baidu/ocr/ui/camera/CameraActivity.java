// Stand-in for the Baidu OCR ui module's camera screen (local module, not served). There is no
// camera here: it writes the photo that a run or a test supplied with setNextImage to the file named
// by the "outputFilePath" extra and returns RESULT_OK; with no photo supplied it returns
// RESULT_CANCELED, as when the user backs out.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity {
    private static byte[] nextImage;

    /** The photo (JPEG bytes) the next camera screen takes; null: the user backs out. */
    public static void setNextImage(byte[] jpeg) {
        nextImage = jpeg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only "outputFilePath" is read; the "contentType" extra, which the OCR ui module's
        // CameraActivity reads to choose its card or general capture frame, is ignored here.
        String path = getIntent().getStringExtra("outputFilePath");
        if (nextImage == null || path == null) {
            setResult(RESULT_CANCELED);
        } else {
            try (FileOutputStream out = new FileOutputStream(path)) {
                out.write(nextImage);
                setResult(RESULT_OK);
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}
