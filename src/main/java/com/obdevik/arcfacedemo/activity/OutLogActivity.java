/*
 * Shows the records returned by getOutCardList in a RecyclerView. processLogic creates mList and
 * the adapter, then asks Presenter_WaiQinDaKa_Impl for the list. The presenter answers through the
 * View_WaiQinDaKa callbacks, but only getOutCardListSuccess and the dialog callbacks act here. The
 * back button is wired to the no-argument onClick.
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
import com.obdevik.R;
import com.obdevik.arcfacedemo.adapter.OutLogAdapter;
import com.obdevik.arcfacedemo.bean.OutLogBean;
import com.obdevik.arcfacedemo.presenter.Presenter_WaiQinDaKa_Impl;
import com.obdevik.arcfacedemo.view.View_WaiQinDaKa;

import java.util.ArrayList;
import java.util.List;

public class OutLogActivity extends Base_Activity<View_WaiQinDaKa, Presenter_WaiQinDaKa_Impl> implements View_WaiQinDaKa {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.re_no_data)
    RelativeLayout reNoData;
    @BindView(R.id.recycler_vcards)
    RecyclerView recyclerVcards;
    /**
     * Shared with the adapter and refilled in place by getOutCardListSuccess.
     */
    private List<OutLogBean> mList;
    private OutLogAdapter adapter;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_out_log);
    }

    @Override
    protected void processLogic() {
        mList = new ArrayList<>();
        adapter = new OutLogAdapter(mList);
        recyclerVcards.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerVcards.setAdapter(adapter);
        presenter.getOutCardList();
    }

    /**
     * Required by the interface but does nothing; the back button reaches onClick() below instead.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public Presenter_WaiQinDaKa_Impl initPresenter() {
        return new Presenter_WaiQinDaKa_Impl();
    }

    @Override
    public void loginExpire(String msg) {

    }

    @Override
    public void getOutCardListSuccess(List<OutLogBean> list) {
        // A null list shows the empty view and keeps the previous rows. An empty list clears the
        // rows and shows the empty view.
        if (list != null) {
            reNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            mList.clear();
            mList.addAll(list);
            adapter.setList(mList);
        } else {
            reNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This callback and tijiaoSuccess are left empty, so this screen shows no message for either.
     */
    @Override
    public void getOutCardListFail(String msg) {

    }


    @Override
    public void tijiaoSuccess(String msg) {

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

    /**
     * Called by the view binding's debounced listener on tv_back, and closes the screen.
     */
    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }
}
