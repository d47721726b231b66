/*
 * Lets the user browse the cloud drive and pick one file to hand back to the caller. Two parallel
 * lists form a navigation stack of folder ids and titles, seeded with the root; initData always
 * loads the top of that stack, opening a folder pushes onto it and back pops from it. Choosing a
 * file starts a download inside an Rx Observable that wraps DownloadUtil's callbacks, moves work
 * to the io threads through RxUtils, and finishes with RESULT_OK once the file is on disk.
 */
package com.obdevik.cloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welveto.base.Base_Activity;
import com.welveto.utils.MyToast;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.cloud.adapter.Cloud_SendList_Adapter;
import com.obdevik.cloud.bean.Cloud_Send_List_Bean;
import com.obdevik.cloud.presenter.Prensent_Activity_CloudSend_List_Impl;
import com.obdevik.cloud.tbs.FileVo;
import com.obdevik.cloud.tbs.utils.DownloadUtil;
import com.obdevik.cloud.tbs.utils.FileUtil;
import com.obdevik.cloud.tbs.utils.RxUtils;
import com.obdevik.cloud.view.View_Cloud_Send_List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a cloud file for a chat (deep link scheme://mainHost/main_Activity_CloudSend_List).
 * Folders open in place; a file is downloaded to the cache and its local path goes back as
 * EXTRA_DATA_PATH.
 */
public class Activity_CloudSend_List extends Base_Activity<View_Cloud_Send_List, Prensent_Activity_CloudSend_List_Impl> implements View_Cloud_Send_List {
    private Cloud_SendList_Adapter cloud_sendList_adapter;
    private TextView tvTetle;
    /**
     * Folder ids from the root down to the folder on screen; kept the same length as
     * file_name_list, and never popped below the root entry.
     */
    private List<String> file_id_list = new ArrayList<>();
    /**
     * Titles matching file_id_list index by index.
     */
    private List<String> file_name_list = new ArrayList<>();

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cloudsend_list);
    }

    @Override
    public Prensent_Activity_CloudSend_List_Impl initPresenter() {
        return new Prensent_Activity_CloudSend_List_Impl();
    }

    @Override
    protected void processLogic() {
        // Seeds both stacks with the root, id "0" and title 云盘, so initData finds a top entry on
        // its first call.
        file_id_list.add("0");
        file_name_list.add("云盘");
        tvTetle = findViewById(R.id.tv_tetle);
        findViewById(R.id.tv_back).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cloud_sendList_adapter = new Cloud_SendList_Adapter();
        recyclerView.setAdapter(cloud_sendList_adapter);
        cloud_sendList_adapter.setOnItemClickListener((adapter, view, position) -> {
            Cloud_Send_List_Bean.DataBean.ListBean listBean = cloud_sendList_adapter.getData().get(position);
            // Entries whose type is "folder" open in place; every other type is treated as a file
            // to send.
            if (listBean.getType().equals("folder")) {
                // Pushes id and name together so the two lists stay aligned.
                file_id_list.add(listBean.getId());
                file_name_list.add(listBean.getName());
                initData();
            } else {
                sendFile(listBean);
            }
        });
        initData();
    }

    private void initData() {
        // The title and the request both read the last stack entry, so they always describe the
        // same folder.
        tvTetle.setText(file_name_list.get(file_name_list.size() - 1));
        // The folder id is the top of file_id_list; the reply replaces the adapter's whole list in
        // folderTreeSuccess.
        presenter.folderTree(ObdeVikApplication.getInstance().getUser_2().getId(), "", 1, file_id_list.get(file_id_list.size() - 1),
                ObdeVikApplication.getInstance().getUser_2().getName(), String.valueOf(100));
    }

    private void sendFile(Cloud_Send_List_Bean.DataBean.ListBean listBean) {
        // The loading dialog stays up until the download ends; both subscriber branches dismiss
        // it.
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<FileVo>() {
            @Override
            public void subscribe(ObservableEmitter<FileVo> emitter) {
                // DownloadUtil calls back on OkHttp's threads, so the emitter is driven from
                // there; the file is saved in the cache directory under the entry's own name, so a
                // later file with the same name replaces it.
                new DownloadUtil().download(listBean.getFile_url(), FileUtil.getCachePath(mContext), listBean.getName(), new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        FileVo fileVo = new FileVo();
                        fileVo.setFile(file);
                        emitter.onNext(fileVo);
                        emitter.onComplete();
                    }

                    @Override
                    public void onDownloading(int progress) {
                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        emitter.onError(e);
                    }
                });
            }
        }).compose(RxUtils.schedulersTransformer()).subscribe(fileVo -> {
            // Runs on the main thread because of RxUtils' observeOn, so touching the dialog and
            // finishing here is allowed.
            dismissLoadingDialog();
            Intent intent = new Intent();
            // The caller reads the absolute local path from EXTRA_DATA_PATH.
            intent.putExtra("EXTRA_DATA_PATH", fileVo.getFile().getAbsolutePath());
            setResult(RESULT_OK, intent);
            finish();
        }, throwable -> {
            dismissLoadingDialog();
            // On failure the screen stays open so another file can be chosen.
            MyToast.instance().show("下载失败");
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Back pops one folder while above the root and reloads; at the root it closes the screen
        // with no result set.
        if (file_id_list.size() > 1) {
            file_id_list.remove(file_id_list.size() - 1);
            file_name_list.remove(file_name_list.size() - 1);
            initData();
        } else {
            finish();
        }
    }

    @Override
    public void folderTreeSuccess(Cloud_Send_List_Bean.DataBean dataBean) {
        cloud_sendList_adapter.setList(dataBean.getList());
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
