// Stand-in for the NetEase IM UIKit (not served): hands each image the picker returned
// ("extra_result_items", a list of GLImage) to the callback as a File, on the calling thread.
package com.netease.nim.uikit.business.session.helper;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.common.media.imagepicker.ImagePickerLauncher;
import com.netease.nim.uikit.common.media.model.GLImage;

import java.io.File;
import java.util.ArrayList;

public class SendImageHelper {
    public interface Callback {
        void sendImage(File file, boolean isOrig);
    }

    @SuppressWarnings("unchecked")
    public static void sendImageAfterSelfImagePicker(Context context, Intent data, Callback callback) {
        ArrayList<GLImage> images = (ArrayList<GLImage>) data.getSerializableExtra(ImagePickerLauncher.EXTRA_RESULT_ITEMS);
        if (images == null) {
            return;
        }
        for (GLImage image : images) {
            // isOrig is always false here; the UIKit passes whether the original image was chosen.
            callback.sendImage(new File(image.getPath()), false);
        }
    }
}
