/*
 * Lists recently used cloud files and opens one in TbsReaderActivity on tap. The list loads once
 * when the view is set up and again each time the tab becomes visible; every reply replaces the
 * adapter's contents wholesale through folderTreeSuccess.
 */
package com.obdevik.cloud.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welveto.base.Base_Fragment;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.cloud.adapter.Cloud_Recently_Adapter;
import com.obdevik.cloud.bean.Cloud_Recently_Bean;
import com.obdevik.cloud.presenter.Prensenter_Cloud_Recently_Impl;
import com.obdevik.cloud.tbs.ui.TbsReaderActivity;
import com.obdevik.cloud.view.View_Cloud_Recently;

import java.util.ArrayList;
import java.util.List;

/**
 * First cloud tab: the files used lately. A tap opens the file's preview.
 */
public class Fragment_Cloud_Recently extends Base_Fragment<View_Cloud_Recently, Prensenter_Cloud_Recently_Impl> implements View_Cloud_Recently {
    private Cloud_Recently_Adapter cloud_recently_adapter;

    @Override
    protected Prensenter_Cloud_Recently_Impl initPresenter() {
        return new Prensenter_Cloud_Recently_Impl();
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_cloud_recently, container, false);
    }

    @Override
    protected void processLogic() {
        RecyclerView recyclerView = getView().findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created here, and setUserVisibleHint checks it for null to learn whether
        // the view is set up yet.
        cloud_recently_adapter = new Cloud_Recently_Adapter(new ArrayList<>());
        recyclerView.setAdapter(cloud_recently_adapter);
        cloud_recently_adapter.setOnItemClickListener((adapter, view, position) -> {
            Cloud_Recently_Bean.DataBean dataBean = cloud_recently_adapter.getData().get(position);
            // Passes the file's URL and name; the preview screen loads the URL itself.
            TbsReaderActivity.showActivity(getContext(), dataBean.getFile_url(), dataBean.getName());
        });
        initData();
    }

    private void initData() {
        // Only the user id is sent; the response lands in folderTreeSuccess.
        presenter.getLatelyFileList(ObdeVikApplication.getInstance().getUser_2().getId());
    }

    /**
     * Activity_Cloud_Home calls this when the tab is shown again: the list is reloaded.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before processLogic, while the adapter is still null; the load is
        // skipped then because processLogic loads anyway.
        if (isVisibleToUser && cloud_recently_adapter != null) {
            initData();
        }
    }

    @Override
    public void folderTreeSuccess(List<Cloud_Recently_Bean.DataBean> dataBean) {
        cloud_recently_adapter.setList(dataBean);
    }

    /**
     * Rename and delete belong to the view interface, but this tab offers neither, so these
     * callbacks do nothing.
     */
    @Override
    public void renameSuccess(String msg) {

    }

    @Override
    public void deleteFileSuccess(String msg) {

    }

    @Override
    public void onClick(View v) {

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
    public void loginExpire(String s) {

    }
}
