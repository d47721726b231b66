/*
 * Opens the system dialer with the session peer's phone number. A click asks the server for the
 * numbers stored for this account and picks one. If CALL_PHONE is already granted it dials that
 * number. Otherwise it only requests the permission, so the user must tap again after granting it.
 * Network failures show a toast unless the request was cancelled.
 */
package com.netease.nim.demo.session.action;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welveto.base.Base_Activity;
import com.obdevik.base.Base_URL;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.list.UserPhoneBean;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 链接系统拨号
 */
public class TelPhoneAction extends BaseAction {

    public TelPhoneAction() {
        super(R.drawable.box_call, R.string.tel_phone);
    }

    private void getUserPhone() {
        Map<String, String> params = new HashMap<>();
        params.put("accid", getAccount());
        // The request sends the session account as accid and is tagged with Base_Activity's simple
        // class name.
        OkGo.get(Base_URL.getUrl("yx/userPhone"))
                .params(params)
                .tag(Base_Activity.class.getSimpleName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        UserPhoneBean userPhoneBean = new Gson().fromJson(s, UserPhoneBean.class);

                        String accidTel = userPhoneBean.getData().getTel_phone();
                        String userModTel = userPhoneBean.getData().getUser_phone();
                        // Prefers user_phone when it is non-empty and falls back to tel_phone. For
                        // example, tel_phone "123" with user_phone "" dials "123".
                        String tel_phone = accidTel;
                        if (!StringUtil.isEmpty(userModTel)) {
                            tel_phone = userModTel;
                        }
                        // Without the permission, this callback ends after requesting it with
                        // request code 1. The chosen number is not kept, so nothing here dials
                        // after the user answers.
                        if (ContextCompat.checkSelfPermission(getContainer().activity,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // 没有拨号权限 → 申请拨号权限
                            ActivityCompat.requestPermissions(getContainer().activity,
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    1);
                        } else {
                            // The empty check runs only when the permission is granted, so an
                            // empty number is reported only when a call would otherwise start.
                            if (StringUtil.isEmpty(tel_phone)) {
                                ToastHelper.showToast(getContainer().activity, "电话号码为空！");
                                return;
                            }
                            call(tel_phone);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Cancelled requests end silently, so only real failures show the toast.
                        if (!call.isCanceled()) {
                            ToastHelper.showToast(getContainer().activity, "网络连接失败，请检查网络");
                        }
                    }
                });
    }


    @Override
    public void onClick() {
        getUserPhone();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 呼叫电话
     *
     * @param tel_phone 电话号码
     */
    private void call(String tel_phone) {
        try {
            // ACTION_DIAL shows the number in the dialer for the user to confirm and does not
            // place the call. A SecurityException from starting it is only logged.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + tel_phone);
            intent.setData(data);
            getContainer().activity.startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
