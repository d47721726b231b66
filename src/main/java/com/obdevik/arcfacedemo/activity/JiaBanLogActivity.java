/*
 * Shows the overtime records in a RecyclerView. processLogic binds the adapter to mList and asks
 * the presenter from initPresenter for the list. The presenter answers through the View_JiaBanLog
 * callbacks, which refill mList or show the error, and which also toggle the loading dialog.
 */
package com.obdevik.arcfacedemo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.welveto.utils.MyToast;
import com.obdevik.R;
import com.obdevik.arcfacedemo.adapter.JinBanLogAdapter;
import com.obdevik.arcfacedemo.bean.OvertimeListBean;
import com.obdevik.arcfacedemo.presenter.Presenter_JiaBanLog_Impl;
import com.obdevik.arcfacedemo.view.View_JiaBanLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 加班记录
 **/
public class JiaBanLogActivity extends Base_Activity<View_JiaBanLog, Presenter_JiaBanLog_Impl> implements View_JiaBanLog {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.re_no_data)
    RelativeLayout reNoData;
    @BindView(R.id.recycler_vcards)
    RecyclerView recyclerVcards;
    private JinBanLogAdapter adapter;
    /**
     * Shared with the adapter and refilled in place, so the adapter keeps working on the same list
     * object.
     */
    private List<OvertimeListBean> mList;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jia_ban_log);
    }

    /**
     * Assumes processLogic has already created adapter. The rows are redrawn each time the screen
     * returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void processLogic() {
        mList = new ArrayList<>();
        adapter = new JinBanLogAdapter(mList);
        recyclerVcards.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerVcards.setAdapter(adapter);
        presenter.getOvertimeList();
    }


    /**
     * Bound to tv_back through the view binding class, and finishes the screen.
     */
    @Override
    @OnClick(R.id.tv_back)
    public void onClick(View view) {
        finish();
    }

    /**
     * Left empty, so an expired login shows nothing on this screen.
     */
    @Override
    public void loginExpire(String msg) {

    }

    @Override
    public Presenter_JiaBanLog_Impl initPresenter() {
        return new Presenter_JiaBanLog_Impl();
    }

    @Override
    public void getOvertimeListSuccess(List<OvertimeListBean> list) {
        // A null list shows the empty view and keeps the old rows. An empty but non-null list
        // clears the rows and shows the empty view.
        if (list != null) {
            reNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            mList.clear();
            mList.addAll(list);
            // Gives the adapter the same mList it was built with. Because the rows are cleared and
            // copied first, the presenter's list object is not kept.
            adapter.setList(mList);
        }else{
            reNoData.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void getOvertimeListFail(String msg) {
        MyToast.instance().show(msg);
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
}
