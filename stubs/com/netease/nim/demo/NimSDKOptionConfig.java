// Stand-in for the NetEase IM demo module (not served): SDK options; storage under the app's files.
package com.netease.nim.demo;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

import java.io.File;

public class NimSDKOptionConfig {
    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.sdkStorageRootPath = new File(context.getFilesDir(), "nim").getPath();
        return options;
    }
}
