// Stand-in for Umeng Share (not served): an image from the app's resources.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    /**
     * Arguments ignored; no image is loaded.
     */
    public UMImage(Context context, int resId) {
    }
}
