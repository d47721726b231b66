/*
 * Builds loading dialogs and a full-width confirmation dialog. The loading overloads all end in
 * the three-argument version, which fixes the content layout and cancel behaviour. mainHint keeps
 * its dialog in a shared static field. Its cancel button dismisses whatever that field holds at
 * click time, so a later mainHint call changes which dialog an earlier cancel button closes.
 */
package com.welveto.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welveto.R;
import com.welveto.widget.LoadingDialog;

public class BaseDialogManager {
    /**
     * True lets the back key cancel every loading dialog built here.
     */
    private static final boolean CANCELABLE = true;

    public static Dialog dialog;

    public static LoadingDialog createLoadingDialog(Context context) {

        // The default message is paired with loading_dialog; the two-argument overload uses
        // clearcache_dialog instead.
        return createLoadingDialog(context, "数据加载中…", R.style.loading_dialog);
    }

    public static LoadingDialog createLoadingDialog(Context context, String message) {
        return createLoadingDialog(context, message, R.style.clearcache_dialog);
    }

    public static LoadingDialog createLoadingDialog(Context context, String message, int style) {

        LoadingDialog dialog = new LoadingDialog(context, style);
        dialog.setCancelable(CANCELABLE);
        dialog.setContentView(R.layout.common_dialog_loading);
        dialog.setMessage(message);
        // Touches outside never dismiss, although the back key still does because of CANCELABLE.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 主页提示框
     *
     * @param context
     * @param content
     * @param listener
     * @return
     */
    public static Dialog mainHint(Activity context, String content, View.OnClickListener listener) {
        View v = View.inflate(context, R.layout.main_hint_dialog, null);
        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
        TextView tv_sure = v.findViewById(R.id.tv_sure);
        TextView tv_msg_title = v.findViewById(R.id.tv_msg_title);
        tv_msg_title.setText(content);
        // The sure button runs only the caller's listener, so closing the dialog on confirm is
        // left to that listener.
        tv_sure.setOnClickListener(listener);
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(v);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the static field when clicked, not the dialog that existed when this
                // listener was attached.
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 获取屏幕尺寸
        Display d = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Width becomes the full screen width in pixels; height keeps the window's default.
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        dialog.onWindowAttributesChanged(p);
        dialogWindow.setAttributes(p);
        return dialog;
    }
}
