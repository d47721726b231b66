/*
 * Shows the cloud folder tree so the user can choose where an entry goes. saveList is a stack of
 * opened folders, and every request uses its top as the current folder: browsing, creating a
 * folder, and the final move. Two presenters serve the screen: the class's own lists and moves,
 * and a second one is attached by hand in processLogic and detached in onDestroy for creating
 * folders. Because the activity implements both view interfaces, the callbacks of both presenters
 * land here.
 */
package com.obdevik.cloud.activity;

import android.app.Dialog;
import android.content.Context;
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
import com.obdevik.cloud.adapter.Move_File_Adapter;
import com.obdevik.cloud.bean.Cloud_MyCenter_Bean;
import com.obdevik.cloud.presenter.Prensent_Folder_File_Impl;
import com.obdevik.cloud.presenter.Prensenter_Move_File_Impl;
import com.obdevik.cloud.view.View_Floder_File;
import com.obdevik.cloud.view.View_Move_File;
import com.obdevik.utils.dialog.adapter.MyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the entry "click_id" into the folder on screen. Folders open in place; "新建文件夹" creates
 * a folder here through the folder-file presenter. The result goes back to the caller's request.
 */
public class Activity_Move_File extends Base_Activity<View_Move_File, Prensenter_Move_File_Impl> implements View_Move_File, View_Floder_File {
    /**
     * Extra keys: CLICK_ID carries the id of the entry being moved, and NAME carries its display
     * name for the move button.
     */
    private static String CLICK_ID = "click_id";
    private static String NAME = "name";

    public static void showActivity(Context context, String folderId, String name) {
        Intent intent = new Intent(context, Activity_Move_File.class);
        intent.putExtra(CLICK_ID, folderId);
        intent.putExtra(NAME, name);
        context.startActivity(intent);
    }

    /**
     * Created here rather than by initPresenter, so this class must attach and detach it itself.
     */
    private Prensent_Folder_File_Impl prensent_folder_file = new Prensent_Folder_File_Impl();
    private Move_File_Adapter move_file_adapter;
    private TextView tvTetle;
    /**
     * The new-folder dialog, kept so createFolderSuccess can dismiss it.
     */
    private Dialog dialog;
    /**
     * Stack of opened folders, the root "0" / 云盘 at the bottom.
     */
    private List<Cloud_MyCenter_Bean.DataBean.ListBean> saveList = new ArrayList<>();

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_move_file);
    }

    @Override
    public Prensenter_Move_File_Impl initPresenter() {
        return new Prensenter_Move_File_Impl();
    }

    @Override
    protected void processLogic() {
        // Attached before any click can reach createFolder.
        prensent_folder_file.attachView(this);
        tvTetle = findViewById(R.id.tv_tetle);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_new_folder).setOnClickListener(this);
        TextView tvMove = findViewById(R.id.tv_move);
        tvMove.setText("移动 " + getIntent().getStringExtra(NAME) + " 到此");
        tvMove.setOnClickListener(this);
        // Builds the root entry locally with id "0" and name 云盘 as the base of the stack.
        Cloud_MyCenter_Bean.DataBean.ListBean root = new Cloud_MyCenter_Bean.DataBean.ListBean();
        root.setName("云盘");
        root.setId("0");
        saveList.add(root);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        move_file_adapter = new Move_File_Adapter();
        recyclerView.setAdapter(move_file_adapter);
        move_file_adapter.setOnItemClickListener((adapter, view, position) -> {
            Cloud_MyCenter_Bean.DataBean.ListBean listBean = move_file_adapter.getData().get(position);
            // Only folders respond to taps; files are listed but cannot be opened or chosen.
            if (listBean.getType().equals("folder")) {
                saveList.add(listBean);
                initData();
            }
        });
        initData();
    }

    /**
     * Id of the folder on screen, the top of saveList; the stack is never empty, since back stops
     * at the root.
     */
    private String currentId() {
        return saveList.get(saveList.size() - 1).getId();
    }

    private void initData() {
        tvTetle.setText(saveList.get(saveList.size() - 1).getName());
        // The reply replaces the adapter's list in folderTreeSuccess.
        presenter.folderTree(ObdeVikApplication.getInstance().getUser_2().getId(), "", 1, currentId(),
                ObdeVikApplication.getInstance().getUser_2().getName(), String.valueOf(100));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_new_folder:
                dialog = MyDialog.new_folder(this, new MyDialog.New_Folder_Listener() {
                    @Override
                    public void itemClick(String text) {
                        // Creates the new folder inside the one on screen; the reply comes back to
                        // createFolderSuccess.
                        prensent_folder_file.createFolder(text, ObdeVikApplication.getInstance().getUser_2().getId(), "private", currentId(), "");
                    }
                });
                dialog.show();
                break;
            case R.id.tv_move:
                // Sends the user id, the destination folder and the moved entry's id; the screen
                // closes only in removeFileSuccess.
                presenter.removeFile(ObdeVikApplication.getInstance().getUser_2().getId(), currentId(), getIntent().getStringExtra(CLICK_ID));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back pops one folder while above the root and reloads; at the root it closes the screen.
        if (saveList.size() > 1) {
            saveList.remove(saveList.size() - 1);
            initData();
        } else {
            finish();
        }
    }

    @Override
    public void folderTreeSuccess(Cloud_MyCenter_Bean.DataBean dataBean) {
        move_file_adapter.setList(dataBean.getList());
    }

    @Override
    public void createFolderSuccess(String msg) {
        MyToast.instance().show("创建成功");
        // dialog is always set here, since only that dialog's callback can call createFolder.
        dialog.dismiss();
        // Reloads the current folder so the new folder shows up.
        initData();
    }

    @Override
    public void removeFileSuccess(String msg) {
        MyToast.instance().show("移动成功");
        // RESULT_OK tells a caller that started this screen for a result that the move went
        // through.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaches the second presenter before the base class tears down its own.
        prensent_folder_file.detachView();
        super.onDestroy();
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
