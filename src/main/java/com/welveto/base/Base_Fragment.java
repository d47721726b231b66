/*
 * Does for tabs what Base_Activity does for screens, split over two callbacks. onCreateView takes
 * the host context, creates and attaches the presenter, inflates the view through loadViewLayout
 * and binds the views to it. onViewCreated then runs processLogic once the view has been returned.
 * The loading dialog and the cleanup in onDestroy work as in the screen version.
 */
package com.welveto.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welveto.utils.BaseDialogManager;
import com.welveto.utils.MyToast;
import com.welveto.widget.LoadingDialog;

import butterknife.ButterKnife;

/**
 * Base of the app's tabs: creates and attaches the presenter, inflates and binds the view, and runs
 * the tab's logic once the view exists.
 */
public abstract class Base_Fragment<V extends Base_View, P extends Base_Presenter<V>> extends Fragment
        implements View.OnClickListener {
    protected Context mContext;
    protected P presenter;
    private LoadingDialog loadingDialog;

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host activity, kept for subclasses as their context.
        mContext = getActivity();
        // onCreateView can run again whenever the fragment's view is rebuilt, and each run asks
        // for a new presenter.
        presenter = initPresenter();
        if (presenter != null) {
            // raw: a screen may hand back a presenter of another screen's view (Activity_OKR_Home)
            ((Base_Presenter) presenter).attachView(this);
        }
        View view = loadViewLayout(inflater, container);
        // Bound against the inflated view, because the fragment has no view of its own until this
        // method returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view has been returned and attached to the fragment, so the bound fields
        // and getView are ready.
        processLogic();
    }

    protected abstract View loadViewLayout(LayoutInflater inflater, ViewGroup container);

    protected abstract void processLogic();

    protected abstract P initPresenter();

    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            // Built on the host activity and kept for the rest of the fragment's life.
            loadingDialog = BaseDialogManager.createLoadingDialog(getActivity());
        }
        // isAdded stops the dialog from showing once the fragment has left its activity.
        if (isAdded() && !loadingDialog.isShowing()) {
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
    public void onDestroy() {
        // Cleanup is tied to the fragment's end rather than its view's, so the presenter stays
        // attached across view rebuilds until then.
        dismissLoadingDialog();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
