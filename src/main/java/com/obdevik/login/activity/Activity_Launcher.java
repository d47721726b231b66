/*
 * Splash and entry screen that decides where the app starts. On a first run it shows an agreement
 * dialog with links to the user agreement and privacy pages, a decline path with a second
 * confirmation, and an accept path that calls ObdeVikApplication.initAll before routing; on later
 * runs it waits SPLASH_LENGTH milliseconds and then routes. Routing opens Activity_Login when the
 * application has no getUser_2 value and MainActivity otherwise, then finishes this screen. The
 * dialog field and the handler hold the pending dialog or delayed jump for the listeners and
 * onDestroy.
 */
package com.obdevik.login.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.base.Base_URL;
import com.obdevik.mian.activity.MainActivity;
import com.obdevik.mian.activity.WebActivity;
import com.obdevik.utils.dialog.adapter.MyDialog;
import com.smarx.notchlib.NotchScreenManager;

public class Activity_Launcher extends Activity {


    @BindView(R.id.iv_launcher)
    ImageView ivLauncher;
    private Dialog dialog;

    Handler handler = new Handler();
    /**
     * 2100 ms, used only on non-first runs before routing.
     */
    private final long SPLASH_LENGTH = 2100; // 启动页延迟(毫秒)

    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    private String[] permissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature was requested before this call, as Android requires window features to
        // be requested before content is set.
        setContentView(R.layout.activity_launcher);
        ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //挖孔屏适配
        NotchScreenManager.getInstance().setDisplayInNotch(this);

        //防止拉伸
        ivLauncher.setScaleType(ImageView.ScaleType.FIT_XY);
        //防止栈中多余的Activity
        if (!isTaskRoot()) {
            // When this activity starts on top of an existing task instead of as its root, it
            // finishes at once and returns so no dialog or delayed jump is started.
            finish();
            return;
        }

        initView();

    }

    /**
     * 初始化view
     */
    private void initView() {
        //第一次启动
        if (ObdeVikApplication.isFirst()) {
            // The first two listeners open the agreement page and the same URL with
            // '?type=privacy' for the privacy policy; the third declines and the fourth accepts.
            dialog = MyDialog.dialog_xieyi(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //用户协议
                    WebActivity.actionStart(Activity_Launcher.this, Base_URL.getUrl("privacy"), "用户协议");
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.actionStart(Activity_Launcher.this, Base_URL.getUrl("privacy") + "?type=privacy", "隐私政策");
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The agreement dialog is closed and the field is then pointed at the second
                    // prompt, so later dismiss calls reach the new dialog.
                    dialog.dismiss();

                    dialog = MyDialog.dialog_Prompt1(Activity_Launcher.this, "提示", "如果您不同意《隐私政策》《用户协议》，将不能使用Ezsvsbox？", "仍不同意", "同意并继续", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Declining again closes the launcher without initAll or any routing.
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //同意并继续
                            ObdeVikApplication.initAll();
                            // Same routing as the direct accept path: initAll first, then login
                            // when getUser_2 is null, else the main screen.
                            if (ObdeVikApplication.getInstance().getUser_2() == null) {
                                Intent intent = new Intent(Activity_Launcher.this, Activity_Login.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(Activity_Launcher.this, MainActivity.class);
                                startActivity(intent);
                            }

                            //关闭
                            finish();
                        }
                    });
                    dialog.show();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //同意并继续
                    ObdeVikApplication.initAll();
                    if (ObdeVikApplication.getInstance().getUser_2() == null) {
                        Intent intent = new Intent(Activity_Launcher.this, Activity_Login.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Activity_Launcher.this, MainActivity.class);
                        startActivity(intent);
                    }

                    //关闭
                    finish();
                }
            });
            dialog.show();

        } else {
            // Non-first runs skip the dialog; the jump is posted on handler so onDestroy can
            // cancel it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ObdeVikApplication.getInstance().getUser_2() == null) {
                        Intent intent = new Intent(Activity_Launcher.this, Activity_Login.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Activity_Launcher.this, MainActivity.class);
                        startActivity(intent);
                    }

                    //关闭
                    finish();
                }
            }, SPLASH_LENGTH);
        }
    }

    /**
     * 设置状态栏和导航栏透明，内容延伸到状态栏下
     *
     * @param activity 入参
     */
    public void setStatusBarTranslucent(Activity activity) {
        //5.0及以上版本开启
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Runs only on API 21 and above; older devices keep their default bars.
            Window window = activity.getWindow();
            //状态栏透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //导航栏透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            View decorView = window.getDecorView();
            //全屏
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps
            // the insets reported to the layout fixed as bars show or hide.
            decorView.setSystemUiVisibility(option);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // initView runs again whatever grantResults hold, so it starts the agreement dialog or the
        // delayed jump anew.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The delayed jump must not open the next screen after this one is gone.
        handler.removeCallbacksAndMessages(null);
    }

}
