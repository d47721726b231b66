/*
 * Checks the server for a newer app version, asks the user about it, downloads the APK into the
 * external cache and hands it to the system installer. checkVersion fetches the version data and
 * compares it with the installed versionName through isUpToDate. It then shows a forced or an
 * optional dialog, whose confirm button clears the stored user and calls showDownloadDialog. The
 * download runs in downloadAsyncTask, which reports progress to the shared progressDialog and
 * calls installApp on success. down_url and mContext are static fields written by checkVersion and
 * showDownloadDialog and read later by the task and the installer, so a download must only start
 * after a successful version check.
 */
package com.obdevik.utils.update;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.welveto.json.MyLocalJsonParser;
import com.welveto.json.ObjectWrap;
import com.welveto.utils.MyLog;
import com.welveto.utils.MyNetUtil;
import com.welveto.utils.MyToast;
import com.obdevik.ObdeVikApplication;
import com.obdevik.base.Base_URL;
import com.obdevik.utils.NetLog;
import com.obdevik.utils.dialog.adapter.MyDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UpdateVersionUtils {
    /**
     * The update folder and APK path are fixed once, when the class loads, from the application
     * context's external cache directory; every download overwrites the same file.
     */
    private static final String FILE_PATH = ObdeVikApplication.applicationContext.getExternalCacheDir().getAbsolutePath() + "/update";
    private static final String FILE_NAME = FILE_PATH + "/ObdeVik.apk";
    /**
     * Holds the last context passed to checkVersion or showDownloadDialog; onPostExecute and
     * installApp use it for preferences, the FileProvider URI and starting the installer.
     */
    private static Context mContext;
    private static final int INSTALL_TOKEN = 1;
    /**
     * Kept static so that a non-forced check can see whether a prompt is already on screen and
     * avoid stacking a second one.
     */
    public static Dialog updataVersionDialog;//版本更新提示
    /**
     * Created in showDownloadDialog before the task starts; the task shows, updates and dismisses
     * this same instance.
     */
    private static ProgressDialog progressDialog;//下载更新进度
    /**
     * 是否强制下载更新
     */
    private static int upgrade;
    /**
     * 下载地址
     */
    private static String down_url;

    /**
     * 检测版本号，并提示更新
     *
     * @param context
     * @param code    为2时，已是最新版本也会提示
     */
    public static void checkVersion(final Context context, final int code) {
        mContext = context;

        // With no network nothing happens at all, not even a toast, even when code is 2.
        if (MyNetUtil.isNetwork(context)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("client", "android");
            NetLog.getLog(Base_URL.getUrl("system/getVersionMessage"), params);

            OkGo.getInstance().get(Base_URL.getUrl("system/getVersionMessage"))
                    .tag(context)
                    .params(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // The body is parsed into an ObjectWrap of DataBean; only status_code
                            // 200 is treated as usable data, and any other status just logs the
                            // message.
                            ObjectWrap<VersionBean.DataBean> obj = new MyLocalJsonParser().json2Bean(s,VersionBean.DataBean.class);

                            MyLog.gj(s);

                            if (200 == obj.getStatus_code()) {
                                VersionBean.DataBean bean = obj.getData();

                                // 最新版本号
                                String version = bean.getVersion();

                                String packageName = bean.getPackage_name();

                                String description = bean.getDescription();
                                // upgrade and down_url are kept in static fields because the
                                // download task started later reads down_url, not the bean.
                                upgrade = bean.getUpgrade();
                                down_url = bean.getDown_url();
                                // 获取当前版本号
                                String localVersion = getVersion(context);
                                // 与服务器上版本号进行对比
                                if (isUpToDate(version, localVersion)) {
                                    Log.e("msg", UpdateVersionUtils.class + "===未检测到新版本");

                                    // Only code 2 tells the user there is nothing new; any other
                                    // code stays silent.
                                    if (code == 2) {
                                        MyToast.instance().show("当前已是最新版本");
                                    }
                                } else { // 更新内容以"---"分行
                                    String updateInfo = "本次更新内容：";
                                    // Each part separated by "---" goes on its own line, so "Fix
                                    // A---Fix B" becomes the header, then Fix A, then Fix B.
                                    // Without a separator the whole description follows the
                                    // header, unless it equals the placeholder literal, which
                                    // leaves only the header.
                                    if (description.contains("---")) {
                                        String[] des = description.split("---");
                                        for (int i = 0; i < des.length; i++) {
                                            updateInfo = updateInfo + "\r\n" + des[i];
                                        }
                                    } else {
                                        if (!"描述".equals(description))
                                            updateInfo = "本次更新内容：" + "\r\n" + description;
                                    }

                                    // Forced update: a new dialog is always built, and it cannot
                                    // be closed with back or by touching outside.
                                    if (upgrade == 1){// 强制更新
                                        updataVersionDialog = MyDialog.myUpdateDialog1(context, "发现新版本(" + packageName + ")", updateInfo, "以后再说", "立即更新", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Before downloading, the in-memory user is cleared
                                                // and the ObdevikUserInfo preferences are wiped;
                                                // commit writes synchronously, so the data is gone
                                                // before the download begins.
                                                ObdeVikApplication.getInstance().setUser(null);

                                                SharedPreferences sp = context.getSharedPreferences("ObdevikUserInfo", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = sp.edit();
                                                editor.clear();
                                                editor.commit();

                                                showDownloadDialog(context);
                                            }
                                        });
                                        updataVersionDialog.setCancelable(false);

                                        updataVersionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                            @Override
                                            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                                                // Returning true consumes the search key so it has
                                                // no effect on the dialog; all other keys return
                                                // false and get default handling, which
                                                // setCancelable(false) already limits.
                                                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                                                    return true;
                                                }
                                                return false;
                                            }
                                        });
                                        updataVersionDialog.show();
                                    }else {
                                        // Optional update: skipped while the previous prompt is
                                        // still showing, so repeated checks do not stack dialogs.
                                        // This dialog can be closed with back but not by touching
                                        // outside.
                                        if (null == updataVersionDialog || !updataVersionDialog.isShowing()) {
                                            updataVersionDialog = MyDialog.myUpdateDialog(context, "发现新版本(" + packageName + ")", updateInfo, "以后再说", "立即更新", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    ObdeVikApplication.getInstance().setUser(null);
    
                                                    SharedPreferences sp = context.getSharedPreferences("ObdevikUserInfo", Context.MODE_PRIVATE);
                                                    SharedPreferences.Editor editor = sp.edit();
                                                    editor.clear();
                                                    editor.commit();
    
                                                    showDownloadDialog(context);
                                                }
                                            });
                                            updataVersionDialog.setCanceledOnTouchOutside(false);
                                            updataVersionDialog.show();
                                        }
                                    }
                                }
                            } else {
                                MyLog.gj(obj.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);

                            // A failed request only shows a toast; upgrade and down_url keep the
                            // values they held before.
                            MyToast.instance().show("获取版本更新数据失败");
                        }
                    });
        }
    }

    /**
     * 获取当前版本号
     */
    public static String getVersion(Context context) {
        // Reads versionName of the installed package; if the lookup throws, a fixed non-numeric
        // text is returned instead.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "无法获取到版本号";
    }

    /**
     * 对比版本号
     *
     * @param newVersion 最新版本号
     * @param oldVersion 当前版本号
     * @return true :不需要更新  false:需要更新
     */
    public static boolean isUpToDate(String newVersion, String oldVersion) {
        // Both strings are split on dots and compared segment by segment as integers, with the
        // shorter one padded with "0". Example: "1.10" against "1.9" gives 10 - 9 = 1 at the
        // second segment, so the result is false and an update is needed. "1.2" against "1.2.1"
        // pads to 1.2.0, the third segment gives -1, so the result is true. Every segment must
        // parse as an integer, or Integer.valueOf throws NumberFormatException.
        List<String> newVersions = new ArrayList<>(Arrays.asList(newVersion.split("\\.")));
        List<String> oldVersions = new ArrayList<>(Arrays.asList(oldVersion.split("\\.")));

        // 两个版本号的位数进行补齐
        int max = Math.max(newVersions.size(), oldVersions.size());
        for (int i = 0; i < max; i++) {
            if (newVersions.size() < i + 1) {
                newVersions.add("0");
            }
            if (oldVersions.size() < i + 1) {
                oldVersions.add("0");
            }

            int res = Integer.valueOf(newVersions.get(i)) - Integer.valueOf(oldVersions.get(i));
            if (res != 0) {
                // The first differing segment decides; a negative difference means the installed
                // version is newer, which also counts as up to date.
                return res < 0;
            }
        }
        // 如果每一位都一样，不需要更新
        return true;
    }

    /**
     * 显示一个下载中的进度条
     */
    public static void showDownloadDialog(Context context) {
        // mContext is refreshed here so the install step uses the context that started the
        // download.
        mContext = context;

        //创建对话框
        progressDialog = new ProgressDialog(context);
        // The dialog is only configured here; onPreExecute shows it on the UI thread once the task
        // starts.
        progressDialog.setTitle("正在下载...");
        progressDialog.setCanceledOnTouchOutside(false);//点击Dialog外部，Dialog消失事件
        progressDialog.setCancelable(false);//返回键关不掉
        //下载框设置进度条
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置样式为水平样式

        //执行异步任务，下载任务
        new downloadAsyncTask().execute();
    }

    /**
     * 异步下载远程数据，用AsyncTask：因为耗时操作，所以不能把下载任务放在主线程
     */
    private static class downloadAsyncTask extends AsyncTask<Void, Integer, Integer> {

        @Override
        protected void onPreExecute() {
            //显示进度条
            Log.e("TAG", "执行至--onPreExecute");
            // onPreExecute runs on the UI thread before doInBackground, so the dialog is visible
            // before any progress arrives.
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... voids) {//访问网络事件
            Log.e("TAG", "执行至--doInBackground");
            HttpURLConnection httpURLConnection = null;
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                // down_url comes from the last successful version check; if it is null, new URL
                // throws, the catch handles it and the result is null.
                URL apkUrl = new URL(down_url);
                httpURLConnection = (HttpURLConnection) apkUrl.openConnection();
                inputStream = httpURLConnection.getInputStream();
                // getContentLength returns -1 when the server sends no length; the checks below
                // trust it only when it is positive.
                int fileLength = httpURLConnection.getContentLength();
                Log.i("下载文件大小", String.valueOf(fileLength));
                File fileDir = new File(FILE_PATH);
                if (!fileDir.exists()) {
                    // mkdir creates only the final update folder, not any missing parents.
                    fileDir.mkdir();//如果目录不存在，则创建目录
                }
                Log.e("下载文件到目录中", FILE_NAME);
                File fileApk = new File(FILE_NAME);//下载下来的文件名称和路径
                fileOutputStream = new FileOutputStream(fileApk);
                // Reads in chunks of up to 1 MiB, and each chunk triggers one progress update.
                byte[] buffer = new byte[1024 * 1024];
                int len;//读取到的数据长度
                int readLength = 0;//读取到长度为0
                while ((len = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                    readLength += len;
                    //计算当前下载百分比，并更新
                    int progress = (int) ((float) (readLength) / fileLength * 100);
                    // The percentage is the share of Content-Length read so far: after 512 KiB of
                    // a 2 MiB file, 524288 / 2097152 * 100 gives 25. onProgressUpdate applies it
                    // on the UI thread.
                    publishProgress(progress);
                    // 文件长度未知时读到流结束为止
                    if (fileLength > 0 && readLength >= fileLength) {
                        Log.e("TAG", "执行至--readLength >= fileLength");
                        break;
                    }
                }
                fileOutputStream.flush();
                // With a known length, a stream that ended early counts as a failure and returns
                // null, so onPostExecute deletes the partial file.
                if (fileLength > 0 && readLength < fileLength) {
                    Log.e("TAG", "下载文件不完整");
                    return null;
                }
                // 1 is the only success value; every exception falls through to the final return
                // null after the finally block.
                return 1;//下载APK成功
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block closes the file, the stream and the connection on both success
                // and failure.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            return null;
        }

        //在UI线程更新进度
        @Override
        protected void onProgressUpdate(Integer... values) {
            progressDialog.setProgress(values[0]);//设置新进度
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Runs on the UI thread. The progress dialog is closed and the user data is cleared
            // again, whatever the result.
            progressDialog.dismiss();//关闭进度条
            File file = new File(FILE_NAME);
            Log.e("下载文件大小", String.valueOf(file.length()));

            ObdeVikApplication.getInstance().setUser(null);

            SharedPreferences sp = mContext.getSharedPreferences("ObdevikUserInfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            editor.commit();

            // On failure the possibly partial APK is deleted, so a later install never picks up a
            // truncated file.
            if (result == null || result != 1) {
                if (file.exists()) {
                    file.delete();
                }
                MyToast.instance().show("下载更新失败");
                return;
            }

            installApp();//调用安装方法
        }
    }

    //安装下载好的APK
    private static void installApp() {
        // Opens the APK at FILE_NAME with an ACTION_VIEW intent for the package-archive type;
        // FLAG_ACTIVITY_NEW_TASK lets it start from a context that is not an Activity.
        File file = new File(FILE_NAME);
        Intent intent = new Intent();
        // 执行动作
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(mContext, "com.obdevik.fileprovider", file);//授权
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // Read and write access is also granted explicitly to every activity that can handle
            // the intent, on top of the intent flags.
            List<ResolveInfo> resInfoList = mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                mContext.grantUriPermission(packageName, apkUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } else {
            // Older releases accept the plain file URI.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 设置开启新的任务
        }
        mContext.startActivity(intent);
    }
}
