// Stand-in for the NetEase IM SDK (not served): file storage. The "uploaded" file is the local
// file itself: its file:// URL is the result (code 200); a missing file fails with 404.
package com.netease.nimlib.sdk.nos;

import android.net.Uri;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.LocalFuture;

import java.io.File;

public class NosService {
    public AbortableFuture<String> upload(File file, String mimeType) {
        if (file == null || !file.isFile()) {
            return LocalFuture.failed(404);
        }
        return LocalFuture.success(Uri.fromFile(file).toString());
    }
}
