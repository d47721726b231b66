// Stand-in for the NetEase IM UIKit's image picker (not served; the gallery is a device UI).
// The image "picked" is the path given to setPickedPath (a test or a run sets it): the screen
// returns it at once as "extra_result_items" (a list of one GLImage), or RESULT_CANCELED when no
// path is set.
package com.netease.nim.uikit.common.media.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.common.media.model.GLImage;

import java.util.ArrayList;

public class ImagePickerActivity extends Activity {
    private static String pickedPath;

    public static void setPickedPath(String path) {
        pickedPath = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The option sent by ImagePickerLauncher is never read here, so selectMax, camera and pick
        // type change nothing.
        if (pickedPath == null) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<GLImage> images = new ArrayList<>();
            images.add(new GLImage(pickedPath));
            setResult(RESULT_OK, new Intent().putExtra(ImagePickerLauncher.EXTRA_RESULT_ITEMS, images));
        }
        finish();
    }
}
