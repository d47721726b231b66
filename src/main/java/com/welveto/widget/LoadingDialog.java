/*
 * Themed dialog with a setter that writes the message into the loading layout's text view.
 */
package com.welveto.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.welveto.R;

/**
 * Loading dialog; its content view is common_dialog_loading, whose tv_loading_msg shows the
 * message.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setMessage(String message) {
        // findViewById finds nothing until the content view is set, so a message set earlier is
        // dropped without an error.
        TextView tv = findViewById(R.id.tv_loading_msg);
        if (tv != null) {
            tv.setText(message);
        }
    }
}
