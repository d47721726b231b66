/*
 * Shows the punch screen for the day's rules. Two inputs arrive in either order: the rules from
 * the presenter and the phone's position from the location providers. Each of them calls
 * showFanwei, which draws the range state only once the rules are there. onResume reloads the
 * rules every time the screen returns, which also refreshes it after any screen opened by daka.
 * daka chooses between a direct submit and the field form or face screen using the rules, the
 * latest fix and the front-camera check.
 */
package com.obdevik.arcfacedemo.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.welveto.utils.MyToast;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.arcfacedemo.bean.BeanKaoqinDaka;
import com.obdevik.arcfacedemo.presenter.Presenter_Kaoqin_Daka_Impl;
import com.obdevik.arcfacedemo.view.View_Kaoqin_Daka;
import com.obdevik.login.bean.UserBean;
import com.obdevik.mian.activity.WebActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 考勤打卡 / 加班签到 (extra "laizi" = "加班签到"). Loads the day's rules on every return to the
 * screen, follows the phone's position against the punch place, and on 打卡 opens: face registration
 * while no face is bound (facebind not "1"); the field-work form when out of range; else the face
 * check. A phone without a front camera records an in-range punch (not overtime) without the face check.
 */
public class Activity_Kaoqin_Daka extends Base_Activity<View_Kaoqin_Daka, Presenter_Kaoqin_Daka_Impl> implements View_Kaoqin_Daka {

    /**
     * Matched in onRequestPermissionsResult to resume locating once the user grants access.
     */
    private static final int REQUEST_LOCATION = 1001;

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_tetle)
    TextView tvTetle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.tv_avatar)
    TextView tvAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_headquarters)
    TextView tvHeadquarters;
    @BindView(R.id.tv_daka)
    TextView tvDaka;
    @BindView(R.id.tv_real_time)
    TextView tvRealTime;
    @BindView(R.id.tv_fanwei)
    TextView tvFanwei;
    @BindView(R.id.tv_shangban)
    TextView tvShangban;
    @BindView(R.id.tv_is_daka)
    TextView tvIsDaka;
    @BindView(R.id.tv_xiaban)
    TextView tvXiaban;
    @BindView(R.id.tv_bottom_is_daka)
    TextView tvBottomIsDaka;
    @BindView(R.id.tv_is_daka_state)
    TextView tvIsDakaState;
    @BindView(R.id.tv_statistics)
    TextView tvStatistics;
    @BindView(R.id.tv_bottom_is_daka_state)
    TextView tvBottomIsDakaState;
    @BindView(R.id.re_daka_model)
    RelativeLayout reDakaModel;
    @BindView(R.id.tv_wenti)
    TextView tvWenti;
    @BindView(R.id.tv_Reset)
    TextView tvReset;
    @BindView(R.id.tv_wai_log)
    TextView tvWaiLog;
    @BindView(R.id.tv_on_is_out)
    TextView tvOnIsOut;
    @BindView(R.id.tv_off_is_out)
    TextView tvOffIsOut;

    /**
     * Becomes null when the intent has no "laizi"; isJiaBan compares from the constant side, so
     * null simply means regular attendance.
     */
    private String laizi = "";
    private BeanKaoqinDaka bean;
    private LocationManager locationManager;
    /**
     * The newest fix known, taken from last-known positions or from updates. It stays null until
     * one arrives.
     */
    private Location location;
    private String webTitle = "";

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location newLocation) {
            location = newLocation;
            showFanwei();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kaoqin_daka);
    }

    @Override
    protected void processLogic() {
        laizi = getIntent().getStringExtra("laizi");
        // A signed-in user must be stored; processLogic reads its fields without a null check.
        UserBean user = ObdeVikApplication.getInstance().getUser_2();
        tvAvatar.setText(user.getSurname_lable());
        tvName.setText(user.getName());
        if (isJiaBan()) {
            tvTetle.setText("加班签到");
            tvWaiLog.setText("加班记录");
            tvShangban.setText("签到");
            tvXiaban.setText("签退");
            // The reset action is offered only for overtime.
            tvReset.setVisibility(View.VISIBLE);
        } else {
            tvTetle.setText("考勤打卡");
            tvWaiLog.setText("外勤记录");
            tvReset.setVisibility(View.GONE);
        }
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The providers must be obtained before startLocation, which uses them when permission is
        // already held.
        startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also after a punch, a face registration or a field punch made on the screens opened here.
        if (isJiaBan()) {
            // Overtime and regular attendance load from different calls, but both results go
            // through showBean.
            presenter.getLocationOvertimeCard();
        } else {
            presenter.getLocationInfo();
        }
    }

    private boolean isJiaBan() {
        return "加班签到".equals(laizi);
    }

    /**
     * Without permission it asks and returns; a grant re-enters through
     * onRequestPermissionsResult. After a denial location stays null, and daka then only shows a
     * toast.
     */
    private void startLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        // Only enabled providers are used. The newest last-known fix across them wins: with a
        // 10:00 GPS fix and a 10:05 network fix, the network one is kept. Each provider then
        // reports every 5000 ms with no minimum distance.
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
            locationManager.requestLocationUpdates(provider, 5000, 0, locationListener);
        }
        showFanwei();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so checking the first result is enough.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }
    }

    /**
     * Needs both a fix and the rules. The rule coordinates and range must be numeric strings, and
     * range is in metres. For example, with range "200" a distance of 180 m is in range and 250 m
     * is out.
     */
    private boolean isInRange() {
        float[] distance = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()), distance);
        return distance[0] <= Float.parseFloat(bean.getRange());
    }

    /**
     * Nothing is drawn until the rules load, because the range check needs the punch place.
     */
    private void showFanwei() {
        if (bean == null) {
            return;
        }
        // Without a fix, out is false, so the out-of-range markers stay hidden while the text says
        // locating.
        boolean out = location != null && !isInRange();
        if (location == null) {
            tvFanwei.setText("正在定位…");
        } else if (out) {
            tvFanwei.setText("不在考勤范围内");
        } else {
            tvFanwei.setText("已进入考勤范围：" + bean.getAddress());
        }
        // The out marker is shown beside whichever punch comes next: on duty for types "1", off
        // duty for "2".
        tvOnIsOut.setVisibility(out && "1".equals(bean.getTypes()) ? View.VISIBLE : View.GONE);
        tvOffIsOut.setVisibility(out && "2".equals(bean.getTypes()) ? View.VISIBLE : View.GONE);
    }

    private void showBean(BeanKaoqinDaka data) {
        bean = data;
        // The clock shows the time of the last rules load, not a running time.
        tvRealTime.setText(new SimpleDateFormat("HH:mm").format(new Date()));
        tvName.setText(bean.getName());
        tvHeadquarters.setText(bean.getDepartment_name());
        // Overtime keeps the 签到/签退 labels set in processLogic.
        if (!isJiaBan()) {
            tvShangban.setText("上班 " + bean.getLatestBeOndutyTime());
            tvXiaban.setText("下班 " + bean.getEarlyBeOffdutyTime());
        }
        // An on_time that is null or empty both count as not yet punched.
        boolean on = bean.getOn_time() != null && !bean.getOn_time().isEmpty();
        tvIsDaka.setText(on ? bean.getOn_time() : "");
        tvIsDakaState.setText(on ? "已打卡" : "未打卡");
        boolean off = bean.getOff_time() != null && !bean.getOff_time().isEmpty();
        tvBottomIsDaka.setText(off ? bean.getOff_time() : "");
        tvBottomIsDakaState.setText(off ? "已打卡" : "未打卡");
        // An unbound face overrides every other label, because daka then leads to registration.
        if (!"1".equals(bean.getFacebind())) {
            tvDaka.setText("注册人脸");
        } else if (isJiaBan()) {
            tvDaka.setText("2".equals(bean.getTypes()) ? "加班签退" : "加班签到");
        } else {
            tvDaka.setText("2".equals(bean.getTypes()) ? "下班打卡" : "上班打卡");
        }
        // Rules arriving after the first fix still need the range state drawn, so this call is
        // made here as well.
        showFanwei();
    }

    @Override
    @OnClick({R.id.tv_back, R.id.tv_daka, R.id.tv_statistics, R.id.tv_wenti, R.id.tv_Reset, R.id.tv_wai_log})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_daka:
                daka();
                break;
            case R.id.tv_statistics:
                // Stored before the asynchronous call and read by appOpenSuccess when the URL
                // comes back.
                webTitle = "考勤统计";
                presenter.appOpen("statistics");
                break;
            case R.id.tv_wenti:
                webTitle = "考勤问题";
                presenter.appOpen("problem");
                break;
            case R.id.tv_Reset:
                presenter.resetOvertimeCard();
                break;
            case R.id.tv_wai_log:
                startActivity(new Intent(mContext, isJiaBan() ? JiaBanLogActivity.class : OutLogActivity.class));
                break;
        }
    }

    private void daka() {
        if (bean == null) {
            return;
        }
        // Without a fix there is nothing to compare against the punch place, so the punch stops
        // here with a prompt.
        if (location == null) {
            MyToast.instance().show("未获取到定位，请打开定位");
            return;
        }
        boolean inRange = isInRange();
        String longitude = String.valueOf(location.getLongitude());
        String latitude = String.valueOf(location.getLatitude());
        // In range, the rule's address is sent. Out of range, the raw position is sent as
        // "longitude,latitude", for example "120.1,30.2".
        String address = inRange ? bean.getAddress() : longitude + "," + latitude;
        boolean faceBound = "1".equals(bean.getFacebind());
        // A phone without a front camera submits directly, but only for a regular in-range punch.
        // Overtime punches and out-of-range punches still go on to the next screen.
        if (!isJiaBan() && inRange && !getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            presenter.submitAttendenceRecord(address, bean.getPost_id(), longitude, latitude, bean.getPost_name(),
                    bean.getDepartment_id(), bean.getRange(), now, bean.getTypes(), bean.getDepartment_name(), bean.getName());
            return;
        }
        // A bound face and out of range opens the field form. A bound face and in range opens the
        // face check. An unbound face always opens the face screen, whatever the range.
        Intent intent = new Intent(mContext, faceBound && !inRange ? Activity_WaiQinDaKa.class : FaceLivenessExpActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("range", bean.getRange());
        // "0" in range, "1" out, matching inRange above.
        intent.putExtra("is_out", inRange ? "0" : "1");
        intent.putExtra("types", bean.getTypes());
        intent.putExtra("laizi", laizi);
        intent.putExtra("bs_userid", bean.getBs_userid());
        intent.putExtra("facebind", bean.getFacebind());
        intent.putExtra("on_date", bean.getOn_date());
        intent.putExtra("on_time", bean.getOn_time());
        intent.putExtra("EarlyBeOndutyTime", bean.getEarlyBeOndutyTime());
        intent.putExtra("LatestBeOndutyTime", bean.getLatestBeOndutyTime());
        intent.putExtra("EarlyBeOffdutyTime", bean.getEarlyBeOffdutyTime());
        intent.putExtra("IntervalEndTime", bean.getIntervalEndTime());
        intent.putExtra("separateStartTime", bean.getSeparateStartTime());
        intent.putExtra("separateEndTime", bean.getSeparateEndTime());
        // The result is not read here; onResume reloads the rules when this screen comes back.
        startActivityForResult(intent, 7788);
    }

    @Override
    public Presenter_Kaoqin_Daka_Impl initPresenter() {
        return new Presenter_Kaoqin_Daka_Impl();
    }

    @Override
    public void getLocationInfoSuccess(BeanKaoqinDaka bean) {
        showBean(bean);
    }

    @Override
    public void getLocationInfoFail(String msg) {
        MyToast.instance().show(msg);
    }

    @Override
    public void getLocationOvertimeCardSuccess(BeanKaoqinDaka bean) {
        showBean(bean);
    }

    @Override
    public void getLocationOvertimeCardFail(String msg) {
        MyToast.instance().show(msg);
    }

    @Override
    public void submitAttendenceRecordSuccess(String msg) {
        MyToast.instance().show(msg);
        // A direct submit happens only for regular attendance, so only the regular rules are
        // reloaded.
        presenter.getLocationInfo();
    }

    @Override
    public void resetOvertimeCardSuccess(String msg) {
        MyToast.instance().show(msg);
        // A reset happens only in overtime mode, so the overtime rules are reloaded to show the
        // cleared state.
        presenter.getLocationOvertimeCard();
    }

    @Override
    public void appOpenSuccess(String url) {
        WebActivity.actionStart(mContext, url, webTitle);
    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void dismissDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void showNetWorkError() {
        shownetmsg();
    }

    @Override
    public void loginExpire(String msg) {
    }

    @Override
    protected void onDestroy() {
        // locationManager is null if processLogic never ran. Removing the listener stops updates
        // from calling showFanwei on a finished screen.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }
}
