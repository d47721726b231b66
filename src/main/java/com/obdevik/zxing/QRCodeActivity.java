/*
 * Reports a scan result at once without showing anything: onCreate sets the result from the static
 * text and finishes, so the caller's result handler receives it right away.
 */
package com.obdevik.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.king.zxing.CameraScan;

/**
 * Stand-in for the camera QR scanner (a device this build has no access to): the screen returns at
 * once, under CameraScan.SCAN_RESULT, the text that a run or a test handed it with setScanText;
 * with no text it returns as cancelled.
 */
public class QRCodeActivity extends Activity {
    /**
     * Static, so every launch shares it and it is kept until set again; one setScanText call
     * serves all later launches.
     */
    private static String scanText;

    public static void setScanText(String text) {
        scanText = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no text the caller gets RESULT_CANCELED and no data intent.
        if (scanText == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, scanText));
        }
        finish();
    }
}
