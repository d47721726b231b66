/*
 * Shows one year's list of objectives and reloads it from the presenter, which answers through
 * getObjectivesMianListSuccess. Each reply is kept in beanData, copied into mList (the list the
 * adapter was built on), and sets the pending-alignment label. The year comes from a popup listing
 * the current year and the five after it; picking one stores it in currentDateY and reloads. The
 * list is also reloaded on view creation, resume, unhide, pull-to-refresh and an OK result, and
 * the fab reads beanData to choose the creation mode. The refresh spinner is switched on in
 * processLogic and off on each reply.
 */
package com.obdevik.okr.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.mian.activity.WebActivity;
import com.obdevik.okr.adapter.Adapter_Popup;
import com.obdevik.okr.adapter.OKR_Establish_Adapter;
import com.obdevik.okr.bean.BeanOKREstablish;
import com.obdevik.okr.presenter.Presenter_OKR_Establish_Impl;
import com.obdevik.okr.view.View_OKR_Establish;
import com.obdevik.utils.NetWorkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Fragment_OKR_Establish extends Base_Fragment<View_OKR_Establish, Presenter_OKR_Establish_Impl> implements View_OKR_Establish {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout swipeContent;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_align)
    TextView tvAlign;
    @BindView(R.id.fab)
    TextView fab;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    Unbinder unbinder;
    private List<BeanOKREstablish.ObjectivesBean> mList;
    private OKR_Establish_Adapter adapter;
    private boolean isRefresh = false;
    private int onePosition = 0;
    private String currentDateY;
    private PopupWindow dialogStatus;
    private Dialog dialog;

    private View popupContentView;
    private Adapter_Popup popupAdapter;

    public static final int REQUEST_CODE_SCAN = 1;
    public static final int REQUEST_CODE_PHOTO = 2;

    private BeanOKREstablish beanData;
    public static String ISCOMPANY="isCompany";
    public static String YEAR="year";

    /**
     * 刷新和加载动画。   refreshlayout是否正在刷新
     */
    private void setRefreshLoading(final boolean state) {
        // Posting defers setRefreshing to the view's message queue, so the call runs after the
        // current layout pass rather than immediately.
        swipeContent.post(new Runnable() {
            @Override
            public void run() {
                swipeContent.setRefreshing(state);
            }
        });

    }

    @Override
    protected View loadViewLayout(LayoutInflater mInflater, @Nullable ViewGroup mContainer) {
        return mInflater.inflate(R.layout.fragment_okr_establish, mContainer, false);
    }

    @Override
    protected void processLogic() {
        setRefreshLoading(true);
        // Four-digit year of the device clock; it is the default year for every list request until
        // the popup changes it.
        currentDateY = new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()));
        if (NetWorkUtils.isNetworkConnected(mContext)) {
            getData();
        } else {
            // Without a network the list is not requested here and the spinner stays on. The other
            // lifecycle requests still run.
            MyToast.instance().show("请检查网络！");
        }
        initView();
        initPopuView();
    }

    @OnClick({R.id.tv_year, R.id.tv_align, R.id.fab})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_year:
                // Flag 1 is the only case ShowPopuWindow handles: the year list.
                ShowPopuWindow(1);
                break;
            case R.id.fab:
                // The first list reply says whether this user sets company objectives.
                if (beanData == null) {
                    // Until a reply has arrived, tapping the fab does nothing.
                    break;
                }
                Intent intent = new Intent(mContext, Activity_Object_Created.class);
                // A top-level user creates with ISCOMPANY 1, others with 0; both also pass the
                // selected year.
                if (beanData.getTopLevel()){
                    intent.putExtra(ISCOMPANY,1);
                    intent.putExtra(YEAR,currentDateY);
                    startActivityForResult(intent, -1);
                }else {
                    intent.putExtra(ISCOMPANY,0);
                    intent.putExtra(YEAR,currentDateY);
                    startActivityForResult(intent, -1);
                }
                break;
            case R.id.tv_align:
                startActivity(new Intent(getActivity(), Activity_OKR_List.class).putExtra("title","OKR"));
                break;

        }
    }

    /**
     * The first call builds a popup as wide as the screen, focusable and dismissed by outside
     * touches. Its dismiss listener restores the year label's closed-state icon. Later calls only
     * show it below the title bar; processLogic calls this once, so only the build branch runs
     * from there.
     */
    private void initPopuView() {
        if (dialogStatus == null) {
            popupContentView = LayoutInflater.from(mContext).inflate(R.layout.popup_sort, null);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            dialogStatus = new PopupWindow(popupContentView, dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogStatus.setFocusable(true);
            // Sets a background drawable together with outside-touchable.
            dialogStatus.setBackgroundDrawable(new BitmapDrawable());
            dialogStatus.setOutsideTouchable(true);
            dialogStatus.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvYear.setTextColor(getResources().getColor(R.color.gray_71));
                    Drawable drawable = getResources().getDrawable(R.mipmap.fd_mailboximage);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                            .getMinimumHeight());
                    tvYear.setCompoundDrawables(null, null, drawable, null);
                }
            });
            dialogStatus.update();
        } else {
            dialogStatus.showAsDropDown(rlTitle);
            dialogStatus.update();
        }
    }


    /**
     * Builds the year list and its adapter, shows the popup under the title bar and wires item
     * clicks. The adapter and listener are rebuilt on each show, so each click uses the years list
     * of that show.
     */
    public void ShowPopuWindow(final int flag) {
        String currentYear = new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()));
        RecyclerView sortContent = popupContentView.findViewById(R.id.sort_content);
        final List<String> years = new ArrayList<>();
        if (flag == 1) {
            // Starts one below the current year and increments before adding, so for current year
            // Y the six entries (i from 0 to 5) are Y through Y+5.
            int year = Integer.valueOf(currentYear) - 1;
            for (int i = 0; i <= 5; i++) {
                year++;
                years.add(String.valueOf(year));
            }
            // onePosition, the index chosen last time, is handed to the new adapter.
            popupAdapter = new Adapter_Popup(mContext, years, onePosition);
        }
        sortContent.setLayoutManager(new LinearLayoutManager(mContext));
        sortContent.setAdapter(popupAdapter);

        // The v_outside view inside the popup layout also closes it.
        popupContentView.findViewById(R.id.v_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogStatus.dismiss();
            }
        });
        dialogStatus.showAsDropDown(rlTitle);
        dialogStatus.setContentView(popupContentView);
        tvYear.setTextColor(getResources().getColor(R.color.gray_71));
        // Swaps in the open-state icon while the popup is up; the dismiss listener puts the other
        // icon back.
        Drawable drawable = getResources().getDrawable(R.mipmap.fd_mailboxdata);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                .getMinimumHeight());
        tvYear.setCompoundDrawables(null, null, drawable, null);
        popupAdapter.setListener(new Adapter_Popup.OnClickListener() {
            @Override
            public void onClick(int position) {
                dialogStatus.dismiss();
                if (flag == 1) {
                    // Storing the year makes later reloads (resume, refresh, unhide) and the fab
                    // use the chosen year.
                    currentDateY = years.get(position);
                    tvYear.setText(years.get(position) + "年度");
                    tvYear.setTextColor(getResources().getColor(R.color.gray_71));
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.fd_mailboximage);
                    /// 这一步必须要做,否则不会显示.
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1
                            .getMinimumHeight());
                    tvYear.setCompoundDrawables(null, null, drawable1, null);
                    // Saved so the next popup receives this index.
                    onePosition = position;
                    // The label was just set to the year followed by a suffix, so its first four
                    // characters are that year; for a pick of Y+2 this requests Y+2.
                    presenter.getObjectivesMianList(tvYear.getText().toString().trim().substring(0, 4), "Y");
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the result is OK and carries an Intent.
        if (resultCode == Activity.RESULT_OK) {
            //RESULT_OK = -1 这个值是Android内定的。
            if (data != null) {
                getData();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 100) {
            // Only the first requested permission is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Request code 100 shows a toast whether the permission is granted or refused.
                MyToast.instance().show("权限申请已允许");
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    return;

                }

            } else {
                MyToast.instance().show("权限申请已拒绝");
            }
        }
    }

    private void initView() {
        // mList is the one list object the adapter holds; replies refill it in place rather than
        // replacing it.
        mList = new ArrayList<>();
        adapter = new OKR_Establish_Adapter(mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, the list does not handle nested scroll itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                // Opens the editor with the tapped objective from mList, so the index matches what
                // the adapter shows.
                BeanOKREstablish.ObjectivesBean item = mList.get(i);
                Intent intent = new Intent(getContext(), Activity_Object_Editor.class);
                intent.putExtra(Activity_Object_Editor.OBJECTIVES, item);
                startActivityForResult(intent, -1);
            }
        });
        // A pull marks the load as a refresh, then requests the same year again.
        swipeContent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });


    }

    private void getData() {
        // Requests the list for currentDateY with the fixed "Y" argument; the reply comes back
        // through getObjectivesMianListSuccess.
        presenter.getObjectivesMianList(currentDateY, "Y");
    }


    private void refresh() {
        // isRefresh is cleared on the next reply; both reply branches stop the spinner.
        isRefresh = true;
        getData();
    }


    @Override
    public void showDialog() {
        // Loading and network-error views are delegated to Base_Fragment helpers.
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
    public void getObjectivesMianListSuccess(final BeanOKREstablish bean) {
        // Kept for the fab, which reads getTopLevel from the latest reply.
        beanData=bean;
        // With invites the label shows their count, e.g. 3 invites give a count of 3; with none it
        // is hidden.
        if (bean.getInvites().size()>0){
            tvAlign.setVisibility(View.VISIBLE);
            tvAlign.setText("待我对齐："+bean.getInvites().size()+"条");
        }else tvAlign.setVisibility(View.GONE);
        if (isRefresh) {
            isRefresh = false;
            setRefreshLoading(false);
        } else {
            setRefreshLoading(false);
        }
        if (bean != null) {
            // Clears then adds into the same list, so the adapter and the item-click handler keep
            // pointing at current data.
            mList.clear();
            mList.addAll(bean.getObjectives());
            adapter.setList(mList);

        } else {
            adapter.setEmptyView(getEmptyView());
        }
        // The empty view is set on every reply; the adapter shows it when the list has no items.
        adapter.setEmptyView(getEmptyView());
        // Child clicks on tv_branch are registered, and the listener is replaced on each reply. It
        // captures this reply's bean, so index i is read from the newest objectives.
        adapter.addChildClickViewIds(R.id.tv_branch);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i) {
                switch (view.getId()) {
                    case R.id.tv_branch:
                        BeanOKREstablish.ObjectivesBean item=bean.getObjectives().get(i);
                        // A pid of 0 opens the objective tree at the item's own id; otherwise it
                        // opens at its pid. Either way the current user's id is added and the page
                        // opens in WebActivity.
                        if (item.getPid()==0){
                            WebActivity.actionStart(getContext(),"http://www.okr-portal.example/objectiveTree?obj_id="+item.getId()+"&user_id="+ ObdeVikApplication.getInstance().getUser_2().getId(),"OKR");
                        }else {
                            WebActivity.actionStart(getContext(),"http://www.okr-portal.example/objectiveTree?obj_id="+item.getPid()+"&user_id="+ ObdeVikApplication.getInstance().getUser_2().getId(),"OKR");
                        }

                        break;

                }
            }
        });


    }

    @Override
    public void loginExpire(String msg) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds to the view built by Base_Fragment, and the Unbinder is kept in the
        // unbinder field.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected Presenter_OKR_Establish_Impl initPresenter() {
        return new Presenter_OKR_Establish_Impl();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated and onResume each request the list, so a newly shown fragment requests it
        // at least twice.
        presenter.getObjectivesMianList(currentDateY, "Y");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible again triggers a reload, with the year last chosen.
        if (!hidden) {
            presenter.getObjectivesMianList(currentDateY, "Y");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.getObjectivesMianList(currentDateY, "Y");

    }

    private View getEmptyView(){
        // Inflates a new empty view on each call, using the list's parent for layout params
        // without attaching it.
        return LayoutInflater.from(mContext).inflate(R.layout.okr_establish_item_empty, (ViewGroup)recyclerView.getParent(), false);
    }


}
