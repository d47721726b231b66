/*
 * Searches the user's cloud drive by keyword, lets the user open folders from the results,
 * previews files and offers per-item actions through a dialog. Typing is debounced through a
 * main-thread Handler: each change cancels the pending message and posts a new one 500 ms later,
 * so only the latest text is sent, while the IME search action sends at once. The presenter
 * delivers results to folderTreeSuccess, which replaces the adapter list. Two parallel lists,
 * file_id_list and file_name_list, form a folder path: opening a folder pushes onto it and
 * onBackPressed pops it, reloading the parent folder each time.
 */
package com.obdevik.cloud.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.welveto.utils.MyToast;
import com.welveto.widget.ClearEditText;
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
import com.obdevik.utils.dialog.adapter.MyDialog;
import com.netease.nim.demo.main.activity.TeamListActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Activity_Cloud_Search extends Base_Activity<View_Cloud_MyCenter, Prensent_Cloud_MyCenter_Impl> implements View_Cloud_MyCenter {

    /**
     * Filled in by the generated ViewBinding class, so the field must stay non-private.
     */
    @BindView(R.id.text_search)
    ClearEditText textSearch;

    /**
     * Backing list shared with the adapter; each update clears it and passes it to setList again.
     */
    private List<Cloud_MyCenter_Bean.DataBean.ListBean> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //构造跳转
    public static void showActivity(Context context){
        context.startActivity(new Intent(context, Activity_Cloud_Search.class));
    }

    /**
     * Ids of the folders opened from the results, kept in step with file_name_list; index 0 is the
     * root "0" added in processLogic and is never popped.
     */
    private List<String> file_id_list=new ArrayList<>();
    private List<String> file_name_list=new ArrayList<>();
    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity__cloud__search);
    }

    /**
     * Runs on the main looper, so search and the presenter call it makes start on the UI thread.
     * Only what == 12 is handled; other messages return false and fall through to default
     * handling.
     */
    private final Handler handler=new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what==12){
                String s= (String) msg.obj;
                search(s);
                return true;
            }
            return false;
        }
    });
    private void search( String s) {
        // Sends the keyword with page 1 and folder id "0", the same id as the root entry of
        // file_id_list, together with the current user's id and name.
        presenter.folderTree(ObdeVikApplication.getInstance().getUser_2().getId(), s,1, "0",
                ObdeVikApplication.getInstance().getUser_2().getName(), String.valueOf(100));
    }
    @Override
    protected void processLogic() {
        // Seeds the path with the root entry, so onBackPressed finishes the screen instead of
        // popping it.
        file_id_list.add("0");
        file_name_list.add("云盘");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cloud_myCenter_adapter = new Cloud_MyCenter_Adapter();
        recyclerView.setAdapter(cloud_myCenter_adapter);

        // The search key sends the trimmed text at once; blank text shows a toast instead.
        // Returning true for this action keeps the editor from handling it further.
        textSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                String trim = v.getText().toString().trim();
                 if (!TextUtils.isEmpty(trim)){
                     search(trim);
                 }else {
                     MyToast.instance().show("搜索内容不可为空");
                 }
                return true;
            }
            return false;
        });
        // Clearing the box empties the results immediately without a request.
        textSearch.setOnClearTextListener(() -> {
               list.clear();
               cloud_myCenter_adapter.setList(list);
        });

        textSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancels any search still waiting, so only the text present 500 ms after the last
                // change is sent. Example: typing "ab" quickly posts "a", cancels it on "b" and
                // sends "ab" once.
                if (handler.hasMessages(12)){
                    handler.removeMessages(12);
                }
                // Empty text posts nothing and clears the list; text sent from here is not
                // trimmed, unlike the IME path.
                if (!TextUtils.isEmpty(s)){
                    Message message = Message.obtain();
                    message.obj = s.toString();
                    message.what = 12;
                    handler.sendMessageDelayed(message, 500);
                }else {
                   list.clear();
                   cloud_myCenter_adapter.setList(list);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Only these three child views reach the child click listener below.
        cloud_myCenter_adapter.addChildClickViewIds(R.id.iv_move);
        cloud_myCenter_adapter.addChildClickViewIds(R.id.iv_icon);
        cloud_myCenter_adapter.addChildClickViewIds(R.id.tv_name);
        cloud_myCenter_adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data at the clicked position.
                Cloud_MyCenter_Bean.DataBean.ListBean  listBean = cloud_myCenter_adapter.getData().get(position);
                switch (view.getId()) {
                    //右边更多操作弹窗
                    case R.id.iv_move:
                        // The five callbacks are, in order, delete, rename, move, forward to a
                        // person and share to a group; the item's type is passed to the dialog as
                        // well.
                        dialog = MyDialog.folder_item_search_dialog(Activity_Cloud_Search.this, listBean.getType(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //删除
                                        dialog.dismiss();
                                        // Deletes by item id; the reply comes back through
                                        // deleteFileSuccess.
                                        presenter.deleteFile(ObdeVikApplication.getInstance().getUser_2().getId(),String.valueOf( listBean.getId()));
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //重命名
                                        dialog.dismiss();
                                        // parent_id, id and name are captured before the rename
                                        // dialog opens, so the later rename call acts on this
                                        // item.
                                        String parent_id = listBean.getParent_id();//当前列表id  文件夹id  ，不是文件id
                                        String id = listBean.getId();
                                        String name = listBean.getName();
                                        // dialog is reassigned to the rename dialog, so the field
                                        // holds the dialog shown most recently.
                                        dialog=   MyDialog.rename_dialog(name,Activity_Cloud_Search.this, new MyDialog.Rename_Listener() {
                                            @Override
                                            public void itemClick(String rename) {
                                                presenter.rename(rename,ObdeVikApplication.getInstance().getUser_2().getId(),parent_id,id);
                                            }
                                        });
                                        dialog.show();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //移动
                                        dialog.dismiss();
                                        String id = listBean.getId();
                                        String name = listBean.getName();
                                        // Passes the id and name to the move screen, which
                                        // performs the move.
                                        Activity_Move_File.showActivity(mContext,id,name);
                                        dialog.dismiss();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //转发个人
                                        dialog.dismiss();
                                        // sendPerson downloads the file first and forwards the
                                        // local copy; "person" and "flock" choose where it goes.
                                        sendPerson(listBean,"person");
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //分享到群
                                        dialog.dismiss();
                                        sendPerson(listBean,"flock");

                                    }
                                });
                        dialog.show();
                        break;

                    //打开文件夹或预览文件
                    case R.id.iv_icon:
                    case R.id.tv_name:
                        // A folder is opened in place by listing it with an empty keyword; any
                        // other type is previewed from its URL.
                        if (listBean.getType().equals("folder")){
                            presenter.folderTree(ObdeVikApplication.getInstance().getUser_2().getId(),"",1, String.valueOf(listBean.getId()),
                                    ObdeVikApplication.getInstance().getUser_2().getName(), String.valueOf(100));
                            // Pushes the folder onto the path and shows its name as the title, so
                            // onBackPressed can return to the previous level.
                            file_id_list.add(String.valueOf(listBean.getId()));
                            file_name_list.add(listBean.getName());
                            tvTetle.setText(listBean.getName());
                        }else {
                            TbsReaderActivity.showActivity(mContext,listBean.getFile_url(),listBean.getName());
                        }
                        break;
                }
            }
        });

    }


    @OnClick({R.id.tv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_back:
                // The back view goes through the same folder-path handling as the system back key.
                onBackPressed();
                break;
        }

    }



    @Override
    public void onBackPressed() {
        //返回后自动加载当前父级内容
        if (file_id_list.size()>1){
            // Pops the current folder and reloads the one now on top. Example: with path
            // ["0","12"], back removes "12", sets the title to "云盘" and lists folder "0" with an
            // empty keyword rather than the earlier search results. With only the root left, back
            // closes the screen.
            file_id_list.remove(file_id_list.size()-1);
            file_name_list.remove(file_name_list.size()-1);
            String id = file_id_list.get(file_id_list.size() - 1);
            String name=file_name_list.get(file_name_list.size()-1);
            tvTetle.setText(name);
            presenter.folderTree(ObdeVikApplication.getInstance().getUser_2().getId(),"",1, id,
                    ObdeVikApplication.getInstance().getUser_2().getName(),  String.valueOf(100));
        }else {
            finish();
        }
    }

    @Override
    public Prensent_Cloud_MyCenter_Impl initPresenter() {
        return new Prensent_Cloud_MyCenter_Impl();
    }




    @Override
    public void showDialog() {
        // Loading and network-error display are delegated to the Base_Activity helpers.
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


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_tetle)
    TextView tvTetle;


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created in processLogic; both the text listeners and folderTreeSuccess push data into it.
     */
    private Cloud_MyCenter_Adapter cloud_myCenter_adapter;

    @Override
    public void folderTreeSuccess(Cloud_MyCenter_Bean.DataBean dataBean) {
        // A non-empty result replaces the list. An empty one (or no data) clears it and shows
        // "没有匹配的内容".
        if (dataBean != null && dataBean.getList().size()!=0){
            // The same list instance is refilled and handed to setList.
            list.clear();
            list.addAll(dataBean.getList());
            cloud_myCenter_adapter.setList(list);
        }else {
            list.clear();
            cloud_myCenter_adapter.setList(list);
            // The empty view is set only on this path and is inflated anew each time.
            cloud_myCenter_adapter.setEmptyView(getEmptyView());
        }
    }




    @Override
    public void createFolderSuccess(String s) {

    }

    @Override
    public void renameSuccess(String s) {

    }



    @Override
    public void deleteFileSuccess(String s) {

    }
    /**
     * Holds the dialog opened from a list item; the click callbacks dismiss it through this field.
     */
    private Dialog dialog;
    @Override
    public void uploadFileFlagSuccess(String s) {

    }

    private View getEmptyView() {
        // Inflated against the RecyclerView's parent to get layout params, but not attached
        // (false).
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.okr_establish_item_empty, (ViewGroup) recyclerView.getParent(), false);
        TextView tv_content=emptyView.findViewById(R.id.tv_content);
        tv_content.setText("没有匹配的内容");
        return emptyView;
    }


    /**
     * Downloads the file into the cache directory, then forwards the local file. The observable
     * emits once on download success and then completes; a failed download ends in an error that
     * closes the loading dialog with a toast.
     */
    private void sendPerson(Cloud_MyCenter_Bean.DataBean.ListBean listBean,String share_type) {
        // The dialog shown here is closed in each subscriber branch, both after forwarding and on
        // error.
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<FileVo>() {
            @Override
            public void subscribe(ObservableEmitter<FileVo> emitter) throws Exception {
                FileVo fileVo=new FileVo();
                // The file is downloaded into the app's cache path under the item's own name.
                String cachePath = FileUtil.getCachePath(mContext);

                DownloadUtil downloadUtil = new DownloadUtil();
                downloadUtil.download(listBean.getFile_url()
                        , cachePath
                        , listBean.getName()
                        , new DownloadUtil.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(File file) {
                                fileVo.setFile(file);
                                // onNext followed by onComplete means the subscriber gets exactly
                                // one FileVo for each successful download.
                                emitter.onNext(fileVo);
                                emitter.onComplete();
                            }

                            @Override
                            public void onDownloading(int progress) {
                                //下载进度
                                Log.d("当前下载的进度", "" + progress);
                            }
                            @Override
                            public void onDownloadFailed(Exception e) {
                                // A failed download becomes an Rx error, which the second lambda
                                // below handles.
                                emitter.onError(e);
                            }
                        });
            }
        }).compose(RxUtils.schedulersTransformer()).subscribe(new Consumer<FileVo>() {
            @Override
            public void accept(FileVo fileVo) {
                // "person" opens the staff list with the local path and toasts that path; any
                // other value shares the path to a team list with code 0x20002.
                if (share_type.equals("person")){
                    Activity_Staff_List.showActivity(mContext,"", fileVo.getFile().getAbsolutePath());
                    // The loading dialog shown at the start of sendPerson is dismissed in both
                    // branches.
                    dismissDialog();
                    Toast.makeText(mContext, fileVo.getFile().getAbsolutePath(), Toast.LENGTH_LONG).show();
                }else {
                    TeamListActivity.start_share(mContext, fileVo.getFile().getPath(), 0x20002);
                    dismissDialog();
                }

            }

        }, throwable -> {
            dismissDialog();
            MyToast.instance().show("下载失败");
        });


    }
    /**
     * Joins every dot-separated part except the last, dropping the dots between them. Example:
     * "report.v2.pdf" gives "reportv2", "a.txt" gives "a", and a name with no dot gives "".
     */
    public static String getFormatName(String str) {
        StringBuffer sb = new StringBuffer();

        String[] strings = str.trim().split("\\.");
        for (int i = 0; i < strings.length - 1; i++) {
            sb.append(strings[i]);
        }
        return sb.toString();
    }

}
