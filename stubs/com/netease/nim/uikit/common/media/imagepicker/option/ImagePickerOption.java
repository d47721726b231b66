// Stand-in for the NetEase IM UIKit (not served): image picker settings.
package com.netease.nim.uikit.common.media.imagepicker.option;

import java.io.Serializable;

public class ImagePickerOption implements Serializable {
    public enum PickType {
        Image, Video, All
    }

    /**
     * These settings are only stored, with no getters, whereas the UIKit picker reads its options
     * back and acts on them.
     */
    private boolean showCamera;
    private PickType pickType = PickType.Image;
    private boolean multiMode;
    private int selectMax = 1;

    public ImagePickerOption setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePickerOption setPickType(PickType pickType) {
        this.pickType = pickType;
        return this;
    }

    public ImagePickerOption setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
        return this;
    }

    public ImagePickerOption setSelectMax(int selectMax) {
        this.selectMax = selectMax;
        return this;
    }
}
