/*
 * Runs a face liveness capture and, once it succeeds, uploads the best-scoring source image to one
 * of three server endpoints. onCreate copies the location, schedule and routing extras from the
 * launching intent into fields. onLivenessCompletion then either calls getBestImage or, on
 * timeout, shows a TimeoutDialog and pauses detection. getBestImage picks the overtime punch, the
 * attendance punch or face registration from facebind and laizi, and posts the fields together
 * with the image. A server status_code of 200 sets result 7788 before finishing, onRecollect
 * resumes capture, and onReturn closes the screen.
 */
package com.obdevik.arcfacedemo.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.welveto.json.Des;
import com.welveto.json.ListWrap;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.utils.BaseDialogManager;
import com.welveto.utils.MyLog;
import com.welveto.utils.MyToast;
import com.welveto.utils.statusbar.StatusUtil;
import com.welveto.widget.LoadingDialog;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.obdevik.ObdeVikApplication;
import com.obdevik.arcfacedemo.widget.TimeoutDialog;
import com.obdevik.base.Base_URL;
import com.obdevik.utils.NetLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements the TimeoutDialog listener so the dialog's two buttons come back here as onRecollect
 * and onReturn.
 */
public class FaceLivenessExpActivity extends FaceLivenessActivity implements TimeoutDialog.OnTimeoutDialogClickListener {

    public Dialog dialog1;
    private List<String> finance_back_code = new ArrayList<>();
    private String types;
    private String bs_userid;
    /**
     * Request code passed to requestPermissions in onCreate and matched again in
     * onRequestPermissionsResult.
     */
    private static final int ACTION_REQUEST_PERMISSIONS = 0x001;
    /**
     * Read from the intent. The value "1" selects a punch upload, and any other value selects face
     * registration. getBestImage calls equals on it, so it must be non-null by then.
     */
    private String facebind;
    /**
     * Loading dialog created in getBestImage and dismissed by each response callback.
     */
    public LoadingDialog dialog;
    private String longitude;
    private String latitude;
    private String address;
    private String range;
    /**
     * An empty value is sent as "0". onCreate replaces this default with the intent extra, so the
     * caller must supply it, because getBestImage calls equals on it.
     */
    private String is_out = "";
    /**
     * This and the other schedule strings are copied from the intent and forwarded unchanged to
     * the attendance endpoint.
     */
    private String separateStartTime = "";
    private String EarlyBeOffdutyTime = "";//最早下班时间
    private String separateEndTime = "";
    private String EarlyBeOndutyTime = "";//最早上班时间
    private String on_time = "";
    private String LatestBeOndutyTime = "";//最晚上班时间
    private String IntervalEndTime = "";
    private String on_date = "";

    /**
     * Compared with the literal 加班签到 to pick the overtime endpoint. Unlike facebind, it is
     * null-checked before the comparison.
     */
    private String laizi = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 23 on, camera and storage permissions are requested at runtime with a white
        // status bar, and the grant is checked in onRequestPermissionsResult. Older versions get a
        // blue status bar and no request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusUtil.setUseStatusBarColor(this, Color.parseColor("#FFFFFF"));
            String[] permissions = new String[]{
                    //相机
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
            requestPermissions(permissions, ACTION_REQUEST_PERMISSIONS);
        } else {
            StatusUtil.setUseStatusBarColor(this, Color.parseColor("#1080FF"));
        }
        StatusUtil.setSystemStatus(this, false, true);
        ObdeVikApplication.addDestroyActivity(this, "FaceLivenessExpActivity");
        // Each extra is read once here. Any extra the caller omitted stays null, and only address
        // has a fallback later.
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        address = getIntent().getStringExtra("address");
        facebind = getIntent().getStringExtra("facebind");
        finance_back_code = getIntent().getStringArrayListExtra("finance_back_code");
        types = getIntent().getStringExtra("types");
        bs_userid = getIntent().getStringExtra("bs_userid");
        range = getIntent().getStringExtra("range");
        is_out = getIntent().getStringExtra("is_out");
        separateStartTime = getIntent().getStringExtra("separateStartTime");
        separateEndTime = getIntent().getStringExtra("separateEndTime");
        EarlyBeOndutyTime = getIntent().getStringExtra("EarlyBeOndutyTime");
        LatestBeOndutyTime = getIntent().getStringExtra("LatestBeOndutyTime");
        on_time = getIntent().getStringExtra("on_time");
        IntervalEndTime = getIntent().getStringExtra("IntervalEndTime");
        EarlyBeOffdutyTime = getIntent().getStringExtra("EarlyBeOffdutyTime");
        on_date = getIntent().getStringExtra("on_date");
        laizi = getIntent().getStringExtra("laizi");
    }

    /**
     * The superclass call runs first. mIsCompletion is checked alongside OK, so the upload starts
     * only when the base screen reports capture complete. Statuses other than OK and
     * DetectRemindCodeTimeout are left to the superclass alone.
     */
    @Override
    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap, int currentLivenessCount) {
        super.onLivenessCompletion(status, message, base64ImageCropMap, base64ImageSrcMap, currentLivenessCount);
        // 活体检测成功
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            getBestImage(base64ImageCropMap, base64ImageSrcMap);
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            // 活体检测失败,弹出活体检测失败提示框
            if (mViewBg != null) {
                // Shows the background view behind the timeout dialog; onRecollect hides it again.
                mViewBg.setVisibility(View.VISIBLE);
            }
            showMessageDialog();
        }
    }

    /**
     * Builds the upload from the source images and sends it. Each map key is expected to have at
     * least three "_"-separated parts, with a float score in the third.
     */
    private void getBestImage(HashMap<String, ImageInfo> base64ImageCropMap,
                              HashMap<String, ImageInfo> base64ImageSrcMap) {
        if (base64ImageCropMap != null && base64ImageCropMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> listCrop = new ArrayList<Map.Entry<String, ImageInfo>>(base64ImageCropMap.entrySet());
            Collections.sort(listCrop, new Comparator<Map.Entry<String, ImageInfo>>() {
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    String score1 = o1.getKey().split("_")[2];
                    return Float.valueOf(o2.getKey().split("_")[2]).compareTo(Float.valueOf(score1));
                }
            });
        }
        // Stays null when the source map is null or empty, and the request below is still sent in
        // that case.
        String face = null;
        if (base64ImageSrcMap != null && base64ImageSrcMap.size() > 0) {
            // Sorts by the third key part in descending order, because the comparator compares
            // o2's score with o1's. For keys "x_y_0.80" and "x_y_0.95", the 0.95 entry comes
            // first, so index 0 holds the highest score.
            List<Map.Entry<String, ImageInfo>> listSrc = new ArrayList<Map.Entry<String, ImageInfo>>(base64ImageSrcMap.entrySet());
            Collections.sort(listSrc, new Comparator<Map.Entry<String, ImageInfo>>() {
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    String score1 = o1.getKey().split("_")[2];
                    return Float.valueOf(o2.getKey().split("_")[2]).compareTo(Float.valueOf(score1));
                }
            });
            face = listSrc.get(0).getValue().getBase64();
        }
        // Shown before any branch so that each of the three requests has a dialog to dismiss in
        // its callbacks.
        dialog = BaseDialogManager.createLoadingDialog(this);
        dialog.show();
        if (facebind.equals("1")) {
            if (laizi != null && laizi.equals("加班签到")) {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", ObdeVikApplication.getInstance().getUser_2().getId());
                params.put("user_name", ObdeVikApplication.getInstance().getUser_2().getName());
                params.put("longitude", longitude);
                params.put("latitude", latitude);
                // When address is null or empty, the coordinates are joined instead; for example,
                // longitude 116.3 and latitude 39.9 give "116.3,39.9".
                if (TextUtils.isEmpty(address)) {
                    params.put("address", longitude + "," + latitude);
                } else {
                    params.put("address", address);
                }
                // The overtime request carries types as type. Unlike the attendance request, it
                // sends no datetime, bs_userid or schedule fields.
                params.put("type", types);
                params.put("range", range);
                // An empty is_out is sent as "0", and any other value is passed through unchanged.
                if (is_out.equals("")) {
                    params.put("is_out", "0");
                } else {
                    params.put("is_out", is_out);
                }
                NetLog.getLog(Base_URL.getUrl("card/submitOvertimeCard"), params);
                params.put("face", face);
                OkGo.getInstance();
                // The post completes asynchronously, and both callbacks below dismiss the dialog
                // and finish the activity whatever the outcome.
                OkGo.<String>post(Base_URL.getUrl("card/submitOvertimeCard")).tag(this)
                        .params(params)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String json, Call call, Response response) {
                                dialog.dismiss();
                                ListWrap<Des> ack = new MyLocalJsonParser().json2List(json, Des.class);
                                MyLog.gj(json);
                                // Only status_code 200 sets result 7788 for the caller to test.
                                // Any other code shows the server message and finishes with the
                                // default result.
                                if (200 == ack.getStatus_code()) {
                                    setResult(7788);
                                    MyToast.instance().show(ack.getMessage());
                                    finish();
                                } else {
                                    MyToast.instance().show(ack.getMessage());
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // Errors also close the screen, after a fixed failure toast and
                                // without setting a result.
                                dialog.dismiss();
                                super.onError(call, response, e);
                                Log.i("asdfgeee", e.toString());
                                MyToast.instance().show("打卡失败");
                                finish();
                            }
                        });
            } else {
                // The punch time is taken from the device clock, in local time, at the moment of
                // upload and sent as datetime.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String now_time = format.format(new Date(System.currentTimeMillis()));
                Map<String, String> params = new HashMap<>();
                params.put("user_id", ObdeVikApplication.getInstance().getUser_2().getId());
                // bs_userid and the schedule window fields below are sent only on the attendance
                // path.
                params.put("bs_userid", bs_userid);
                params.put("user_name", ObdeVikApplication.getInstance().getUser_2().getName());
                params.put("longitude", longitude);
                params.put("latitude", latitude);
                if (TextUtils.isEmpty(address)) {
                    params.put("address", longitude + "," + latitude);
                } else {
                    params.put("address", address);
                }
                params.put("datetime", now_time);
                params.put("range", range);
                if (is_out.equals("")) {
                    params.put("is_out", "0");
                } else {
                    params.put("is_out", is_out);
                }
                params.put("separateStartTime", separateStartTime);
                params.put("separateEndTime", separateEndTime);
                params.put("EarlyBeOndutyTime", EarlyBeOndutyTime);
                params.put("LatestBeOndutyTime", LatestBeOndutyTime);
                params.put("on_time", on_time);
                params.put("IntervalEndTime", IntervalEndTime);
                params.put("EarlyBeOffdutyTime", EarlyBeOffdutyTime);
                params.put("on_date", on_date);
                NetLog.getLog(Base_URL.getUrl("card/submitAttendenceRecord"), params);
                params.put("face", face);
                OkGo.getInstance();
                OkGo.<String>post(Base_URL.getUrl("card/submitAttendenceRecord")).tag(this)
                        .params(params)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String json, Call call, Response response) {
                                dialog.dismiss();
                                ListWrap<Des> ack = new MyLocalJsonParser().json2List(json, Des.class);
                                MyLog.gj(json);
                                // Same outcome handling as the overtime request: result 7788 is
                                // set only on status 200, and the screen finishes either way.
                                if (200 == ack.getStatus_code()) {
                                    setResult(7788);
                                    MyToast.instance().show(ack.getMessage());
                                    finish();
                                } else {
                                    MyToast.instance().show(ack.getMessage());
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                dialog.dismiss();
                                super.onError(call, response, e);
                                Log.i("asdfgeee", e.toString());
                                MyToast.instance().show("打卡失败");
                                finish();
                            }
                        });
            }
        } else {
            // Registration path. As in the punch paths, "face" is put after logging, so the log
            // never carries the image.
            Map<String, String> params = new HashMap<>();
            // Registration sends only user_id and the image; the location and schedule fields are
            // not used here.
            params.put("user_id", ObdeVikApplication.getInstance().getUser_2().getId());
            Log.i("params", params.toString());
            NetLog.getLog(Base_URL.getUrl("card/faceRegister"), params);
            params.put("face", face);
            OkGo.getInstance();
            OkGo.<String>post(Base_URL.getUrl("card/faceRegister")).tag(this)
                    .params(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String json, Call call, Response response) {
                            dialog.dismiss();
                            ListWrap<Des> ack = new MyLocalJsonParser().json2List(json, Des.class);
                            MyLog.gj(json);
                            // On a non-200 code the screen stays open with the server message
                            // shown, unlike the punch paths, which always finish.
                            if (200 == ack.getStatus_code()) {
                                setResult(7788);
                                MyToast.instance().show(ack.getMessage());
                                finish();
                            } else {
                                MyToast.instance().show(ack.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            dialog.dismiss();
                            MyToast.instance().show("注册人脸失败");
                        }
                    });
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked, which is the camera entry because CAMERA comes first in
        // the request, so the storage result has no effect. An empty result array counts as a
        // denial and closes the screen.
        if (requestCode == ACTION_REQUEST_PERMISSIONS) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                // 提示用户开启权限
                MyToast.instance().show("您拒绝相机将不能使用该功能！");
                finish();
            }
            return;
        }
    }

    /**
     * Created anew on each timeout by showMessageDialog and dismissed by either listener callback.
     */
    private TimeoutDialog mTimeoutDialog;

    /**
     * The dialog cannot be cancelled by back or by an outside touch, so it closes only through
     * onRecollect or onReturn. onPause is called directly to stop detection, and onRecollect calls
     * onResume to restart it.
     */
    private void showMessageDialog() {
        mTimeoutDialog = new TimeoutDialog(this);
        mTimeoutDialog.setDialogListener(this);
        mTimeoutDialog.setCanceledOnTouchOutside(false);
        mTimeoutDialog.setCancelable(false);
        mTimeoutDialog.show();
        // 停止检测
        onPause();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Undoes showMessageDialog in reverse: it dismisses the dialog, hides the background shown on
     * timeout, then calls onResume to restart capture.
     */
    @Override
    public void onRecollect() {
        // 重新采集
        if (mTimeoutDialog != null) {
            mTimeoutDialog.dismiss();
        }

        if (mViewBg != null) {
            mViewBg.setVisibility(View.GONE);
        }
        onResume();
    }

    @Override
    public void onReturn() {
        // 返回
        if (mTimeoutDialog != null) {
            mTimeoutDialog.dismiss();
        }
        // Leaves without setting a result, so the caller does not receive 7788.
        finish();
    }
}
