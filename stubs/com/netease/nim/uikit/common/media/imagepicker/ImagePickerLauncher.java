// Stand-in for the NetEase IM UIKit (not served): opens the image picker (ImagePickerActivity,
// the device gallery's stand-in) for a result.
package com.netease.nim.uikit.common.media.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.common.media.imagepicker.option.DefaultImagePickerOption;
import com.netease.nim.uikit.common.media.imagepicker.option.ImagePickerOption;

public class ImagePickerLauncher {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    public static void pickImage(Activity activity, int requestCode, int titleResId) {
        // titleResId is ignored here; the UIKit shows it as the picker's title.
        selectImage(activity, requestCode, DefaultImagePickerOption.getInstance().setSelectMax(1));
    }

    public static void selectImage(Activity activity, int requestCode, ImagePickerOption option) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class).putExtra("option", option), requestCode);
    }
}
