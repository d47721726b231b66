// Stand-in for the NetEase CallKit UI (not served): the invisible helper screen of TransHelper.
package com.netease.yunxin.nertc.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class TransHelperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null && TransHelper.launcher != null) {
            TransHelper.launcher.launch(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TransHelper.requestId && TransHelper.resultHandler != null) {
            boolean ok = resultCode == RESULT_OK;
            TransHelper.resultHandler.onResult(new ResultInfo<>(data, ok, ok ? null : "canceled"));
        }
        finish();
    }
}
