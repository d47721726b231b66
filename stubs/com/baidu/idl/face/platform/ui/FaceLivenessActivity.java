// Stand-in for the Baidu face-liveness SDK's capture screen (local module, not served). There is no
// camera here: when detection starts (onResume) it hands the subclass, through onLivenessCompletion,
// the image that a run or a test supplied with setNextImage; with none supplied no face is found and
// the run ends in DetectRemindCodeTimeout. onPause stops a detection that has not ended yet.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;

public class FaceLivenessActivity extends Activity {
    private static String nextImage;

    protected boolean mIsCompletion;
    protected View mViewBg;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable detect = new Runnable() {
        @Override
        public void run() {
            String image = nextImage;
            if (image == null) {
                onLivenessCompletion(FaceStatusNewEnum.DetectRemindCodeTimeout, "timeout", null, null, 0);
                return;
            }
            // Keys are "<name>_<index>_<score>", as the SDK's maps carry them.
            HashMap<String, ImageInfo> crop = new HashMap<>();
            crop.put("crop_0_1.0", new ImageInfo(image));
            HashMap<String, ImageInfo> src = new HashMap<>();
            src.put("src_0_1.0", new ImageInfo(image));
            onLivenessCompletion(FaceStatusNewEnum.OK, "ok", crop, src, 1);
        }
    };

    /** The face image (base64 JPEG) the next detection finds; null: no face is found. */
    public static void setNextImage(String base64) {
        nextImage = base64;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        mViewBg = new View(this);
        mViewBg.setVisibility(View.GONE);
        root.addView(mViewBg, new FrameLayout.LayoutParams(-1, -1));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mIsCompletion) {
            handler.removeCallbacks(detect);
            handler.post(detect);
        }
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(detect);
        super.onPause();
    }

    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap, int currentLivenessCount) {
        mIsCompletion = status == FaceStatusNewEnum.OK;
    }
}
