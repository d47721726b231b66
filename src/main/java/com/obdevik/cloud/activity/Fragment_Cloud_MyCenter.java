/*
 * Shows the current user's private cloud-drive folder, lets them move through subfolders, and lets
 * them upload, create, rename, delete, move and share entries. saveList is a stack of opened
 * folders whose bottom entry is the root ("云盘", id "0") and whose top entry is the folder on
 * screen. Every listing goes through presenter.folderTree with that folder's id, and
 * folderTreeSuccess fills the adapter and stores the server path prefix. Uploads send the picked
 * file or image to OSS first, then register it through presenter.uploadFile under the same key.
 * Each success callback from the presenter refreshes the listing on screen.
 */
package com.obdevik.cloud.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welveto.base.Base_Fragment;
import com.welveto.utils.MyToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.cloud.adapter.Cloud_MyCenter_Adapter;
import com.obdevik.cloud.bean.Cloud_MyCenter_Bean;
import com.obdevik.cloud.presenter.Prensent_Cloud_MyCenter_Impl;
import com.obdevik.cloud.tbs.FileVo;
import com.obdevik.cloud.tbs.ui.TbsReaderActivity;
import com.obdevik.cloud.tbs.utils.DownloadUtil;
import com.obdevik.cloud.tbs.utils.FileUtil;
import com.obdevik.cloud.tbs.utils.RxUtils;
import com.obdevik.cloud.view.View_Cloud_MyCenter;
import com.obdevik.mian.activity.Activity_Staff_List;
import com.obdevik.utils.FileUtils;
import com.obdevik.utils.dialog.adapter.MyDialog;
import com.luck.picture.lib.tools.ToastUtils;
import com.netease.nim.demo.file.browser.FileBrowserActivity;
import com.netease.nim.demo.main.activity.TeamListActivity;
import com.netease.nim.uikit.business.session.helper.SendImageHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.media.imagepicker.ImagePickerLauncher;
import com.netease.nim.uikit.common.media.imagepicker.option.DefaultImagePickerOption;
import com.netease.nim.uikit.common.media.imagepicker.option.ImagePickerOption;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.yunxin.kit.alog.ALog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Works as both the view and the owner of its presenter: it starts requests on the presenter and
 * receives the results through the View_Cloud_MyCenter callbacks below.
 */
public class Fragment_Cloud_MyCenter extends Base_Fragment<View_Cloud_MyCenter, Prensent_Cloud_MyCenter_Impl> implements View_Cloud_MyCenter {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_tetle)
    TextView tvTetle;
    private Cloud_MyCenter_Adapter cloud_myCenter_adapter;
    /**
     * Backing list for the adapter, cleared and refilled on every listing result so the adapter
     * always receives the same list instance.
     */
    private List<Cloud_MyCenter_Bean.DataBean.ListBean> list = new ArrayList<>();
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * One field holds whichever dialog is open. Nested handlers dismiss it and then assign the
     * next dialog, so the success callbacks dismiss the last dialog assigned here, such as the
     * new-folder, delete-confirm or rename dialog.
     */
    private Dialog dialog;
    /**
     * Path prefix from the last folder listing; it is prepended to the generated file name to form
     * the OSS object key and the stored file path. It keeps its old value when a listing returns
     * no data.
     */
    private String file_path_server = "";
    /**
     * Folder stack. Index 0 is the root entry added in processLogic and the last element is the
     * folder shown, so size() > 1 means the user is inside a subfolder.
     */
    List<Cloud_MyCenter_Bean.DataBean.ListBean> saveList = new ArrayList<>();
    /**
     * Intent extra keys read by Activity_Move_File: the id and the name of the entry to move.
     */
    private static String CLICK_ID = "click_id";
    private static String NAME = "name";
    /**
     * Request code for the move screen; its return triggers a reload in onActivityResult.
     */
    private static int FRAGMENT_MYCENTER = 0x2712;

    @Override
    protected Prensent_Cloud_MyCenter_Impl initPresenter() {
        return new Prensent_Cloud_MyCenter_Impl();
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_cloud_mycenter, container, false);
    }

    /**
     * Back walks up one folder or leaves, add opens the upload and new-folder menu, and search
     * opens the search screen.
     */
    @OnClick({R.id.iv_search, R.id.tv_add, R.id.tv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                backActivity();
                break;
            case R.id.tv_add:
                showPopupWinoow();
                break;
            case R.id.iv_search:
                Activity_Cloud_Search.showActivity(getContext());
                break;
        }
    }

    /**
     * Shows the add menu with three actions: pick an image (request code 4), browse for a file
     * (request code 3), or create a folder. Each action dismisses the menu before it continues.
     */
    private void showPopupWinoow() {
        dialog = MyDialog.cloud_mycenter_dialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showSelector();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, FileBrowserActivity.class);
                startActivityForResult(intent, 3);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Reuses the dialog field for the name prompt so that createFolderSuccess later
                // dismisses this prompt.
                dialog = MyDialog.new_folder(getActivity(), new MyDialog.New_Folder_Listener() {
                    @Override
                    public void itemClick(String text) {
                        // The new folder goes into the folder on screen: the top of saveList, or
                        // "0" when only the root is on the stack.
                        String id = "0";
                        if (saveList.size() > 1) {
                            id = saveList.get(saveList.size() - 1).getId();
                        }
                        presenter.createFolder(text, ObdeVikApplication.getInstance().getUser_2().getId(), "private", id, "");
                    }
                });
                dialog.show();
            }
        });
        dialog.show();
    }

    /**
     * Returns the text after the last dot, so "report.final.pdf" gives "pdf". A name with no dot
     * returns the whole trimmed name, and that is then sent as the extension.
     */
    public static String getFormatext(String fileName) {
        String[] strings = fileName.trim().split("\\.");
        return strings[strings.length - 1];
    }
    /**
     * Joins every dot-separated part except the last with its dots, so "v1.2.doc" gives "v1.2".
     * A name with no dot gives an empty string.
     */
    public static String getFormatName(String fileName){
        StringBuffer stringBuffer = new StringBuffer();
        String[] strings = fileName.trim().split("\\.");
        for (int i=0;i<strings.length-1;i++){
            stringBuffer.append(i > 0 ? "." : "").append(strings[i]);
        }
        return stringBuffer.toString();
    }


    /**
     * resultCode is not checked. A file pick or an image pick is handled whenever data is
     * non-null, and returning from the move screen always reloads the current folder.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //选择文件
        if (requestCode == 3 && data != null) {
            OnLoadingUP(data);
        }
        //选择图片
        if (requestCode == 4 && data != null) {
            onPickImageActivityResult(requestCode, data);
        }
        //移动文件夹
        if ((requestCode == FRAGMENT_MYCENTER || requestCode==-1)) {
            initData();
        }

    }

    /**
     * Uploads the file chosen in FileBrowserActivity. The name is first made unique against the
     * files listed on screen, and that name is used both in the OSS key and in the record sent to
     * the server.
     */
    private void OnLoadingUP(Intent data) {
        // Stays open until uploadFileFlagSuccess or the error branch below closes it.
        showLoadingDialog();
        String file_path = data.getStringExtra("EXTRA_DATA_PATH");
        File file = new File(file_path);
        String file_name = FileNameUp(file);
        String file_url = file.getPath();
        String name = file.getName();
        String ext = getFormatext(name);
        // Size in bytes, sent to the server as a decimal string.
        long length = file.length();
        // Wraps the callback-based OSS upload in an Observable. asyncPutObject returns at once, so
        // the stream ends only when OSS calls back with success or failure.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                // Bucket "box-develop", object key = server path prefix + unique name, read from
                // the local file path.
                PutObjectRequest put = new PutObjectRequest("box-develop", file_path_server+file_name, file_url);
                // 异步上传时可以设置进度回调
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        ALog.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });
                ObdeVikApplication.getInstance().mOssInstanse.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        ALog.d("PutObject", "UploadSuccess");
                        ALog.d("ETag", result.getETag());
                        ALog.d("RequestId", result.getRequestId());
                        // Only a successful upload emits, so presenter.uploadFile registers the
                        // file only after OSS has accepted the object. A failure is logged and
                        // ends the stream with an error, which closes the dialog with a toast.
                        e.onNext(request);
                        e.onComplete();
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常，如网络异常等
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            ALog.e("ErrorCode", serviceException.getErrorCode());
                            ALog.e("RequestId", serviceException.getRequestId());
                            ALog.e("HostId", serviceException.getHostId());
                            ALog.e("RawMessage", serviceException.getRawMessage());
                        }
                        // Passes whichever exception is present to the error handler, preferring
                        // the client exception.
                        e.onError(clientExcepion != null ? clientExcepion : serviceException);
                    }
                });
            }
        }).compose(RxUtils.schedulersTransformer())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Computes the parent id when the upload finishes, so it uses the folder
                        // on screen at that moment.
                        String id = "0";
                        if (saveList.size() > 1) {
                            id = saveList.get(saveList.size() - 1).getId();
                        }
                        // The key passed here is built exactly as in the PutObjectRequest above,
                        // so the record points at the uploaded object.
                        presenter.uploadFile(ObdeVikApplication.getInstance().getUser_2().getId(), id,
                                "private", length+"", ext, file_name,
                                file_name, "oss", file_path_server+file_name);
                    }
                }, throwable -> {
                    dismissLoadingDialog();
                    MyToast.instance().show("上传失败");
                });

    }

    /**
     * Registers for EventBus events (unregistered in onDestroy), asks for the root listing, seeds
     * the folder stack with the root entry and wires up the list.
     */
    @Override
    protected void processLogic() {
        EventBus.getDefault().register(this);
        // Runs while saveList is still empty, so it requests id "0", which is the id of the root
        // entry added just after.
        initData();
        saveList.clear();
        Cloud_MyCenter_Bean.DataBean.ListBean listBean = new Cloud_MyCenter_Bean.DataBean.ListBean();
        listBean.setName("云盘");
        listBean.setId("0");
        saveList.add(listBean);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        cloud_myCenter_adapter = new Cloud_MyCenter_Adapter();
        recyclerView.setAdapter(cloud_myCenter_adapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // Only these three child views raise item clicks: the icon and the name open the entry,
        // and iv_move opens the action menu.
        cloud_myCenter_adapter.addChildClickViewIds(R.id.iv_move);
        cloud_myCenter_adapter.addChildClickViewIds(R.id.iv_icon);
        cloud_myCenter_adapter.addChildClickViewIds(R.id.tv_name);
        cloud_myCenter_adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<Cloud_MyCenter_Bean.DataBean.ListBean> data = cloud_myCenter_adapter.getData();
                // data is the adapter's current list and position indexes into it. The rename
                // check below also searches this list.
                Cloud_MyCenter_Bean.DataBean.ListBean listBean = data.get(position);
                switch (view.getId()) {
                    case R.id.iv_icon:
                    case R.id.tv_name:
                        // A folder is pushed onto saveList and shown as the title right away,
                        // before its listing arrives; backActivity pops it again.
                        if (listBean.getType().equals("folder")) {
                            presenter.folderTree(ObdeVikApplication.getInstance().getUser_2().getId(),
                                    "", 1, String.valueOf(listBean.getId()), ObdeVikApplication.getInstance().getUser_2().getName(),
                                    String.valueOf(100));
                            saveList.add(listBean);
                            tvTetle.setText(listBean.getName());
                        } else {
                            // Any type other than "folder" opens the remote file URL in the
                            // document viewer.
                            TbsReaderActivity.showActivity(getContext(), listBean.getFile_url(), listBean.getName());
                        }
                        break;
                    case R.id.iv_move:
                        // Action menu for one entry. The five listeners, in order, are delete,
                        // rename, move, share to a person and share to a group; each dismisses the
                        // menu first.
                        dialog = MyDialog.folder_item_dialog(getActivity(), listBean.getType(),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // Deletion asks for confirmation; deleteFileSuccess
                                        // dismisses this confirm dialog and reloads.
                                        dialog = MyDialog.dialog_twice(getActivity(), "确认删除文件吗？",
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                        presenter.deleteFile(ObdeVikApplication.getInstance().getUser_2().getId(),
                                                                String.valueOf(listBean.getId()));

                                                    }
                                                });
                                        dialog.show();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        String parent_folder_id = listBean.getParent_id();
                                        String folder_id = listBean.getId();
                                        // The rename box is pre-filled without the extension, e.g.
                                        // "v1.2.doc" shows "v1.2".
                                        String name=getFormatName(listBean.getName());
                                        dialog = MyDialog.rename_dialog(name,getActivity(), new MyDialog.Rename_Listener() {
                                            @Override
                                            public void itemClick(String text) {
                                                // When FileUtils.FileNameFind reports the new name
                                                // in the current listing, only a toast is shown and
                                                // no rename request is sent.
                                                if (FileUtils.FileNameFind(data, text)) {
                                                    Toast.makeText(getContext(), "当前目录下已经存在同名文件不可重复,请换一个文件名吧", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    // Sends the entry's own id together with its parent
                                                    // id, both captured before the dialog opened.
                                                    presenter.rename(text, ObdeVikApplication.getInstance().getUser_2().getId(), parent_folder_id, folder_id);
                                                }

                                            }
                                        });
                                        dialog.show();

                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        String folder_id = listBean.getId();
                                        String name=listBean.getName();
                                        // Opens the move screen for this entry; its return with
                                        // FRAGMENT_MYCENTER reloads this folder in
                                        // onActivityResult.
                                        Intent intent = new Intent(mContext, Activity_Move_File.class);
                                        intent.putExtra(CLICK_ID, folder_id);
                                        intent.putExtra(NAME,name);
                                        startActivityForResult(intent,FRAGMENT_MYCENTER);

                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        sendPerson(listBean, "person");
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        sendPerson(listBean, "flock");

                                    }
                                });

                        dialog.show();
                        break;
                }

            }
        });
    }

    /**
     * Downloads the file into the cache directory first and passes the local path on. "person"
     * opens the staff list, and any other type opens the team list. Emits on download success;
     * a failed download ends in an error that closes the dialog with a toast.
     */
    private void sendPerson(Cloud_MyCenter_Bean.DataBean.ListBean bean, String share_type) {
        // Closed by dismissDialog on success or failure below.
        showLoadingDialog();
        Observable
                .create(new ObservableOnSubscribe<FileVo>() {
                    @Override
                    public void subscribe(ObservableEmitter<FileVo> e) throws Exception {

                        // Carries the downloaded File from the download callback to the
                        // subscriber.
                        FileVo vo = new FileVo();
                        // The file is saved into the app cache directory under the entry's name.
                        String fileSavePath = FileUtil.getCachePath(getContext());
                        new DownloadUtil().download(bean.getFile_url(), fileSavePath, bean.getName(), new DownloadUtil.OnDownloadListener() {

                            @Override
                            public void onDownloadSuccess(File file) {
                                vo.setFile(file);
                                e.onNext(vo);
                                e.onComplete();

                            }

                            @Override
                            public void onDownloading(int progress) {
                                ALog.d("当前下载的进度", "" + progress);
                            }

                            @Override
                            public void onDownloadFailed(Exception exception) {
                                // A failed download ends the stream with its exception, which
                                // leads to the toast in the error handler below.
                                e.onError(exception);
                            }
                        });


                    }
                })
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Consumer<FileVo>() {
                    @Override
                    public void accept(FileVo fileVo) {
                        // Any share_type other than "person" takes the group path; this file only
                        // passes "person" or "flock".
                        if (share_type.equals("person")) {
                            Activity_Staff_List.showActivity(getContext(), "", fileVo.getFile().getAbsolutePath());
                        } else {
                            TeamListActivity.start_share(getContext(), fileVo.getFile().getPath(), 131074);
                        }
                        // The loading dialog shown at the start of sendPerson is closed here and
                        // on a failed download.
                        dismissDialog();
                    }
                }, throwable -> {
                    dismissDialog();
                    MyToast.instance().show("下载失败");
                });


    }


    /**
     * Reloads the folder on top of saveList, or root id "0" while the stack holds one entry or
     * none. Used by pull-to-refresh, by every success callback and on return from the move screen.
     */
    private void initData() {
        String id = "0";
        if (saveList.size() > 1) {
            id = saveList.get(saveList.size() - 1).getId();
        }
        presenter.folderTree(ObdeVikApplication.getInstance().getUser_2().getId(), "", 1,
                id, ObdeVikApplication.getInstance().getUser_2().getName(), String.valueOf(100));
    }

    @Override
    public void loginExpire(String s) {

    }

    /**
     * showDialog, dismissDialog and showNetWorkError pass the presenter's requests through to the
     * loading dialog and network message of Base_Fragment.
     */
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
     * Handles every listing, whether it came from initData, opening a folder or backActivity.
     */
    @Override
    public void folderTreeSuccess(Cloud_MyCenter_Bean.DataBean datas) {
        if (datas != null) {
            file_path_server = datas.getFile_path();
        }
        // Stops the pull-to-refresh spinner, including the one turned on by the success callbacks
        // below.
        swipeRefresh.setRefreshing(false);
        // An empty list (or no data) clears the adapter and shows the empty-folder view, so stale
        // entries from the previous folder never stay visible.
        if (datas != null && datas.getList().size() != 0) {
            list.clear();
            list.addAll(datas.getList());
            cloud_myCenter_adapter.setList(list);
        } else {
            list.clear();
            cloud_myCenter_adapter.setList(list);
            cloud_myCenter_adapter.setEmptyView(getEmptyView());
        }
    }

    /**
     * Inflated against the RecyclerView's parent for layout params but not attached; the adapter
     * shows it when its list is empty.
     */
    private View getEmptyView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.okr_establish_item_empty, (ViewGroup) recyclerView.getParent(), false);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText("文件夹是空的");
        return view;
    }

    /**
     * Closes the new-folder name dialog, shows the refresh spinner and reloads the folder on
     * screen; folderTreeSuccess turns the spinner off.
     */
    @Override
    public void createFolderSuccess(String msg) {
        ToastUtils.s(getContext(), "创建成功");
        dialog.dismiss();
        swipeRefresh.setRefreshing(true);
        initData();
    }

    /**
     * Closes the delete confirmation and reloads the current folder the same way.
     */
    @Override
    public void deleteFileSuccess(String msg) {
        ToastUtils.s(getContext(), "删除成功");
        dialog.dismiss();
        swipeRefresh.setRefreshing(true);
        initData();
    }

    /**
     * Closes the rename dialog and reloads the current folder the same way.
     */
    @Override
    public void renameSuccess(String msg) {
        ToastUtils.s(getContext(), "修改成功");
        dialog.dismiss();
        swipeRefresh.setRefreshing(true);
        initData();
    }

    /**
     * Ends an upload from either path: it closes the loading dialog opened before the OSS upload
     * and reloads so the new file appears.
     */
    @Override
    public void uploadFileFlagSuccess(String msg) {
        dismissLoadingDialog();
        ToastUtils.s(getContext(), "上传成功");
        swipeRefresh.setRefreshing(true);
        initData();
    }

    /**
     * Unregisters from EventBus to match the registration in processLogic.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any FileAttachment posted on the default EventBus shows its local path as a toast.
     */
    @Subscribe
    public void onEvent(FileAttachment attachment) {
        ToastHelper.showToast(mContext, attachment.getPath());
    }


    /**
     * Opens the image picker with camera allowed and at most one image; the result comes back to
     * onActivityResult as request code 4.
     */
    private void showSelector() {
        ImagePickerOption option = DefaultImagePickerOption.getInstance()
                .setShowCamera(true)
                .setPickType(ImagePickerOption.PickType.Image)
                .setMultiMode(true)// 是否多选
                .setSelectMax(1);// 设置多选时可选数量
        ImagePickerLauncher.selectImage(getActivity(), 4, option);
    }

    private void onPickImageActivityResult(int requestCode, Intent data) {
        if (data == null) {
            ToastHelper.showToastLong(getActivity(), R.string.picker_image_error);
            return;
        }

        sendImageAfterSelfImagePicker(data);
    }

    /**
     * Image uploads follow the same OSS-then-register flow as OnLoadingUP. The loading dialog is
     * shown once before the helper calls back with the picked file.
     */
    private void sendImageAfterSelfImagePicker(Intent data) {
        showLoadingDialog();
        SendImageHelper.sendImageAfterSelfImagePicker(getActivity(), data, new SendImageHelper.Callback() {
            @Override
            public void sendImage(File file, boolean isOrig) {


                // Uses the same duplicate-name rule as file uploads, against the files listed on
                // screen.
                String file_name = FileNameUp(file);
                String file_url = file.getAbsolutePath();
                String name = file.getName();
                String ext = getFormatext(name);
                long length = file.length();
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) throws Exception {
                        // Same bucket and key scheme as OnLoadingUP: server path prefix + unique
                        // name.
                        PutObjectRequest put = new PutObjectRequest("box-develop", file_path_server + file_name, file_url);
                        // 异步上传时可以设置进度回调
                        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                ALog.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                            }
                        });
                        ObdeVikApplication.getInstance().mOssInstanse.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                ALog.d("PutObject", "UploadSuccess");
                                ALog.d("ETag", result.getETag());
                                ALog.d("RequestId", result.getRequestId());
                                e.onNext(request);
                                e.onComplete();
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                // 请求异常
                                if (clientExcepion != null) {
                                    // 本地异常，如网络异常等
                                    clientExcepion.printStackTrace();
                                }
                                if (serviceException != null) {
                                    // 服务异常
                                    ALog.e("ErrorCode", serviceException.getErrorCode());
                                    ALog.e("RequestId", serviceException.getRequestId());
                                    ALog.e("HostId", serviceException.getHostId());
                                    ALog.e("RawMessage", serviceException.getRawMessage());
                                }
                                // Passes the client exception when present, otherwise the service
                                // exception, to the error handler.
                                e.onError(clientExcepion != null ? clientExcepion : serviceException);
                            }
                        });
                    }
                }).compose(RxUtils.schedulersTransformer())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // Parent is the folder on screen when the upload finishes, or "0"
                                // at root.
                                String id = "0";
                                if (saveList.size() > 1) {
                                    id = saveList.get(saveList.size() - 1).getId();
                                }
                                presenter.uploadFile(ObdeVikApplication.getInstance().getUser_2().getId(), id,
                                        "private", length+"", ext, file_name, file_name, "oss", file_path_server + file_name);
                            }
                        }, throwable -> {
                            dismissLoadingDialog();
                            MyToast.instance().show("上传失败");
                        });

            }
        });
    }

    /**
     * Pops the current folder and shows its parent. For example, a stack of [云盘, A, B] becomes
     * [云盘, A], the title becomes A's name and A is loaded. At the root the host activity is
     * closed.
     */
    public void backActivity() {
        if (saveList.size() > 1) {
            saveList.remove(saveList.size() - 1);
            Cloud_MyCenter_Bean.DataBean.ListBean listBean = saveList.get(saveList.size() - 1);
            String name = listBean.getName();
            String id = listBean.getId();
            tvTetle.setText(name);
            // The title is set at once and the listing follows when folderTreeSuccess runs.
            presenter.folderTree(ObdeVikApplication.getInstance().getUser_2().getId(), "", 1,
                    id, ObdeVikApplication.getInstance().getUser_2().getName(), String.valueOf(100));
        } else {
            getActivity().finish();
        }

    }
    //生成当前目录下不重名的文件名
    private String FileNameUp(File file) {

        // Names of the "file" entries in the listing on screen; the loop below checks each
        // candidate against them.
        List<String> file_name_list=new ArrayList<>();
        String file_name=file.getName();
        int i=0;
        // Reads the adapter's data, so the check covers only the listing last shown for the folder
        // on screen.
        List<Cloud_MyCenter_Bean.DataBean.ListBean> data = cloud_myCenter_adapter.getData();
        for (Cloud_MyCenter_Bean.DataBean.ListBean listBean:data){
            if (listBean.getType().equals("file")){
                file_name_list.add((listBean.getName()));
            }
        }

        // Only entries of type "file" in the listing on screen are compared, so a folder with the
        // same name does not force a suffix. Each retry rebuilds from the original name, so
        // suffixes never stack: with "a.txt" and "a-1.txt" present, "a.txt" becomes "a-2.txt". A
        // name with no dot just gets the number: "README" becomes "README-1".
        while(file_name_list.contains(file_name)){
            i=i+1;
            file_name=file.getName().contains(".") ? getFormatName(file.getName())+"-"+i+"."+getFormatext(file_name) : file.getName()+"-"+i;
        }


        return file_name;
    }
}
