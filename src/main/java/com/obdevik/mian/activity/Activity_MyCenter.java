/*
 * Runs the account and settings screen: taps on its rows open other screens, show logout, account
 * closure and share dialogs, start a QR scan, or start an avatar change. onClick sends each tapped
 * view id to its action. Results from the scanner and the image picker come back through
 * onActivityResult, which checks the request code. A scanned login code then goes to the presenter
 * and a confirmation screen. A picked image goes through onPicked and updateAvatar into a two-step
 * upload, then a user-info update. Each confirm or cancel dialog is stored in the shared dialog
 * field, and a pending upload in uploadAvatarFuture. The upload's success, failure, user cancel
 * and 30-second timeout all end in onUpdateDone, which resets that state.
 */
package com.obdevik.mian.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.welveto.utils.ActivitysManager;
import com.welveto.utils.MyToast;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.base.Base_URL;
import com.obdevik.login.activity.Activity_LogOut;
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
import com.netease.nim.demo.contact.helper.UserUpdateHelper;
import com.netease.nim.demo.login.LogoutHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.media.imagepicker.ImagePickerLauncher;
import com.netease.nim.uikit.common.media.model.GLImage;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;

import okhttp3.HttpUrl;

/**
 * 我的
 */
public class Activity_MyCenter extends Base_Activity<View_Mycenter, Presenter_Mycenter_Impl> implements View_Mycenter {
    /**
     * Views bound from the activity__my_center layout; they stay null until ButterKnife.bind runs
     * in onCreate.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_qr_code)
    TextView tvQrCode;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.sign_out)
    TextView signOut;
    @BindView(R.id.tv_personal_information)
    TextView tvPersonalInformation;
    @BindView(R.id.tv_my_card)
    TextView tvMyCard;
    @BindView(R.id.tv_password_setting)
    TextView tvPasswordSetting;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.tv_check_version)
    TextView tvCheckVersion;
    @BindView(R.id.iv_scan_code)
    ImageView ivScanCode;

    /**
     * Passed to startActivityForResult when the scanner is opened and matched in onActivityResult
     * to recognise the scan result.
     */
    public static final int REQUEST_CODE_SCAN = 0X01;
    public static final int REQUEST_CODE_PHOTO = 0X02;

    /**
     * Holds whichever dialog onClick built last; the button listeners dismiss through this field,
     * so it points at the dialog currently showing when a button is pressed.
     */
    private Dialog dialog;
    private boolean isRefresh = false;


    /**
     * Starts this screen from any Context without extras.
     */
    public static void showActivity(Context context) {
        Intent intent = new Intent(context, Activity_MyCenter.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns, so none of the @BindView fields may be used
        // before this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity__my_center);
    }

    @Override
    protected void processLogic() {
        // Shows the app version with a "V" prefix, e.g. version 2.1.0 is shown as V2.1.0. It then
        // asks the presenter for the punch-card count; getPunchCardSuccess receives that result
        // but does nothing with it.
        tvVersion.setText("V" + UpdateVersionUtils.getVersion(mContext));
        //获取考勤次数
        presenter.getPunchCard();
    }

    @Override
    @OnClick({R.id.iv_scan_code, R.id.ll_about, R.id.sign_out, R.id.tv_back, R.id.tv_check_version, R.id.tv_logout, R.id.tv_my_card, R.id.tv_qr_code, R.id.tv_share, R.id.tv_password_setting, R.id.tv_personal_information, R.id.tv_xiugaituxiang, R.id.tv_yijianfankui, R.id.tv_yonghuxieyi, R.id.tv_yinsizhengce})
    public void onClick(View view) {
        // Each of the fifteen ids in the annotation has its own case, so the default branch is
        // reached only for views not listed there.
        switch (view.getId()) {
            case R.id.iv_scan_code:  //扫码
                // The scanner opens with a custom enter and exit animation and with
                // REQUEST_CODE_SCAN, so its result comes back to onActivityResult.
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.in, R.anim.out);
                ActivityCompat.startActivityForResult(this, new Intent(this, QRCodeActivity.class), REQUEST_CODE_SCAN, optionsCompat.toBundle());
                break;
            case R.id.ll_about: // 关于
                startActivity(new Intent(Activity_MyCenter.this, Activity_AboutObdeVik.class));
                break;
            case R.id.tv_check_version://版本检测
                UpdateVersionUtils.checkVersion(mContext, 2);
                break;
            case R.id.sign_out://退出登录
                // The confirm listener runs only when the user confirms logout. The push alias is
                // unbound with the current user's phone before setUser(null) clears that user,
                // because the lookup would no longer find it afterwards. All activities are then
                // closed before the login screen is started from the application context.
                dialog = MyDialog.dialog_logOut(Activity_MyCenter.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //解绑推送个推别名
                        PushManager.getInstance().unBindAlias(mContext, ObdeVikApplication.getInstance().getUser_2().getUser_phone(), true);
                        //关闭所有activity
                        ActivitysManager.Instance().clearAll();
                        //将EzsvsBoxApplication中的user信息清除
                        ObdeVikApplication.getInstance().setUser(null);
                        //清除sharepreference文件
                        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("ObdevikUserInfo", MODE_PRIVATE).edit();
                        // commit writes synchronously, so the stored user info is already removed
                        // by the time the login screen starts.
                        editor.clear();
                        editor.commit();
                        //跳转至登录页面
                        Intent intent = new Intent(getApplicationContext(), Activity_Login.class);
                        startActivity(intent);
                        dialog.dismiss();
                        LogoutHelper.logout();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_qr_code://邀请推广
                startActivity(new Intent(mContext, Activity_AppQrcode.class));
                break;
            case R.id.tv_share://分享
                // One ShareAction serves all three dialog buttons; each listener sets its own
                // platform just before calling share.
                final ShareAction shareAction = new ShareAction(Activity_MyCenter.this);
                dialog = MyDialog.ShareDialogShow(Activity_MyCenter.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The shared link is the "shareApp" base URL with ?type=android appended,
                        // together with a fixed title, the launcher icon as thumbnail and a fixed
                        // description.
                        UMWeb web = new UMWeb(Base_URL.getUrl("shareApp") + "?type=android");
                        //分享标题
                        web.setTitle("示例服务");
                        //分享图片
                        web.setThumb(new UMImage(mContext, R.mipmap.ic_launcher));
                        //分享描述
                        web.setDescription("兼职、灵活、自由、高薪，做最有温度的IDC服务平台");
                        // The first button shares to the WEIXIN_CIRCLE platform; every outcome
                        // goes to umShareListener, which only logs.
                        shareAction
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web)
                                .setCallback(umShareListener)
                                .share();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        UMWeb web = new UMWeb(Base_URL.getUrl("shareApp") + "?type=android");

                        //分享标题
                        web.setTitle("示例服务");
                        //分享图片
                        web.setThumb(new UMImage(mContext, R.mipmap.ic_launcher));
                        //分享描述
                        web.setDescription("兼职、灵活、自由、高薪，做最有温度的IDC服务平台");
                        // The second button sends the same link to the WEIXIN platform.
                        shareAction
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web)
                                .setCallback(umShareListener)
                                .share();

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The SMS button shares without attaching the web link media that the
                        // other two buttons build.
                        shareAction.setPlatform(SHARE_MEDIA.SMS)
                                .setCallback(umShareListener)
                                .share();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_my_card://我的名片
                startActivity(new Intent(mContext, Activity_My_Card.class));
                break;
            case R.id.tv_personal_information://个人信息
                startActivity(new Intent(mContext, Activity_Information.class));
                break;
            case R.id.tv_xiugaituxiang://修改头像
                // Opens the image picker with request code 14; onActivityResult passes the result
                // to onPicked.
                ImagePickerLauncher.pickImage(Activity_MyCenter.this, PICK_AVATAR_REQUEST, R.string.set_head_image);
                break;
            case R.id.tv_password_setting://账号设置
                startActivity(new Intent(mContext, Activity_Reset_Password.class));
                break;
            case R.id.tv_back://返回
                finish();
                break;
            case R.id.tv_logout://账号注销
                // Two-button prompt: the first listener only closes the dialog. The second opens
                // Activity_LogOut, so no account closure happens on this screen.
                dialog = MyDialog.dialog_Prompt1(Activity_MyCenter.this, "提示", "确认注销账号吗？", "取消", "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Activity_MyCenter.this, Activity_LogOut.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_yinsizhengce://隐私策略
                // Both legal pages use the "privacy" base URL: the privacy policy adds
                // ?type=privacy and the user agreement uses the URL as it is.
                WebActivity.actionStart(mContext, Base_URL.getUrl("privacy") + "?type=privacy", "隐私政策");
                break;
            case R.id.tv_yonghuxieyi://用户协议
                WebActivity.actionStart(mContext, Base_URL.getUrl("privacy"), "用户协议");
                break;
            case R.id.tv_yijianfankui://意见反馈
                // The feedback page URL ends with the current user's id as its last path segment.
                ZhushouWebActivity.actionStart(mContext, "http://items.company.example/#/OpinionSuggestion/" + ObdeVikApplication.getInstance().getUser_2().getId(), "Box产品建议");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan branch needs RESULT_OK, non-null data and the scan request code. The avatar
        // branch checks only the result code and request code, because onPicked does its own null
        // check.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == REQUEST_CODE_SCAN) {
            //返回的二维码信息
            String result = CameraScan.parseScanResult(data);
            if (!TextUtils.isEmpty(result)) {
                // Only scan results that begin with the fixed API prefix are accepted; anything
                // else shows a toast asking for a valid code.
                if (!result.startsWith("http://www.company.example/api/")) {
                    MyToast.instance().show("请扫描正确二维码！");

                } else {
                    // Appends the user id to the scanned URL. For a result ending in ?sign_key=abc
                    // and user id 42, login ends in ?sign_key=abc&user_id=42.
                    String login = result + "&user_id=" + ObdeVikApplication.getInstance().getUser_2().getId();
                    //返回的二维码唯一码
                    String sign_key = HttpUrl.parse(result).queryParameter("sign_key");
                    presenter.refreshQrCodeStatus(sign_key);
                    // The built login URL goes to the confirmation screen under the extra "login",
                    // started with CLEAR_TOP and NEW_TASK flags.
                    startActivity(new Intent(this, ScanCodeLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("login", login));
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == PICK_AVATAR_REQUEST) {
            onPicked(data);
        }
    }

    /**
     * Request code for the avatar image picker, used both when opening the picker and when
     * matching its result.
     */
    private static final int PICK_AVATAR_REQUEST = 14;

    private void onPicked(Intent data) {
        if (data == null) {
            return;
        }

        // The picker's selection is read from the "extra_result_items" extra; an empty or missing
        // list stops here, otherwise only the first image's path is used.
        ArrayList<GLImage> images = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");

        if (images == null || images.isEmpty()) {
            return;
        }

        updateAvatar(images.get(0).getPath());
    }

    /**
     * Upload timeout in milliseconds: 30 * 1000 = 30000, i.e. 30 seconds.
     */
    private static final int AVATAR_TIME_OUT = 30 * 1000;
    /**
     * Created with the activity, so it posts to the main thread's looper; it only schedules and
     * removes outimeTask.
     */
    private final Handler outimeHandler = new Handler();
    /**
     * Fires 30 s after an upload starts unless onUpdateDone has removed it, so it only ever aborts
     * the upload it was posted for.
     */
    private Runnable outimeTask = new Runnable() {
        @Override
        public void run() {
            cancelUpload(R.string.user_info_update_failed);
        }
    };

    /**
     * The upload in progress, or null when none is pending; cancelUpload and onUpdateDone rely on
     * this null check.
     */
    AbortableFuture<String> uploadAvatarFuture;

    /**
     * An empty path returns at once without showing any dialog. Otherwise the file is uploaded
     * first, and the returned URL is then written as the user's avatar. Every exit path calls
     * onUpdateDone, either directly or through cancelUpload.
     */
    private void updateAvatar(final String filepath) {
        if (TextUtils.isEmpty(filepath)) {
            return;
        }

        final File file = new File(filepath);

        // The progress dialog can be cancelled with back or by a touch outside it; either way
        // cancelUpload aborts the upload with the cancel message.
        DialogMaker.showProgressDialog(this, null, null, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelUpload(R.string.user_info_update_cancel);
            }
        }).setCanceledOnTouchOutside(true);

        // The timeout is scheduled before the upload starts, so even an upload that never calls
        // back is stopped after 30 s.
        outimeHandler.postDelayed(outimeTask, AVATAR_TIME_OUT);

        // Uploads the file with MIME type image/jpeg; the callback receives the stored file's URL.
        uploadAvatarFuture = NIMClient.getService(NosService.class).upload(file, "image/jpeg");
        uploadAvatarFuture.setCallback(new RequestCallbackWrapper<String>() {
            @Override
            public void onResult(int code, String url, Throwable exception) {
                // The upload counts as a success only with code 200 and a non-empty URL; anything
                // else shows the failure toast and ends the attempt.
                if (code == 200 && !TextUtils.isEmpty(url)) {

                    Log.i("asdfg", url);
                    // Second step: the uploaded URL is saved as the AVATAR field of the user's
                    // info.
                    UserUpdateHelper.update(UserInfoFieldEnum.AVATAR, url, new RequestCallbackWrapper<Void>() {
                        @Override
                        public void onResult(int code, Void result, Throwable exception) {
                            // Either way the progress dialog is closed through onUpdateDone.
                            if (code == 200) {
                                ToastHelper.showToast(mContext, R.string.head_update_success);

                                onUpdateDone();
                            } else {
                                ToastHelper.showToast(mContext, R.string.head_update_failed);
                                onUpdateDone();
                            }
                        }
                    });


                } else {
                    ToastHelper.showToast(mContext, R.string.user_info_update_failed);
                    onUpdateDone();
                }
            }
        });
    }

    /**
     * Does nothing unless an upload is pending. Otherwise it aborts the upload, shows the given
     * message and resets the state, so a timeout or cancel after completion has no effect.
     */
    private void cancelUpload(int resId) {
        if (uploadAvatarFuture != null) {
            uploadAvatarFuture.abort();
            ToastHelper.showToast(this, resId);
            onUpdateDone();
        }
    }

    /**
     * Clearing the future marks that no upload is pending, which turns any later cancel into a
     * no-op; the pending timeout is removed.
     */
    private void onUpdateDone() {
        uploadAvatarFuture = null;
        outimeHandler.removeCallbacks(outimeTask);
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public Presenter_Mycenter_Impl initPresenter() {
        // Factory the base class calls to get the presenter behind the presenter field.
        return new Presenter_Mycenter_Impl();
    }

    @Override
    public void userSuccess(BaseUserBean bean) {
    }

    @Override
    public void userFail(String msg) {
        // Shows the presenter's failure message as a toast.
        MyToast.instance().show(msg);
    }

    @Override
    public void getPunchCardSuccess(PunchCardBean bean) {
    }

    @Override
    public void shareAppSuccess(BeanshareApp bean) {
    }

    /**
     * Shared by all three share buttons; it only logs the outcome, and the start callback does
     * nothing.
     */
    final UMShareListener umShareListener = new UMShareListener() {
                /**
                 * @descrption 分享开始的回调
                 * @param platform 平台类型
                 */
                @Override
                public void onStart (SHARE_MEDIA platform){

                }

                /**
                 * @descrption 分享成功的回调
                 * @param platform 平台类型
                 */
                @Override
                public void onResult (SHARE_MEDIA platform){
                    LogUtils.e("分享成功啦");
                }

                /**
                 * @descrption 分享失败的回调
                 * @param platform 平台类型
                 * @param t 错误原因
                 */
                @Override
                public void onError (SHARE_MEDIA platform, Throwable t){
                    LogUtils.e("分享失败啦");
                }

                /**
                 * @descrption 分享取消的回调
                 * @param platform 平台类型
                 */
                @Override
                public void onCancel (SHARE_MEDIA platform){
                    LogUtils.e("分享取消啦");
                }
            };

    @Override
    public void logOutSuccess(String string) {

    }

    @Override
    public void showDialog() {
        // Presenter request to show the loading dialog, passed to the base class helper.
        showLoadingDialog();
    }

    @Override
    public void dismissDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void showNetWorkError() {
        // Presenter report of a network failure, passed to the base class's network message
        // helper.
        shownetmsg();
    }

    @Override
    public void loginExpire(String string) { // 未登录
    }
}
