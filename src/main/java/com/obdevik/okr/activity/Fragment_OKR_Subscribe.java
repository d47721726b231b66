/*
 * Shows the logged-in user's subscribed OKR owners in a pull-to-refresh list, and opens a dialog
 * of one owner's objectives. Subscriptions are requested from processLogic, onViewCreated,
 * onResume, on becoming visible again and on swipe, and each reply lands in getSubscribeSuccess,
 * which refills mList and the adapter. Tapping a row asks for that owner's objectives for the
 * current year. getObjectivesByOrgUidSuccess then either builds a new dialog or refills the list
 * of the dialog already open, a choice carried between calls by isDialog. Cancelling a
 * subscription dismisses the dialog and reloads the list.
 */
package com.obdevik.okr.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welveto.base.Base_Fragment;
import com.welveto.utils.MyToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.okr.adapter.DialogSubscribeAdapter;
import com.obdevik.okr.adapter.OKR_Subscribe_Adapter;
import com.obdevik.okr.bean.OKR_Subscribe_Bean;
import com.obdevik.okr.bean.ObjectivesByOrgUidBean;
import com.obdevik.okr.presenter.Presenter_OKR_Subscribe_Impl;
import com.obdevik.okr.view.View_OKR_Subscribe;
import com.obdevik.utils.NetWorkUtils;
import com.obdevik.utils.dialog.adapter.MyDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Fragment_OKR_Subscribe extends Base_Fragment<View_OKR_Subscribe, Presenter_OKR_Subscribe_Impl> implements View_OKR_Subscribe {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout swipeContent;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_align)
    TextView tvAlign;
    Unbinder unbinder;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    /**
     * Created once in initView and handed to the adapter, then cleared and refilled in place, so
     * click positions index the rows the adapter was given.
     */
    private List<OKR_Subscribe_Bean.DataBean.UsersBean> mList;
    private OKR_Subscribe_Adapter adapter;
    private DialogSubscribeAdapter dialogSubscribeAdapter;
    private Dialog dialog;
    /**
     * Set only by a swipe through refresh(), so the next subscription reply can tell the load came
     * from a pull; getSubscribeSuccess clears it.
     */
    private boolean isRefresh = false;
    private String webTitle = "";
    /**
     * Four-digit year string taken from the device clock in initView; objectives opened from a
     * main-list row are always asked for this year.
     */
    private String currentDate;
    /**
     * Saved, with dialogSubscribeAdapter, by the dialog's year callback so a later objectives
     * reply can refill the open dialog instead of opening a second one.
     */
    private RecyclerView dialogRecyclerView;
    //为true时弹出新的订阅弹窗，否则只刷新已弹出弹窗中的列表
    private Boolean isDialog=true;

    /**
     * Posting queues the change on the view's UI thread, after any pending layout, whichever
     * thread calls this.
     */
    private void setRefreshLoading(final boolean refresh) {
        swipeContent.post(new Runnable() {
            @Override
            public void run() {
                swipeContent.setRefreshing(refresh);
            }
        });
    }

    @Override
    protected Presenter_OKR_Subscribe_Impl initPresenter() {
        return new Presenter_OKR_Subscribe_Impl();
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_okr_subscribe, container, false);
    }

    @Override
    protected void processLogic() {
        // The spinner starts before the first fetch; the reply, or its failure, stops it.
        setRefreshLoading(true);
        if (NetWorkUtils.isNetworkConnected(mContext)) {
            getData();
        } else {
            MyToast.instance().show("请检查网络！");
        }
        // initView must run before any subscription reply is handled, because getSubscribeSuccess
        // writes into the mList and adapter created there.
        initView();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled; any other code gets just the superclass handling.
        switch (requestCode) {
            case 100:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    MyToast.instance().show("权限申请已允许");
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                } else {
                    MyToast.instance().show("权限申请已拒绝");
                }
                break;
        }
    }

    private void initView() {
        mList = new ArrayList<>();
        // The "yyyy" pattern keeps only the four-digit year, which is all the objectives requests
        // use.
        currentDate = new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OKR_Subscribe_Adapter(mList);
        recyclerView.setAdapter(adapter);
        // A pull goes through refresh(), so swipe loads are the only ones that set isRefresh.
        swipeContent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /*
     * 获取数据
     * */
    private void getData() {
        // Asks for the subscriptions of the user id held by the application singleton; the reply
        // arrives in getSubscribeSuccess.
        presenter.getSubscribe(ObdeVikApplication.getInstance().getUser_2().getId());
    }

    private void refresh() {
        isRefresh = true;
        getData();
    }


    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void dismissDialog() {
        dismissLoadingDialog();
        // Every reply, a failed one too, ends the load that processLogic's spinner waits for.
        setRefreshLoading(false);
    }

    @Override
    public void showNetWorkError() {
        shownetmsg();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This, onResume and onHiddenChanged call the presenter directly rather than through
        // getData, so these loads leave isRefresh unchanged and do not start the spinner.
        presenter.getSubscribe(ObdeVikApplication.getInstance().getUser_2().getId());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Requests only when the fragment is shown again; hiding it requests nothing.
        if (!hidden) {
            presenter.getSubscribe(ObdeVikApplication.getInstance().getUser_2().getId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.getSubscribe(ObdeVikApplication.getInstance().getUser_2().getId());
    }


    @Override
    @OnClick({R.id.tv_align, R.id.tv_year})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_align:
                // Opens the OKR list screen with the title extra "OKR"; a tap on the year label
                // does nothing.
                Intent intent = new Intent(getActivity(), Activity_OKR_List.class);
                intent.putExtra("title", "OKR");
                startActivity(intent);
                break;
            case R.id.tv_year:
                break;
        }
    }

    @Override
    public void loginExpire(String msg) {

    }

    @Override
    public void getSubscribeSuccess(final OKR_Subscribe_Bean.DataBean okr_subscribe_bean) {
        // The invites count drives the alignment label, e.g. 3 invites show "待我对齐：3条", and an
        // empty list hides it; invites is dereferenced unchecked, unlike users below.
        if (okr_subscribe_bean.invites.size() > 0) {
            tvAlign.setVisibility(View.VISIBLE);
            tvAlign.setText("待我对齐：" + okr_subscribe_bean.invites.size() + "条");
        } else {
            tvAlign.setVisibility(View.GONE);
        }
        if (isRefresh) {
            isRefresh = false;
            setRefreshLoading(false);
        } else {
            setRefreshLoading(false);
        }
        // When users is null the earlier rows stay in mList and the adapter, and only the empty
        // view is set.
        if (okr_subscribe_bean.users != null) {
            mList.clear();
            mList.addAll(okr_subscribe_bean.users);
            adapter.setList(mList);
        } else {
            adapter.setEmptyView(getEmptyView("暂无订阅的OKR~"));
        }
        // Clicks index into mList, the rows the list shows, which a response without users keeps.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                final OKR_Subscribe_Bean.DataBean.UsersBean bean = mList.get(position);
                // Asks for the tapped owner's objectives with "Y" and this year; isDialog is true
                // here unless a dialog's year list was tapped, so the reply opens a dialog.
                presenter.getObjectivesByOrgUid(bean, "Y", currentDate, ObdeVikApplication.getInstance().getUser_2().getId());
            }
        });
        // Installed on every reply, whether or not users was null, so an empty list gets the
        // placeholder message.
        adapter.setEmptyView(getEmptyView("暂无订阅的OKR~"));
    }


    @Override
    public void cancelSubscribeSuccess(String msg) {
        MyToast.instance().show(msg);
        // Dismissing fires the listener set in getObjectivesByOrgUidSuccess, which resets isDialog
        // to true; getData then reloads the subscription list.
        dialog.dismiss();
        getData();
    }

    private View getEmptyView(String content) {
        // The list's parent is passed only for layout params and the view is not attached; the
        // caller hands it to an adapter.
        View view = LayoutInflater.from(mContext).inflate(R.layout.okr_establish_item_empty, (ViewGroup) recyclerView.getParent(), false);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(content);
        return view;
    }


    @Override
    public void getObjectivesByOrgUidSuccess(final List<ObjectivesByOrgUidBean.DataBean> list, final OKR_Subscribe_Bean.DataBean.UsersBean bean) {
        // True for the first reply after a row tap; false once the dialog's year list has asked
        // for another year, so that reply updates the open dialog.
        if(isDialog) {
            dialog = MyDialog.dialog_subscribe(getActivity(), list, bean, currentDate, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //取消订阅
                    presenter.cancelSubscribe(ObdeVikApplication.getInstance().getUser_2().getId(), "" + bean.org_uid);
                }
            }, new MyDialog.SubscribeListListenter() {
                @Override
                public void itemClick(final String date, DialogSubscribeAdapter dialogSubscribeAdapter, RecyclerView recyclerView) {
                    // Keeps the dialog's adapter and list for the next reply, which isDialog=false
                    // routes to the else branch.
                    Fragment_OKR_Subscribe.this.dialogSubscribeAdapter = dialogSubscribeAdapter;
                    Fragment_OKR_Subscribe.this.dialogRecyclerView = recyclerView;
                    // Only the first four characters of the picked date, its year, are sent; a
                    // string shorter than four characters would throw
                    // StringIndexOutOfBoundsException.
                    presenter.getObjectivesByOrgUid(bean, "Y", date.substring(0, 4), ObdeVikApplication.getInstance().getUser_2().getId());
                    isDialog=false;
                }
            }, 0);
            // Closing the dialog by any route restores isDialog, so the next row tap opens a fresh
            // dialog.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    isDialog=true;
                }
            });
            dialog.show();
        }else{
            // A non-empty list replaces the dialog's rows; an empty one clears them and shows a
            // "暂无数据" placeholder inflated against the dialog list's parent.
            if (list.size() > 0) {
                dialogSubscribeAdapter.setList(list);
                dialogSubscribeAdapter.notifyDataSetChanged();
            } else {
                View empty = LayoutInflater.from(mContext).inflate(R.layout.okr_establish_item_empty, (ViewGroup) dialogRecyclerView.getParent(), false);
                TextView tv_content = empty.findViewById(R.id.tv_content);
                tv_content.setText("暂无数据");
                dialogSubscribeAdapter.setList(list);
                dialogSubscribeAdapter.setEmptyView(empty);
            }
        }
    }
}
