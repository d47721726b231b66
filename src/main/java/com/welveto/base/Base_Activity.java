/*
 * Sets up each screen in a fixed order in onCreate: registers it with ActivitysManager, runs the
 * status-bar hooks, creates and attaches the presenter, lets the subclass set its layout, binds
 * the views with ButterKnife, then runs processLogic. onDestroy undoes this, and one loading
 * dialog is created on first use and then reused.
 */
package com.welveto.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welveto.utils.ActivitysManager;
import com.welveto.utils.BaseDialogManager;
import com.welveto.utils.MyToast;
import com.welveto.widget.LoadingDialog;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: creates and attaches the presenter, lets the screen set its layout,
 * binds the views, then runs the screen's logic.
 */
public abstract class Base_Activity<V extends Base_View, P extends Base_Presenter<V>> extends AppCompatActivity
        implements View.OnClickListener {
    protected Context mContext;
    protected P presenter;
    private LoadingDialog loadingDialog;

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Added here and removed in onDestroy, so the manager holds only screens that have not
        // been destroyed.
        ActivitysManager.Instance().addActivity(this);
        setStatusColor();
        setSystemInvadeBlack();
        // When the presenter is attached, the screen has no layout or bound views yet.
        presenter = initPresenter();
        if (presenter != null) {
            // raw: a screen may hand back a presenter of another screen's view (Activity_OKR_Home)
            ((Base_Presenter) presenter).attachView(this);
        }
        loadViewLayout(savedInstanceState);
        // Binding needs the layout from loadViewLayout, and processLogic needs the bound fields,
        // so these three calls must stay in this order.
        ButterKnife.bind(this);
        processLogic();
    }

    protected abstract void loadViewLayout(Bundle savedInstanceState);

    protected abstract void processLogic();

    public abstract P initPresenter();

    /**
     * Empty hooks a screen may override; both run before the presenter and the layout exist.
     */
    protected void setStatusColor() {
    }

    protected void setSystemInvadeBlack() {
    }

    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            // Created once per screen and reused, so repeated calls never stack dialogs.
            loadingDialog = BaseDialogManager.createLoadingDialog(this);
        }
        // Showing is skipped while the screen is finishing or when the dialog is already up.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void shownetmsg() {
        MyToast.instance().show("网络连接失败，请检查网络");
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the screen goes away, so its window is not left attached to a destroyed
        // screen.
        dismissLoadingDialog();
        if (presenter != null) {
            presenter.detachView();
        }
        ActivitysManager.Instance().removeActivity(this);
        super.onDestroy();
    }
}
