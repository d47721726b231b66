// Stand-in for zxing-lite 2.x's CameraScan (its CameraX dependencies are not served): the key under
// which a scan screen returns its result, and the parse of that result.
package com.king.zxing;

import android.content.Intent;

public class CameraScan {
    public static final String SCAN_RESULT = "SCAN_RESULT";

    public static String parseScanResult(Intent data) {
        return data == null ? null : data.getStringExtra(SCAN_RESULT);
    }
}
