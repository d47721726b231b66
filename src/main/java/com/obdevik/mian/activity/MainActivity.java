/*
 * Main screen after login. It hosts four tab fragments in one container, shows the user's avatar,
 * and sets up push, IM online status, audio/video calls, QR scanning and team invitations.
 * processLogic starts the push SDK and EventBus and registers an online-status observer that can
 * force a re-login. It then checks for an update and calls init, which configures the call kit and
 * loads the avatar. Tab clicks go through switchFragment, and lastIndex tracks the visible tab
 * across save and restore. Results from the settings popup return to onActivityResult, which
 * creates a team from picked members or handles a scanned code.
 */
package com.obdevik.mian.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.welveto.utils.ActivitysManager;
import com.welveto.utils.MyLog;
import com.welveto.utils.MyToast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.arcfacedemo.activity.Activity_Kaoqin_Daka;
import com.obdevik.login.activity.Activity_Login;
import com.obdevik.login.bean.UserBean;
import com.obdevik.mian.bean.Event;
import com.obdevik.mian.bean.MainDialogIconBean;
import com.obdevik.mian.presenter.Presenter_Main_Impl;
import com.obdevik.mian.view.View_Main;
import com.obdevik.okr.bean.BeanOKREstablish;
import com.obdevik.utils.LogUtils;
import com.obdevik.utils.dialog.adapter.MyDialog;
import com.obdevik.utils.update.UpdateVersionUtils;
import com.obdevik.zxing.QRCodeActivity;
import com.obdevik.zxing.ScanCodeLoginActivity;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.king.zxing.CameraScan;
import com.luck.picture.lib.tools.ToastUtils;
import com.lzy.okgo.cache.CacheManager;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.NimSDKOptionConfig;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.demo.contact.filter.ContactSelfFilter;
import com.netease.nim.demo.login.LogoutHelper;
import com.netease.nim.demo.main.activity.GlobalSearchActivity;
import com.netease.nim.demo.team.TeamCreateHelper;
import com.netease.nim.demo.team.activity.AdvancedTeamJoinActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.contact.core.item.ContactIdFilter;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionNeverAskAgain;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.nertc.ui.CallKitNotificationConfig;
import com.netease.yunxin.nertc.ui.CallKitUI;
import com.netease.yunxin.nertc.ui.CallKitUIOptions;
import com.netease.yunxin.nertc.ui.base.ResultInfo;
import com.netease.yunxin.nertc.ui.base.ResultObserver;
import com.netease.yunxin.nertc.ui.base.TransHelper;
import com.umeng.socialize.UMShareAPI;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * MVP view of the main screen: the presenter from initPresenter reports back through
 * getBlessingCard, showDialog, dismissDialog and showNetWorkError.
 */
public class MainActivity extends Base_Activity<View_Main, Presenter_Main_Impl> implements View_Main {
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rb4)
    RadioButton rb4;
    @BindView(R.id.tv_avatar)
    TextView tvAvatar;
    @BindView(R.id.iv_Avatar)
    ImageView ivAvatar;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_seat)
    TextView tvSeat;
    @BindView(R.id.tv_news_number)
    TextView tvNewsNumber;
    /**
     * Bundle keys under which onSaveInstanceState stores each added tab fragment and under which
     * restoreFragments looks them up again.
     */
    private static String FRAGMENT_NEWS = "fragment_news";
    private static String FRAGMENT_SESSION_LIST = "fragment_session_list";
    private static String FRAGMENT_TEAM_LIST = "fragment_team_list";
    private static String FRAGMENT_WORD = "fragment_word";
    private Fragment_Session_List fragment_session_list;
    private Fragment_News fragment_news;
    private Fragment_Team_List fragment_team_list;
    private Fragment_Word fragment_word;
    private Fragment_staff_List fragment_staff_list;
    /**
     * Tab fragments in tab order: 0 recent contacts, 1 Fragment_News, 2 Fragment_Team_List, 3
     * Fragment_Word. switchFragment and onTabClicked address them by these indices, so
     * loadViewLayout and restoreFragments must add them in this same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the fragment currently shown, or -1 before the first switchFragment call. It is
     * written back from the saved bundle after recreation.
     */
    private int lastIndex = -1;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 makes
     * the first press always show the toast.
     */
    private long preTime = 0;
    private TextView tv_news_number;
    private static final int BASIC_PERMISSION_REQUEST_CODE = 100;
    /**
     * Location permissions requested together by requestBasicPermission; the outcome arrives at
     * the methods annotated with BASIC_PERMISSION_REQUEST_CODE.
     */
    private static final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    /**
     * Holds whichever dialog was created last: the re-login dialog, the Event dialog or a blessing
     * card. The online-status observer checks it before showing another re-login dialog, and
     * getBlessingCard dismisses it.
     */
    private Dialog dialog;
    private boolean isDark = false;
    private RecentContactsFragment recentContactsFragment;
    private NimUserInfo userInfo;
    private int currentInboxCount = 0;
    private static final String EXTRA_APP_QUIT = "APP_QUIT";
    private static final int REQUEST_CODE_NORMAL = 1;
    private static final int REQUEST_CODE_ADVANCED = 2;
    /**
     * IM account ids of the members picked on the invitation screen, refilled on each invitation
     * result and handed to team creation.
     */
    List<String> listMD5 = new ArrayList<>();

    /**
     * Request code for the member picker opened from the settings popup, matched in
     * onActivityResult.
     */
    private int ALIGN_INVITATION = 0x858;
    private String account;

    /**
     * Sets the layout and, only on a fresh start, creates the four tab fragments in tab order and
     * shows tab 0. After recreation the fragment manager re-adds the saved instances itself, and
     * restoreFragments rebuilds the list from the bundle instead.
     */
    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            fragment_news = new Fragment_News();
            fragment_team_list = new Fragment_Team_List();
            fragment_word = new Fragment_Word();
            recentContactsFragment = new RecentContactsFragment();
            fragments.add(recentContactsFragment);
            fragments.add(fragment_news);
            fragments.add(fragment_team_list);
            fragments.add(fragment_word);
            switchFragment(0);
        }
    }

    /**
     * Startup work. It binds this device in the push SDK to the logged-in user's phone number as
     * alias and routes push SDK debug logs to ALog. It then registers for EventBus events, starts
     * watching the IM online status, checks for an app update and finally calls init. The EventBus
     * and online-status registrations are undone in onDestroy.
     */
    @Override
    protected void processLogic() {
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().bindAlias(this, ObdeVikApplication.getInstance().getUser_2().getUser_phone());
        PushManager.getInstance().setDebugLogger(this, new IUserLoggerInterface() {
            @Override
            public void log(String s) {
                //输出个推日志到logcat
                ALog.i("asdfg", s);

            }
        });
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber object
        // is registered twice.
        EventBus.getDefault().register(this);
        // Watched from here to onDestroy, also while the screen is in the background.
        listenerLoginState();

        // Starts the app-update check handled by UpdateVersionUtils; its dialog is held in
        // UpdateVersionUtils.updataVersionDialog, which the Event dialog closes on sign-out.
        UpdateVersionUtils.checkVersion(this, 1);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private Observer<StatusCode> loginStateObserver;

    /**
     * 是否在其他平台登录或者被踢
     */
    private void listenerLoginState() {
        // Reacts when the SDK reports a status after which it will not log in again by itself
        // (wontAutoLogin). If any dialog in the shared field is already showing, nothing new
        // appears, so repeated status events do not stack dialogs. The isFinishing check keeps a
        // dialog from being attached to a closing activity.
        loginStateObserver = new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode statusCode) {
                if (statusCode.wontAutoLogin()) {
                    if (dialog != null && dialog.isShowing()) {

                    } else {
                        if (!isFinishing()) {
                            dialog = MyDialog.dialog_outLogin(MainActivity.this, "账号已经在其他平台登录，请重新登录", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Sign-out order: close every tracked activity, drop the
                                    // in-memory user, wipe the saved user preferences, end the IM
                                    // session, then open the login screen and finish this screen.
                                    ActivitysManager.Instance().clearAll();
                                    ObdeVikApplication.getInstance().setUser(null);
                                    SharedPreferences.Editor sf = getSharedPreferences("ObdevikUserInfo", Context.MODE_PRIVATE).edit();
                                    sf.clear();
                                    // commit writes synchronously, so the cleared preferences are
                                    // on disk before the login screen starts reading them.
                                    sf.commit();
                                    LogoutHelper.logout();
                                    Intent intent = new Intent(getApplicationContext(), Activity_Login.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
            }
        };
        // Passing true registers the observer; onDestroy passes false with this same instance to
        // remove it, so loginStateObserver must keep the reference it was registered with.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginStateObserver, true);
    }

    @Override
    protected void onDestroy() {
        // Removes the EventBus subscriber and the online-status observer registered in
        // processLogic, then empties the request cache held by the OkGo CacheManager.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginStateObserver, false);
        CacheManager.INSTANCE.clear();
    }

    //在订阅的方法里可以获取到发布的值
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event message) {
        // Shows the posted Event's message in a dialog that overwrites the shared field without
        // checking for one already showing. Its button clears tracked activities, the in-memory
        // user and saved preferences, opens the login screen, and closes the update dialog if it
        // is up. Unlike the online-status dialog it does not call LogoutHelper.logout or finish
        // this activity.
        String text = message.getMessgae();
        LogUtils.e(text);
        dialog = MyDialog.dialog_true(MainActivity.this, text, new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitysManager.Instance().clearAll();
                ObdeVikApplication.getInstance().setUser(null);
                SharedPreferences.Editor sf = mContext.getSharedPreferences("ObdevikUserInfo", Context.MODE_PRIVATE).edit();
                sf.clear();
                sf.commit();
                Intent intent = new Intent(mContext, Activity_Login.class);
                startActivity(intent);
                dialog.dismiss();
                if (UpdateVersionUtils.updataVersionDialog != null && UpdateVersionUtils.updataVersionDialog.isShowing()) {
                    UpdateVersionUtils.updataVersionDialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    //在订阅的方法里可以获取到发布的值
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onString(String s) {
        // Every posted String reaches this subscriber, including the "show_upload_view" aimed at
        // changeUpLoadViewState, which is left to it. Anything else other than "daka" opens the
        // helper web page.
        if (s.equals("daka"))
            startActivity(new Intent(mContext, Activity_Kaoqin_Daka.class));
        else if (!s.equals("show_upload_view"))
            WebActivity.actionStart(mContext, "http://items.company.example/#/LittleHelper", "");
    }

    @Override
    public Presenter_Main_Impl initPresenter() {
        return new Presenter_Main_Impl();
    }

    /**
     * Initialises the call kit, sets the default title and shows the user's avatar. User info
     * comes from the local provider when cached, otherwise it is fetched asynchronously. Either
     * way Glide loads the avatar URL; on failure the image is hidden and the user's surname label
     * is shown as text instead. Both views open the personal center screen.
     */
    private void init() {
        initG2CallKit();
        tv_news_number = findViewById(R.id.tv_news_number);
        title.setText("消息");
        // Cancels any earlier Glide request for ivAvatar so a late result cannot overwrite the
        // avatar loaded below.
        Glide.with(mContext).clear(ivAvatar);
        final UserBean user = ObdeVikApplication.getInstance().getUser_2();
        // The same account id is used for the cached lookup and for the asynchronous fetch.
        account= Preferences.getUserAccount();
        userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (userInfo == null)
      {
            NimUIKit.getUserInfoProvider().getUserInfoAsync(account, new SimpleCallback<NimUserInfo>() {
                @Override
                public void onResult(boolean success, NimUserInfo result, int code) {
                    if (success) {
                        userInfo=result;
                        // Same listener as in the cached branch below; a change to the fallback
                        // behaviour has to be made in both places.
                        Glide.with(mContext).load(userInfo.getAvatar()).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                tvAvatar.setVisibility(View.VISIBLE);
                                ivAvatar.setVisibility(View.INVISIBLE);
                                tvAvatar.setText(user.getSurname_lable());
                                // Returning true tells Glide the failure is handled, so it does
                                // not put an error drawable into ivAvatar; the text fallback stays
                                // visible.
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                tvAvatar.setVisibility(View.INVISIBLE);
                                ivAvatar.setVisibility(View.VISIBLE);
                                // Returning false lets Glide set the loaded drawable into ivAvatar
                                // as usual after the views are swapped.
                                return false;
                            }
                        }).into(ivAvatar);
                    } else {
                        // Only a toast with the SDK's error code is shown; the avatar views keep
                        // whatever state they had.
                        ToastHelper.showToast(mContext, "getUserInfoFromRemote failed:" + code);
                    }
                }
            });
        } else {
            Glide.with(mContext).load(userInfo.getAvatar()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    tvAvatar.setVisibility(View.VISIBLE);
                    ivAvatar.setVisibility(View.INVISIBLE);
                    tvAvatar.setText(user.getSurname_lable());
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    tvAvatar.setVisibility(View.INVISIBLE);
                    ivAvatar.setVisibility(View.VISIBLE);
                    return false;
                }
            }).into(ivAvatar);
        }
        ivAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_MyCenter.showActivity(mContext);
            }
        });
        tvAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_MyCenter.showActivity(mContext);
            }
        });
    }

    /**
     * Configures the call UI kit. Without an app key in the manifest meta-data it shows a toast
     * and returns, so the kit is never initialised in that case. An unanswered invitation times
     * out after 30000 ms, that is 30 seconds. Tokens come from requestRtcToken, and member picking
     * goes through doFetchInviteAccountList.
     */
    private void initG2CallKit() {
        String appKey = getRtcAppKey();
        if (TextUtils.isEmpty(appKey)) {
            Toast.makeText(this, "NERtc appKey is null. can't init callkit.", Toast.LENGTH_LONG).show();
            return;
        }

        CallKitUIOptions options = new CallKitUIOptions.Builder()
                // 必填参数
                // 网易云信音视频服务的 AppKey
                .rtcAppKey(appKey)
                // 当前用户 accId
                .currentUserAccId(DemoCache.getAccount())
                // 可选参数
                // 邀请语音和视频通话，如果对方未接受或未拒绝，通话邀请超时时间
                .timeOutMillisecond(30000L)
                // 通知栏配置
                .notificationConfigFetcher(info -> new CallKitNotificationConfig(R.mipmap.ic_launcher))
                // 【可选】恢复后台收到的通话邀请
                .resumeBGInvitation(true)
                // 【可选】token 获取
                .rtcTokenService((uid, callback) -> requestRtcToken(appKey, uid, callback))
                // 【必选】通话邀请联系人选择
                .contactSelector((ctx, id, invitedList, observer) -> {
                            // 启动联系人选择
                            doFetchInviteAccountList(id, invitedList, observer);
                            // The picked accounts travel back through the observer given to
                            // doFetchInviteAccountList, not through this return value.
                            return null;
                        }
                )
                // 【可选】rtc sdk 自定义起始参数
                .rtcSdkOption(new NERtcOption())
                // 日志存储路径
                .logRootPath(NimSDKOptionConfig.getSDKOptions(this).sdkStorageRootPath)
                .build();

        // The kit receives the application context, which outlives this activity.
        CallKitUI.init(getApplicationContext(), options);
    }

    /**
     * Reads the app key from this package's manifest meta-data; it returns null when the package
     * info cannot be read, which initG2CallKit treats as missing.
     */
    private String getRtcAppKey() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appInfo == null ? null : appInfo.metaData.getString("com.netease.nim.appKey");
    }

    /**
     * Fetches a call token on a new thread, because network calls on the main thread throw
     * NetworkOnMainThreadException. Failure codes: the HTTP status when it is not 200, -1 for an
     * empty body or empty checksum, the JSON code when it is not 200, and -1 for any exception
     * such as a missing JSON key. Success is posted to the main looper, while failures call the
     * callback on the worker thread.
     */
    private void requestRtcToken(String appKey, long uid, RequestCallback<String> callback) {
        new Thread(() -> {
            try {

                // uid and appkey travel as query parameters although the method is POST; no
                // request body is written.
                String urlStr = "https://nrtc.netease.im/demo/getChecksum.action"
                        + "?uid=" + uid
                        + "&appkey=" + appKey;
                URL url = new URL(urlStr);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                // 6000 ms each for connecting and reading; a timeout throws and ends in the catch
                // block with -1.
                connection.setConnectTimeout(6000);
                connection.setReadTimeout(6000);

                int status = connection.getResponseCode();

                if (status != HttpURLConnection.HTTP_OK) {
                    callback.onFailed(connection.getResponseCode());
                    return;
                }

                String result = null;

                InputStream is = connection.getInputStream();
                result = readFully(is);
                if (TextUtils.isEmpty(result)) {
                    callback.onFailed(-1);
                    return;
                }
                // A body of {"code":200,"checksum":"abc"} yields token "abc", while {"code":403}
                // leads to onFailed(403).
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                if (code != 200) {
                    callback.onFailed(code);
                    return;
                }
                String token = jsonObject.getString("checksum");

                if (TextUtils.isEmpty(token)) {
                    callback.onFailed(-1);
                    return;
                }

                new Handler(getMainLooper()).post(() -> callback.onSuccess(token));

            } catch (Exception e) {

                e.printStackTrace();
                callback.onFailed(-1);

            }
        }).start();
    }

    /**
     * Reads a stream fully into a string; a null stream yields "", which the caller then reports
     * as -1. Bytes are copied in 1024-byte chunks until read returns -1, and toString decodes them
     * with the platform default charset. The finally block closes the buffered stream, which also
     * closes the wrapped connection stream.
     */
    private String readFully(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return "";
        }
        BufferedInputStream bis = new BufferedInputStream(inputStream);
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            for (; ; ) {
                n = bis.read(buffer);
                if (n < 0) {
                    break;
                }
                output.write(buffer, 0, n);
            }
            return output.toString();
        } finally {
            bis.close();
        }
    }

    /**
     * 【可选】邀请示例代码
     *
     * @param teamId      当前邀请的群id
     * @param invitedList 已经被邀请的人的列表
     * @param callback    结果回调
     */
    private void doFetchInviteAccountList(String teamId, @Nullable List<String> invitedList,
                                          ResultObserver<List<String>> callback) {

        // 拉起联系人邀请页
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        // Opens the team-member picker for teamId, hides the current user from the list and makes
        // already invited accounts unselectable.
        option.type = ContactSelectActivity.ContactSelectType.TEAM_MEMBER;
        option.teamId = teamId;
        // Caps one call at 8 invitees in total: with 3 already invited, 8 - 3 = 5 more can be
        // picked; a null list counts as 0.
        option.maxSelectNum = 8 - (invitedList == null ? 0 : invitedList.size());
        option.maxSelectNumVisible = true;
        option.title = NimUIKit.getContext().getString(R.string.invite_member);
        option.maxSelectedTip = NimUIKit.getContext().getString(R.string.reach_capacity);
        option.itemFilter = new ContactSelfFilter();
        // 已邀请的成员不可再选
        if (invitedList != null && !invitedList.isEmpty()) {
            // Already invited accounts stay in the list but cannot be ticked again.
            option.itemDisableFilter = new ContactIdFilter(invitedList);
        }

        // 获取结果
        TransHelper.launchTask(this, REQUEST_ID,
                context -> {
                    // 拉起联系人邀请页
                    NimUIKit.startContactSelector(context, option, REQUEST_ID);
                    // TransHelper starts the picker under REQUEST_ID and delivers the picker's
                    // result to the second lambda.
                    return null;
                }, result -> {
                    // 邀请结果回调
                    if (callback == null) {
                        // Without an observer there is no one to report to, so the result is
                        // dropped.
                        return null;
                    }
                    Intent invite = result.getValue();
                    if (!result.getSuccess() || invite == null) {
                        // A cancelled or failed pick reports failure with the helper's message and
                        // no list.
                        callback.onResult(new ResultInfo<>(null, false, result.getMsg()));
                        return null;
                    }

                    // The picked account ids come back in the "RESULT_DATA" string-list extra.
                    ArrayList<String> ret = invite.getStringArrayListExtra("RESULT_DATA");
                    callback.onResult(new ResultInfo<>(ret, true));
                    return null;
                });
    }

    /**
     * Request id shared by TransHelper.launchTask and NimUIKit.startContactSelector so the
     * picker's result is matched to this task.
     */
    private static final int REQUEST_ID = 1001;

    /**
     * ButterKnife routes clicks on iv_set and iv_search here. iv_set opens a popup with two
     * actions. Scan starts the QR scanner for REQUEST_CODE_SCAN with custom animations. Invite
     * opens the people picker with the "comefrom" extra for ALIGN_INVITATION. Both results are
     * handled in onActivityResult; iv_search opens global search.
     */
    @OnClick({R.id.iv_set, R.id.iv_search})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_set:
                MyDialog.showPopupWindowdown(this, ivSet, new MyDialog.saoclickListenter() {
                    @Override
                    public void saoclick(PopupWindow popupWindow) {
                        // The popup is closed before the next screen starts so it is not left over
                        // this activity.
                        popupWindow.dismiss();
                        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeCustomAnimation(mContext, R.anim.in, R.anim.out);
                        Intent intent = new Intent(mContext, QRCodeActivity.class);
                        ActivityCompat.startActivityForResult(MainActivity.this, intent, REQUEST_CODE_SCAN, optionsCompat.toBundle());
                    }
                }, new MyDialog.golickListenter() {
                    @Override
                    public void goclick(PopupWindow popupWindow) {
                        popupWindow.dismiss();
                        startActivityForResult(new Intent(mContext, Activity_Select_People.class).putExtra("comefrom", "邀请成员"), ALIGN_INVITATION);
                    }
                });
                break;
            case R.id.iv_search:
                GlobalSearchActivity.start(mContext);
                break;
        }
    }

    /**
     * Maps each tab radio button to an index in fragments and sets the title. The search icon is
     * visible only on the first tab; the indices must match the order in which the list is filled.
     */
    public void onTabClicked(View v) {
        switch (v.getId()) {
            case R.id.rb1:
                //消息
                switchFragment(0);
                title.setText("消息");
                ivSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.rb2:
                //任务
                switchFragment(1);
                title.setText("任务");
                ivSearch.setVisibility(View.GONE);
                break;
            case R.id.rb3:
                //团队
                switchFragment(2);
                title.setText("团队");
                ivSearch.setVisibility(View.GONE);
                break;
            case R.id.rb4:
                isDark = true;
                //宝箱
                switchFragment(3);
                title.setText("T.P.");
                ivSearch.setVisibility(View.GONE);
                break;


        }
    }

    /**
     * Fragment切换
     *
     * @param index Fragment的索引值
     */
    private void switchFragment(int index) {
        // Selecting the tab that is already visible does nothing.
        if (lastIndex == index) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // With lastIndex -1 nothing is hidden. Index 1 is removed rather than hidden, so its view
        // is rebuilt each time that tab is entered again; the other tabs are only hidden and keep
        // their views. Example: going from tab 1 to tab 2 removes fragments[1], adds fragments[2]
        // on its first visit, then shows it.
        if (lastIndex != -1) {
            if (lastIndex == 1) {
                fragmentTransaction.remove(fragments.get(lastIndex));
            } else {
                if (fragments.get(lastIndex).isAdded()) {
                    fragmentTransaction.hide(fragments.get(lastIndex));
                }
            }
        }
        lastIndex = index;
        // A fragment is added to fragment_container only once; later visits just show it again.
        if (!fragments.get(lastIndex).isAdded()) {
            fragmentTransaction.add(R.id.fragment_container, fragments.get(lastIndex));
        }
        // commit schedules the transaction, which runs later on the main thread rather than
        // immediately.
        fragmentTransaction.show(fragments.get(lastIndex)).commit();
        fragments.get(lastIndex).setUserVisibleHint(true);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; exitApp asks for a second press.
        exitApp();
    }

    /**
     * Two presses within 2000 ms send the app to the background. Example: the first press at 10000
     * ms exceeds 2000 ms since preTime 0, so it shows the toast and stores 10000. A press at 11500
     * ms is only 1500 ms later, so the task moves back.
     */
    private void exitApp() {
        if (System.currentTimeMillis() - preTime > 2000) {
            Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
            preTime = System.currentTimeMillis();
        } else {
            // moveTaskToBack(true) keeps the task and this activity alive and puts them in the
            // background instead of finishing.
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first handed to the share SDK, including cancelled ones; anything not
        // RESULT_OK stops here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;

        // For the invitation result, the result is passed to every fragment in the manager and
        // recursively to their children. The users in the "List" extra are then turned into
        // account ids. Two or more accounts open the team-name dialog, which creates an advanced
        // team; fewer show a toast. Example: picking 2 users gives size 2 and opens the dialog.
        if (requestCode == ALIGN_INVITATION) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            for (int index = 0; index < fragmentManager.getFragments().size(); index++) {
                Fragment fragment = fragmentManager.getFragments().get(index);

                if (fragment == null) {
                    MyLog.gj("Activity result no fragment exists for index: " + "0x" + Integer.toHexString(requestCode));
                } else
                    handleResult(fragment, requestCode, resultCode, data);
            }
            if (data != null) {
                // Cleared first so ids from an earlier invitation are not mixed into this team.
                listMD5.clear();
                for (BeanOKREstablish.ObjectivesBean.InvitedUsersBean invitedUser : (List<BeanOKREstablish.ObjectivesBean.InvitedUsersBean>) data.getSerializableExtra("List")) {
                    listMD5.add(invitedUser.getAccid());
                }
                if (listMD5.size() >= 2) {
                    MyDialog.new_teamname(MainActivity.this, new MyDialog.New_TeamName_Listener() {
                        @Override
                        public void itemClick(String teamName) {
                            TeamCreateHelper.createAdvancedTeam(mContext, listMD5, teamName);
                        }
                    }).show();
                } else {
                    ToastUtils.s(mContext, "请选择大于等于三人创建群聊天");

                }
            }
        }

        // Scan results are handled separately; an empty scan is ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {

                case REQUEST_CODE_SCAN:
                    // 处理二维码扫描结果
                    String scan = CameraScan.parseScanResult(data);
                    if (!TextUtils.isEmpty(scan)) {
                        // Codes without the fixed API prefix are accepted only if they contain
                        // "joinGroup"; the segment after the first "//" is taken as the team id.
                        // Example: "joinGroup//123" splits into ["joinGroup","123"], so team "123"
                        // is looked up; without "//" the toast is shown.
                        if (!scan.startsWith("http://www.company.example/api/")) {
                            if (scan.contains("joinGroup")) {
                                String[] split = scan.split("//");
                                if (split.length < 2) {
                                    MyToast.instance().show("请扫描正确二维码！");
                                    break;
                                }
                                // The join screen opens only if the team can be fetched; otherwise
                                // the same invalid-code toast appears.
                                NimUIKit.getTeamProvider().fetchTeamById(split[1], new SimpleCallback<Team>() {
                                    @Override
                                    public void onResult(boolean success, Team result, int code) {
                                        if (success && result != null) {
                                            AdvancedTeamJoinActivity.start(mContext, split[1]);
                                        } else
                                            MyToast.instance().show("请扫描正确二维码！");

                                    }
                                });
                            } else {
                                MyToast.instance().show("请扫描正确二维码！");
                            }
                        } else {
                            // Codes with the API prefix are web-login codes. The current user's id
                            // is appended as user_id, the scan's sign_key query parameter goes to
                            // the presenter, and the confirm screen opens with the extended URL.
                            // Example: "…?sign_key=k" becomes "…?sign_key=k&user_id=7", so the
                            // scanned code is expected to carry a query already.
                            String loginUrl = new StringBuilder().append(scan).append("&user_id=").append(ObdeVikApplication.getInstance().getUser_2().getId()).toString();
                            String sign_key = HttpUrl.parse(scan).queryParameter("sign_key");
                            presenter.refreshQrCodeStatus(sign_key);
                            startActivity(new Intent(MainActivity.this, ScanCodeLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("login", loginUrl));
                        }
                    }
                    break;
            }
        }

    }

    /**
     * 执行fragment中的onAcyivtyResult方法
     *
     * @param fragment    fragment
     * @param requestCode 请求码
     * @param resultCode  响应码
     * @param data        数据
     */
    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Depth-first dispatch: the fragment receives the result first, then each non-null child
        // from its child fragment manager, each handled the same way, so nested fragments also see
        // it.
        fragment.onActivityResult(requestCode, resultCode, data);
        MyLog.gj("MyBaseFragmentActivity");
        List<Fragment> childFragment = fragment.getChildFragmentManager().getFragments();
        if (childFragment != null) {
            for (Fragment frag : childFragment) {
                if (frag != null) {
                    handleResult(frag, requestCode, resultCode, data);
                }
            }
        }
        if (childFragment == null)
            MyLog.gj("MyBaseFragmentActivity1111");
    }

    /**
     * Position in the blessing-card list currently shown; getBlessingCard resets it and each
     * dismissal advances it.
     */
    private int showIndex = 0;
    /**
     * Request code for the QR scanner started from the settings popup, matched in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_SCAN = 0x01;
    public static final int REQUEST_CODE_PHOTO = 0x02;

    /**
     * Sticky subscriber: on registration it also receives the latest sticky String posted before
     * it. Ordinary String posts reach both this method and onString.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void changeUpLoadViewState(String event) {
        if (event != null && event.equals("show_upload_view")) {
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // restoreFragments rebuilds the fragment fields and list before the base restore runs.
        // lastIndex is read afterwards, so the next switchFragment hides the tab that was visible
        // before recreation.
        restoreFragments(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
        lastIndex = savedInstanceState.getInt("lastIndex");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves lastIndex and a fragment-manager reference to each added tab fragment; tabs not
        // yet added are skipped, and restoreFragments creates fresh instances for them.
        outState.putInt("lastIndex", lastIndex);
        if (fragment_session_list != null && fragment_session_list.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_SESSION_LIST, fragment_session_list);
        }
        if (recentContactsFragment != null && recentContactsFragment.isAdded()) {
            // recentContactsFragment is stored under FRAGMENT_SESSION_LIST, the key
            // restoreFragments reads back as RecentContactsFragment.
            getSupportFragmentManager().putFragment(outState, FRAGMENT_SESSION_LIST, recentContactsFragment);
        }
        if (fragment_news != null && fragment_news.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_NEWS, fragment_news);
        }
        if (fragment_team_list != null && fragment_team_list.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TEAM_LIST, fragment_team_list);
        }
        if (fragment_word != null && fragment_word.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_WORD, fragment_word);
        }
        super.onSaveInstanceState(outState);
    }

    private void restoreFragments(Bundle savedInstanceState) {
        // Fetches each saved fragment by key, creates a new one where none was saved, and refills
        // fragments in the same tab order as loadViewLayout.
        FragmentManager fragmentManager = getSupportFragmentManager();
        recentContactsFragment = (RecentContactsFragment) fragmentManager.getFragment(savedInstanceState, FRAGMENT_SESSION_LIST);
        fragment_news = (Fragment_News) fragmentManager.getFragment(savedInstanceState, FRAGMENT_NEWS);
        fragment_team_list = (Fragment_Team_List) fragmentManager.getFragment(savedInstanceState, FRAGMENT_TEAM_LIST);
        fragment_word = (Fragment_Word) fragmentManager.getFragment(savedInstanceState, FRAGMENT_WORD);
        fragments.clear();
        if (recentContactsFragment == null) {
            recentContactsFragment = new RecentContactsFragment();
        }
        if (fragment_news == null) {
            fragment_news = new Fragment_News();
        }
        if (fragment_team_list == null) {
            fragment_team_list = new Fragment_Team_List();
        }
        if (fragment_word == null) {
            fragment_word = new Fragment_Word();
        }
        fragments.add(recentContactsFragment);
        fragments.add(fragment_news);
        fragments.add(fragment_team_list);
        fragments.add(fragment_word);
    }

    private void requestBasicPermission() {
        // Logs the current permission state, then asks for the location permissions under request
        // code 100; MPermission calls the annotated methods below with the outcome.
        MPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS);
        MPermission.with(MainActivity.this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);

    }

    /**
     * Both a denial and a never-ask-again answer land here; the toast is wrapped so a failure to
     * show it does not stop the final log call.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        try {
            ToastHelper.showToast(this, "未全部授权，部分功能可能无法正常运行！");
        } catch (Exception e) {
            e.printStackTrace();
        }
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind looks up the @BindView ids in the current content view, so it follows
        // super.onCreate. The blessing-card request then starts, and its result comes back through
        // getBlessingCard.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        presenter.getBlessingCard();
    }

    /**
     * Starts or brings forward MainActivity. With SINGLE_TOP and CLEAR_TOP, an existing instance
     * in the task has the activities above it cleared and receives the intent through onNewIntent
     * instead of being recreated. Extras are copied only when given.
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }


    /**
     * 注销
     */
    public static void logout(Context context, boolean quit) {
        // The quit flag travels under EXTRA_APP_QUIT through start.
        Intent extra = new Intent();
        extra.putExtra(EXTRA_APP_QUIT, quit);
        start(context, extra);
    }


    @Override
    public void loginExpire(String m) {

    }

    /**
     * Presenter callback: first closes any dialog in the shared field, which includes a showing
     * re-login or Event dialog. It then shows the cards one after another from index 0; a null or
     * empty list shows nothing.
     */
    @Override
    public void getBlessingCard(final List<MainDialogIconBean.DataBean> data) {
        showIndex = 0;
        if (dialog != null)
            dialog.dismiss();
        if (data == null || data.size() == 0) {

        } else {
            showBirDialog(data);
        }
    }

    /**
     * Shows data[showIndex]; dismissing it advances the index and shows the next card until the
     * list ends. Example with 3 cards: cards 0, 1 and 2 appear in turn, and after the third
     * dismissal showIndex is 3, so the chain stops.
     */
    private void showBirDialog(final List<MainDialogIconBean.DataBean> data) {
        dialog = MyDialog.main_dialog(MainActivity.this, data.get(showIndex));
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showIndex++;
                if (showIndex < data.size()) {
                    showBirDialog(data);
                }
            }
        });

    }


}
