// Stand-in for the NetEase IM demo's file browser (not served; browsing the device's files is a
// device UI). The file "chosen" is the path given to setChosenPath (a test or a run sets it): the
// screen returns it at once as "EXTRA_DATA_PATH", or RESULT_CANCELED with no data when unset.
package com.netease.nim.demo.file.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FileBrowserActivity extends Activity {
    public static final String EXTRA_DATA_PATH = "EXTRA_DATA_PATH";
    private static String chosenPath;

    public static void setChosenPath(String path) {
        chosenPath = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (chosenPath == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_DATA_PATH, chosenPath));
        }
        finish();
    }
}
