/*
 * Builds the "my center" screen of the app: a fragment whose layout rows open profile, QR code,
 * password, card, chat, about and sign-in screens, start sharing, run a version check, scan a
 * code, or log out. One onClick method dispatches every bound row by view id. The single dialog
 * field is shared by the share and logout flows, and the listeners inside them read it when
 * clicked. onActivityResult handles the scan result, filters it by a fixed prefix and forwards it
 * to a scan-login screen. The presenter's callbacks come back through the View_Mycenter methods at
 * the bottom, which toast errors, toggle the sign-in row and delegate loading and error UI to the
 * base fragment.
 */
package com.obdevik.mian.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welveto.base.Base_Fragment;
import com.welveto.utils.ActivitysManager;
import com.welveto.utils.MyToast;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.arcfacedemo.activity.Activity_Kaoqin_Daka;
import com.obdevik.base.Base_URL;
import com.obdevik.login.activity.Activity_Login;
import com.obdevik.login.activity.Activity_Reset_Password;
import com.obdevik.mian.bean.BaseUserBean;
import com.obdevik.mian.bean.BeanshareApp;
import com.obdevik.mian.bean.PunchCardBean;
import com.obdevik.mian.presenter.Presenter_Mycenter_Impl;
import com.obdevik.mian.view.View_Mycenter;
import com.obdevik.my.activity.Activity_AboutObdeVik;
import com.obdevik.my.activity.Activity_AppQrcode;
import com.obdevik.my.activity.Activity_Information;
import com.obdevik.my.activity.Activity_My_Card;
import com.obdevik.utils.LogUtils;
import com.obdevik.utils.dialog.adapter.MyDialog;
import com.obdevik.utils.update.UpdateVersionUtils;
import com.obdevik.zxing.QRCodeActivity;
import com.obdevik.zxing.ScanCodeLoginActivity;
import com.igexin.sdk.PushManager;
import com.king.zxing.CameraScan;
import com.netease.nim.demo.login.LogoutHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import okhttp3.HttpUrl;

/**
 * The generic arguments tie the fragment to its view interface and presenter type; initPresenter
 * supplies the presenter instance, and the field named presenter is used in onActivityResult.
 */
public class Fragment_Mycenter extends Base_Fragment<View_Mycenter, Presenter_Mycenter_Impl> implements View_Mycenter {
    /**
     * Passed with the scanner launch and matched again in onActivityResult; any other request code
     * leaves the scan branch unused.
     */
    public static final int REQUEST_CODE_SCAN = 0x01;//请求码
    public static final int REQUEST_CODE_PHOTO = 0x02;//请求码
    private boolean isRefresh = false;
    Unbinder unbinder;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_personal_information)
    TextView tvPersonalInformation;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_qr_code)
    TextView tvQrCode;
    @BindView(R.id.iv_scan_code)
    ImageView ivScanCode;
    @BindView(R.id.tv_password_setting)
    TextView tvPasswordSetting;
    @BindView(R.id.tv_check_version)
    TextView tvCheckVersion;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.sign_out)
    TextView signOut;
    @BindView(R.id.tv_signin)
    TextView tvSignin;

    @Override
    protected Presenter_Mycenter_Impl initPresenter() {
        return new Presenter_Mycenter_Impl();
    }

    @Override
    protected View loadViewLayout(LayoutInflater layoutInflater, ViewGroup container) {
        return layoutInflater.inflate(R.layout.fragment_my_center, container, false);
    }



    /**
     * One handler serves all eleven ids in the annotation; an id with no matching case falls
     * through the switch and does nothing.
     */
    @Override
    @OnClick({R.id.tv_password_setting, R.id.tv_share, R.id.tv_personal_information, R.id.sign_out, R.id.ll_about, R.id.tv_check_version, R.id.iv_scan_code, R.id.tv_qr_code, R.id.tv_my_card, R.id.tv_qr_yunxin, R.id.tv_signin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_personal_information:
                startActivity(new Intent(getActivity(), Activity_Information.class));
                break;
            case R.id.tv_share:
                // One ShareAction per click on the share row, reused by whichever of the three
                // dialog buttons the user taps.
                ShareAction shareAction = new ShareAction(getActivity());
                // Stored in the shared dialog field; the inner listeners read that field when
                // tapped, so they dismiss whichever dialog was assigned to it most recently.
                dialog = MyDialog.ShareDialogShow(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Both WeChat branches build identical web media from the "shareApp" URL
                        // plus a type=android query; they differ only in the target platform.
                        UMWeb web = new UMWeb(Base_URL.getUrl("shareApp") + "?type=android");
                        web.setTitle("易服立达");//标题
                        web.setThumb(new UMImage(mContext, R.mipmap.ic_launcher));  //缩略图
                        web.setDescription("兼职、灵活、自由、高薪，做最有温度的IDC服务平台");//描述
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web)
                                .setCallback(umShareListener)
                                .share();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        UMWeb web = new UMWeb(Base_URL.getUrl("shareApp") + "?type=android");
                        web.setTitle("易服立达");//标题
                        web.setThumb(new UMImage(mContext, R.mipmap.ic_launcher));  //缩略图
                        web.setDescription("兼职、灵活、自由、高薪，做最有温度的IDC服务平台");//描述
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web)
                                .setCallback(umShareListener)
                                .share();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // The SMS branch attaches no media, only the platform and the callback.
                        shareAction.setPlatform(SHARE_MEDIA.SMS)
                                .setCallback(umShareListener)
                                .share();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_qr_code:
                startActivity(new Intent(getActivity(), Activity_AppQrcode.class));
                break;
            case R.id.iv_scan_code:
                //打开扫描界面扫描条形码或二维码
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeCustomAnimation(getContext(), R.anim.in, R.anim.out);
                Intent intent = new Intent(getActivity(), QRCodeActivity.class);
                // Started through the host activity with REQUEST_CODE_SCAN, so the result comes
                // back tagged with that code.
                ActivityCompat.startActivityForResult(getActivity(), intent, REQUEST_CODE_SCAN, optionsCompat.toBundle());
                break;
            case R.id.tv_password_setting:
                startActivity(new Intent(getActivity(), Activity_Reset_Password.class));
                break;
            case R.id.tv_qr_yunxin:
                //网易云通信 跳转
                startActivity(new Intent(getActivity(), com.netease.nim.demo.main.activity.MainActivity.class));
                break;
            case R.id.tv_check_version:
                UpdateVersionUtils.checkVersion(mContext, 2);
                break;
            case R.id.ll_about:
                startActivity(new Intent(getActivity(), Activity_AboutObdeVik.class));
                break;
            case R.id.sign_out:
                // Logout needs a confirmation: nothing below runs until the dialog's button is
                // tapped.
                dialog = MyDialog.dialog_logOut(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //个推
                        PushManager.getInstance().unBindAlias(mContext, ObdeVikApplication.getInstance().getUser_2().getUser_phone(), true);

                        // The tracked activities are cleared and the session is dropped before the
                        // login screen is started.
                        ActivitysManager.Instance().clearAll();
                        (ObdeVikApplication.getInstance()).setUser(null);
                        // clear() drops every key in this file, not only the login fields.
                        SharedPreferences shared = getContext().getSharedPreferences("ObdevikUserInfo", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = shared.edit();
                        edit.clear();
                        // commit writes synchronously, so the emptied preferences are stored
                        // before the login screen opens.
                        edit.commit();
                        Intent intent = new Intent(getActivity(), Activity_Login.class);
                        startActivity(intent);
                        dialog.dismiss();
                        // The chat logout runs last, after navigation and dismissal.
                        LogoutHelper.logout();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_my_card:
                startActivity(new Intent(getActivity(),Activity_My_Card.class));
                break;
            case R.id.tv_signin:
                startActivity(new Intent(getActivity(), Activity_Kaoqin_Daka.class));
                break;
        }
    }

    /**
     * Shared by the share and logout flows; only one of these dialogs is tracked at a time.
     */
    private Dialog dialog;
    /**
     * Passed to every share call; it only logs start, success, failure and cancel, and shows
     * nothing to the user.
     */
    final UMShareListener umShareListener = new UMShareListener() {
        @Override//分享开始的回调
        public void onStart(SHARE_MEDIA share_media) {
        }

        /**
         * 分享成功的回调
         *
         * @param share_media 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtils.e("分享成功啦");
        }

        @Override//分享失败的回调
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils.e("分享失败啦");
        }

        @Override//分享取消的回调
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtils.e("分享取消啦");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans, or results without data, are ignored without feedback.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_SCAN) {
                String result = CameraScan.parseScanResult(data);
                // An empty or null scan text is dropped silently, with no toast.
                if (!TextUtils.isEmpty(result)) {
                    // Only codes that begin with the app's API prefix are accepted; anything else
                    // gets a toast and stops here.
                    if (!result.startsWith("http://www.service.example/api/")) {
                        //不是本应用的二维码
                        MyToast.instance().show("请扫描正确二维码！");
                    } else {
                        // The user id is appended with "&", so the scanned URL is expected to
                        // carry a query already: "…/api/x?sign_key=abc" with id 42 becomes
                        // "…/api/x?sign_key=abc&user_id=42".
                        String url = result + "&user_id=" + ObdeVikApplication.getInstance().getUser_2().getId();
                        // sign_key is read from the unmodified scan text, not from the URL with
                        // the user id added.
                        String sign_key = HttpUrl.parse(result).queryParameter("sign_key");
                        //刷新二维码状态
                        presenter.refreshQrCodeStatus(sign_key);
                        startActivity(new Intent(getActivity(),
                                ScanCodeLoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra("login", url));
                    }
                }
            }
        }
    }

    @Override
    public void userSuccess(BaseUserBean bean) {

    }

    @Override
    public void userFail(String message) {
        // The presenter's failure message is shown to the user exactly as received.
        MyToast.instance().show(message);
    }

    @Override
    public void logOutSuccess(String message) {

    }

    @Override
    public void loginExpire(String message) {

    }

    @Override
    public void shareAppSuccess(BeanshareApp beanshareApp) {

    }

    @Override
    public void getPunchCardSuccess(PunchCardBean bean) {
        // A null bean leaves the sign-in row as it is; a value of 0 hides it, and any other value
        // shows it.
        if (bean != null) {
            if (bean.getIs_punch_card() == 0) {
                tvSignin.setVisibility(View.GONE);
            } else {
                tvSignin.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showDialog() {
        // Loading and network-error feedback is delegated to the base fragment's helpers.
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
    protected void processLogic() {
        // Prefixes the version string from UpdateVersionUtils, so "1.2.3" is shown as "V1.2.3".
        tvVersion.setText("V" + UpdateVersionUtils.getVersion(mContext));
    }
}
