/*
 * Shows a list fetched through the presenter for the signed-in user, and a tap on an entry starts
 * creating a new objective from it. processLogic wires the title, the back button and the list,
 * then requests data. The presenter answers through getToAlignSuccess, which replaces the
 * adapter's contents. A successful return from the creation screen sends the same request again,
 * so the list reflects the change.
 */
package com.obdevik.okr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welveto.base.Base_Activity;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.okr.adapter.OKR_List_Adapter;
import com.obdevik.okr.bean.BeanOKREstablish;
import com.obdevik.okr.presenter.Presenter_Activity_OKR_List_Impl;
import com.obdevik.okr.view.View_Activity_OKR_List;

import java.util.ArrayList;
import java.util.List;

/**
 * 待我对齐：the objectives others invited the current user to align with. Tapping one opens the
 * create screen with that objective as the parent.
 */
public class Activity_OKR_List extends Base_Activity<View_Activity_OKR_List, Presenter_Activity_OKR_List_Impl> implements View_Activity_OKR_List {
    private OKR_List_Adapter adapter;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_okr_list);
    }

    @Override
    protected void processLogic() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.tv_back).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty so the list has an adapter before the reply arrives; a tap can only index
        // items that are shown.
        adapter = new OKR_List_Adapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Request code 1 is sent, but onActivityResult does not check it. ISCOMPANY 0 and the
        // tapped item, under "data", go to the creation screen.
        adapter.setOnItemClickListener((a, view, position) -> startActivityForResult(new Intent(mContext, Activity_Object_Created.class)
                .putExtra(Activity_Object_Created.ISCOMPANY, 0)
                .putExtra("data", adapter.getData().get(position)), 1));
        getData();
    }

    private void getData() {
        presenter.getToAlign(ObdeVikApplication.getInstance().getUser_2().getId());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; backing out of the creation screen leaves the list as it was.
        if (resultCode == RESULT_OK) {
            getData();
        }
    }

    @Override
    public Presenter_Activity_OKR_List_Impl initPresenter() {
        return new Presenter_Activity_OKR_List_Impl();
    }

    @Override
    public void getToAlignSuccess(List<BeanOKREstablish.InvitesBean> data) {
        // Replaces the whole list with the reply rather than appending, so repeated loads do not
        // duplicate rows.
        adapter.setList(data);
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

    @Override
    public void loginExpire(String msg) {

    }
}
