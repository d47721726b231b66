/*
 * Dialog that offers two choices and hands the tap to a listener set by the caller; the layout is
 * inflated in onCreate, so the buttons exist only once the dialog is first shown.
 */
package com.obdevik.arcfacedemo.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obdevik.R;

/**
 * Shown when the face check finds no face in time: collect again or go back.
 */
public class TimeoutDialog extends Dialog implements View.OnClickListener {

    /**
     * Null until setDialogListener is called.
     */
    private OnTimeoutDialogClickListener mDialogListener;

    public TimeoutDialog(Context context) {
        super(context, R.style.dialog);
    }

    public void setDialogListener(OnTimeoutDialogClickListener listener) {
        mDialogListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_timeout);
        findViewById(R.id.tv_recollect).setOnClickListener(this);
        findViewById(R.id.tv_return).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener a tap is ignored and the dialog stays open, since nothing here
        // dismisses it.
        if (mDialogListener == null) {
            return;
        }
        // The buttons are told apart by view id; any other id is ignored, and the listener decides
        // whether to dismiss.
        if (v.getId() == R.id.tv_recollect) {
            mDialogListener.onRecollect();
        } else if (v.getId() == R.id.tv_return) {
            mDialogListener.onReturn();
        }
    }

    public interface OnTimeoutDialogClickListener {
        void onRecollect();

        void onReturn();
    }
}
