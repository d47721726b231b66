/*
 * Fetches a URL asynchronously and streams the body into a file, reporting progress, success or
 * failure through a listener. Each call ends with exactly one of success or failure; progress
 * arrives only when the server states a length.
 */
package com.obdevik.cloud.tbs.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into saveDir/fileName on OkHttp's threads; the listener is called there too.
 */
public class DownloadUtil {
    /**
     * One client shared by all instances, so every download uses its connection pool and threads.
     */
    private static final OkHttpClient okHttpClient = new OkHttpClient();

    public void download(String url, String saveDir, String fileName, OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A directory that cannot be created shows up as an IOException when the file is
                // opened, which reports failure.
                File dir = new File(saveDir);
                dir.mkdirs();
                File file = new File(dir, fileName);
                try (ResponseBody body = response.body()) {
                    // A non-2xx status fails before the file is opened, so the file on disk is
                    // left as it was.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the length is unknown, and then no progress is
                    // reported.
                    long total = body.contentLength();
                    long sum = 0;
                    byte[] buf = new byte[8192];
                    int len;
                    try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                // Percent of bytes written: with total 2000 and sum 500,
                                // 500*100/2000 gives 25; multiplying before dividing keeps it from
                                // rounding down to 0.
                                listener.onDownloading((int) (sum * 100 / total));
                            }
                        }
                    }
                } catch (IOException e) {
                    // Any I/O error, the status check included, reports failure and returns, so
                    // success is never called as well.
                    listener.onDownloadFailed(e);
                    return;
                }
                // Runs only after both streams have closed, so the file is complete when the
                // listener sees it.
                listener.onDownloadSuccess(file);
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
