/*
 * Edits an existing objective and its key results (KRs), then saves or deletes it through the
 * presenter. Setup happens in two steps: processLogic asks the presenter for tips, and only when
 * getTipsSuccess arrives is the KR adapter built and initView run to fill the form from the
 * serialized objective in the launching Intent. Permission state lives in auth_type and
 * authorized_org_uids. It is set from the stored objective, the permission dialog and the
 * people-picker result, and CreatedRequestJson validates against it before posting JSON. Presenter
 * replies arrive as the View_Object_Editor callbacks, and save and delete successes both close the
 * screen with RESULT_OK.
 */
package com.obdevik.okr.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.welveto.utils.MyToast;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.login.bean.PostBean;
import com.obdevik.mian.activity.Activity_Select_People;
import com.obdevik.okr.adapter.DialogRecyclerCreatedAdapter;
import com.obdevik.okr.adapter.ObjectAdapterEditor;
import com.obdevik.okr.bean.BeanOKREstablish;
import com.obdevik.okr.bean.ObjectiveInvitedBean;
import com.obdevik.okr.bean.TipsBean;
import com.obdevik.okr.presenter.Presenter_Object_Editor_Impl;
import com.obdevik.okr.view.View_Object_Editor;
import com.obdevik.utils.FileUtils;
import com.obdevik.utils.StringUtils;
import com.obdevik.utils.datepicker.DatePickerPopWin;
import com.obdevik.utils.dialog.adapter.MyDialog;
import com.obdevik.utils.dialog.bean.CheckBoxListBean;
import com.obdevik.utils.helper.SimpleItemTouchHelperCallback;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * The activity is also the drag-start listener the adapter calls, and it forwards each drag to
 * mItemTouchHelper.
 */
public class Activity_Object_Editor extends Base_Activity<View_Object_Editor, Presenter_Object_Editor_Impl> implements View_Object_Editor, ObjectAdapterEditor.OnDragStartListener {

    /**
     * Null until getTipsSuccess runs; the click guard, initView and the save path all depend on it
     * being built first.
     */
    private ObjectAdapterEditor objectAdapterEditor;
    @BindView(R.id.rl_add_name)
    RelativeLayout rlAddName;
    @BindView(R.id.tv_add_list)
    TextView tvAddList;
    @BindView(R.id.tv_add_custom)
    TextView tvAddCustom;
    @BindView(R.id.rl_permission)
    RelativeLayout rlPermission;
    @BindView(R.id.tv_permission)
    TextView tvPermission;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.tv_ob)
    TextView tvOb;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.rl_year)
    RelativeLayout rlYear;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Replaced in initView by the objective's KR list, which is also handed to the adapter.
     */
    private List<BeanOKREstablish.ObjectivesBean.KrListBean> kr_list = new ArrayList<>();
    private CheckBoxListBean checkBoxListBean;//权限选择弹窗列表
    private Dialog dialog;
    /**
     * CreatedRequestJson treats 3 as needing picked people and any value but 1 as needing
     * keywords.
     */
    private int auth_type = 1;//公开 1 分支可见 2  自定义 3
    /**
     * Rebuilt whole each time the chosen people change; empty means nobody is authorized.
     */
    private String authorized_org_uids = "";//授权人员的org_uid，逗号分隔
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.btn_push)
    TextView btnPush;
    @BindView(R.id.rl_custom)
    RelativeLayout rlCustom;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.et_intro)
    EditText etIntro;
    @BindView(R.id.et_O)
    EditText etO;
    @BindView(R.id.btn_push_created)
    TextView btnPushCreated;
    /**
     * Intent extra keys: the serialized objective being edited and the year the caller was
     * showing.
     */
    public static String OBJECTIVES = "objective", YEAR = "year";
    private BeanOKREstablish.ObjectivesBean objectivesBean;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Recomputed from whether dialog is showing each time invited objectives arrive, and also set
     * false after a year switch inside the picker.
     */
    private Boolean isDialog = true;//阻止dialog重复弹窗
    /**
     * Handed over by the picker dialog on a year switch, so the next reply can refill that dialog
     * in place instead of opening a second one.
     */
    private RecyclerView dialogRecyclerView;
    /**
     * Year used as the top of the year picker's range and as the year for the invited-objectives
     * request; it starts as the clock year and is overwritten by the objective's year and, for a
     * top-level objective, by the YEAR extra.
     */
    private String currentDate;
    /**
     * Caller's year from the YEAR extra, passed to the invited-objectives dialog.
     */
    private String listYear;
    private DialogRecyclerCreatedAdapter mdialogRecyclerCreatedAdapter;


    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        // Keeps the keyboard hidden on entry and pans the window rather than resizing it when the
        // keyboard opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity__object__editor);
    }

    @Override
    protected void processLogic() {
        // Starts the setup chain; the form stays empty and clicks other than back are ignored
        // until the tips reply arrives.
        presenter.getTips();//获取okr提示语数据
    }

    /**
     * Fills the form from the objective in the Intent. It must run after the adapter exists
     * because it hands the KR list, the drag callback and the visibility mode to
     * objectAdapterEditor.
     */
    private void initView() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        currentDate = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        Drawable img = getDrawable(R.mipmap.vipcenter_list_zhankai);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set explicitly to
        // a 26 by 36 pixel arrow shared by the three labels.
        img.setBounds(0, 0, 26, 36);
        tvYear.setCompoundDrawables(null, null, img, null);
        tvPermission.setCompoundDrawables(null, null, img, null);
        tvAddCustom.setCompoundDrawables(null, null, img, null);
        Intent intent = getIntent();
        if (intent.hasExtra(OBJECTIVES)) {
            objectivesBean = (BeanOKREstablish.ObjectivesBean) intent.getSerializableExtra(OBJECTIVES);
            kr_list = objectivesBean.getKr_list();
            objectAdapterEditor.setList(objectivesBean.getKr_list());
            currentDate = objectivesBean.getYear();
        }
        // Child objectives show the parent objective they align to in the year slot; top-level
        // ones show the year and let the YEAR extra replace currentDate.
        if (objectivesBean.getTop_level() == 0) {//子目标
            tvOb.setText("邀我对齐的Objective");
            tvYear.setText(objectivesBean.getParent_objective());
            if (intent.hasExtra(YEAR)) {
                listYear = intent.getStringExtra(YEAR);
            }
        } else {
            tvOb.setText("年度");
            tvYear.setText(objectivesBean.getYear());
            if (intent.hasExtra(YEAR)) {
                listYear = intent.getStringExtra(YEAR);
                currentDate = listYear;
            }
        }
        //弹窗list
        String json = FileUtils.getJson("dialog_list" + ".json", Activity_Object_Editor.this);
        // Options for the permission dialog come from a bundled JSON file parsed into
        // CheckBoxListBean.
        checkBoxListBean = new Gson().fromJson(json, CheckBoxListBean.class);
        //拖动长按监听
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(objectAdapterEditor);
        // Long-press dragging reorders KR rows, and the adapter starts each drag through
        // onDragStarted.
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        //内容投放区
        etO.setText(objectivesBean.getObjective());
        etIntro.setText(objectivesBean.getObj_keywords());
        auth_type = objectivesBean.getAuthorize().getAuth_type();
        // The three branches map auth_type to the label text, the visible rows and the adapter's
        // show mode of 0, 1 or 2.
        if (objectivesBean.getAuthorize().getAuth_type() == 1) {//公开
            tvPermission.setText("公开");
            rlCustom.setVisibility(View.GONE);
            etIntro.setVisibility(View.GONE);
            rlAddName.setVisibility(View.GONE);
            objectAdapterEditor.setShow(0);
        } else if (objectivesBean.getAuthorize().getAuth_type() == 2) {//分支可见
            tvPermission.setText("分支可见");
            rlCustom.setVisibility(View.GONE);
            etIntro.setVisibility(View.VISIBLE);
            rlAddName.setVisibility(View.GONE);
            objectAdapterEditor.setShow(1);
        } else {//自定义
            tvPermission.setText("自定义");
            rlCustom.setVisibility(View.VISIBLE);
            etIntro.setVisibility(View.VISIBLE);
            objectAdapterEditor.setShow(2);
            // Stored authorized users are copied into listAddres so they are passed to the people
            // picker, and their org uids become authorized_org_uids.
            List<BeanOKREstablish.ObjectivesBean.AuthorizeBean.AuthUsersBean> auth_users = objectivesBean.getAuthorize().getAuth_users();
            StringBuffer stringBuffer = new StringBuffer();
            StringBuffer uid = new StringBuffer();
            if (auth_users.size() != 0) {
                rlAddName.setVisibility(View.VISIBLE);
                listAddres = new ArrayList<>();
                for (int i = 0; i < auth_users.size(); i++) {
                    String name = auth_users.get(i).getName();
                    String org_uids = auth_users.get(i).getOrg_uid();
                    String surname_lable = auth_users.get(i).getSurname_lable();
                    BeanOKREstablish.ObjectivesBean.InvitedUsersBean invitedUsersBean = new BeanOKREstablish.ObjectivesBean.InvitedUsersBean();
                    invitedUsersBean.setName(name);
                    invitedUsersBean.setOrg_uid(org_uids);
                    invitedUsersBean.setSurname_lable(surname_lable);
                    listAddres.add(invitedUsersBean);
                }
                // With more than three users, five users for example give the label "A、B、C  等5人"
                // while uid holds all five uids joined by commas.
                if (auth_users.size() > 3) {
                    tvAddList.setText(auth_users.get(0).getName() + "、"
                            + auth_users.get(1).getName() + "、" + auth_users.get(2).getName() + "  等" + auth_users.size() + "人");
                    // The label names three, but every authorized user is sent again on save.
                    for (int i = 0; i < auth_users.size(); i++) {
                        uid.append(i == 0 ? "" : ",").append(auth_users.get(i).getOrg_uid());
                    }
                    authorized_org_uids = uid.toString();
                } else {
                    // With up to three users, names are joined by 、 and uids by commas, with no
                    // separator after the last; two users give "A、B" and "u1,u2".
                    for (int i = 0; i < auth_users.size(); i++) {
                        String name = auth_users.get(i).getName();
                        String org_uids = auth_users.get(i).getOrg_uid();
                        if (i == auth_users.size() - 1) {
                            stringBuffer.append(name);
                            uid.append(org_uids);
                        } else {
                            stringBuffer.append(name + "、");
                            uid.append(org_uids + ",");
                        }
                    }
                    tvAddList.setText(stringBuffer.toString());
                    authorized_org_uids = uid.toString();
                }
            } else {
                // An empty custom list hides the names row and leaves authorized_org_uids empty,
                // so saving as custom is refused until people are added.
                rlAddName.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @OnClick({R.id.btn_push_created, R.id.tv_back, R.id.rl_year, R.id.rl_permission, R.id.ll_add, R.id.tv_add_list, R.id.iv_delete, R.id.btn_push, R.id.rl_custom})
    public void onClick(View view) {
        // The form is filled once the tips reply has built the KR list; until then only back works.
        if (objectAdapterEditor == null && view.getId() != R.id.tv_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back://返回按钮
                finish();
                break;
            case R.id.rl_year://设置年度
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
                // This local currentDate is always the clock year and sets the picker's minimum,
                // while the field this.currentDate sets the maximum six years on.
                String currentDate = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                if (objectivesBean.getTop_level() == 1) {//顶级目标，弹出年份选择
                    DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(this,
                            new DatePickerPopWin.OnDatePickedListener() {
                                @Override
                                public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                                    tvYear.setText("" + year);
                                }
                            }).maxYear(Integer.parseInt(this.currentDate) + 6).minYear(Integer.parseInt(currentDate)).textCancel("取消").textConfirm("确定").needTextTips(true).build();
                    pickerPopWin.showPopWin(this);
                    // Scrolls to the objective's year as an offset from the minimum; an objective
                    // two years after the current year lands on position 2.
                    pickerPopWin.yearLoopView.scrollToPosition(Integer.parseInt(objectivesBean.getYear()) - Integer.parseInt(currentDate));
                } else {//子目标，选择对齐的Objective
                    // Child objectives instead fetch the objectives the user was invited to align
                    // with for currentDate, and the reply opens or refreshes the picker in
                    // getObjectiveInvitedSuccess.
                    presenter.getObjectiveInvited(ObdeVikApplication.getInstance().getUser_2().getId(), "Y", this.currentDate);//邀我对齐接口
                }
                break;
            case R.id.rl_permission://设置权限
                // The dialog field is shared with the delete prompt and the invited-objective
                // picker, so it always refers to the last one opened.
                dialog = MyDialog.dialog_appproveList(Activity_Object_Editor.this, checkBoxListBean.getList(), new MyDialog.DialogListener() {
                    @Override
                    public void DialogClick(CheckBoxListBean.ListBean listBean, int position) {
                        // auth_type takes the tapped row's position, while visibility and the
                        // adapter mode follow the row's id.
                        auth_type = position;
                        tvPermission.setText(listBean.getTitle());
                        dialog.dismiss();
                        if (listBean.getId() == 0) {//公开
                            rlCustom.setVisibility(View.GONE);
                            etIntro.setVisibility(View.GONE);
                            rlAddName.setVisibility(View.GONE);
                        } else if (listBean.getId() == 2) {//自定义
                            rlCustom.setVisibility(View.VISIBLE);
                            etIntro.setVisibility(View.VISIBLE);
                        } else {//分支可见
                            rlCustom.setVisibility(View.GONE);
                            etIntro.setVisibility(View.VISIBLE);
                            rlAddName.setVisibility(View.GONE);
                        }
                        objectAdapterEditor.setShow(listBean.getId());
                    }
                });
                dialog.show();
                break;
            case R.id.ll_add://添加key result
                // Appends an empty KR row, which must be filled before saving or
                // CreatedRequestJson stops on it.
                objectAdapterEditor.addList(new BeanOKREstablish.ObjectivesBean.KrListBean());
                break;
            case R.id.tv_add_list://设置权限 添加人员
            case R.id.rl_custom:
                // Opens the people picker with request code 1, which onActivityResult checks; the
                // current listAddres is passed along when it exists.
                Intent intent_addList = new Intent(Activity_Object_Editor.this, Activity_Select_People.class);
                if (listAddres != null) {
                    intent_addList.putExtra("LIST", (Serializable) listAddres);
                }
                intent_addList.putExtra("comefrom", "添加人员");
                startActivityForResult(intent_addList, 1);
                break;
            case R.id.iv_delete://删除添加人员
                // Clears only the label and the uids; with custom permission, saving then fails
                // until people are picked again.
                tvAddList.setText("");
                authorized_org_uids = "";
                rlAddName.setVisibility(View.GONE);
                break;
            case R.id.btn_push://确定按钮
                CreatedRequestJson();
                break;
            case R.id.btn_push_created://删除目标按钮
                // Deletion needs confirmation, and only the confirm button calls the delete
                // endpoint.
                dialog = MyDialog.dialog_Prompt1(Activity_Object_Editor.this, "提示", "删除该目标，同时会删除它的子级目标，确定继续？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        presenter.getObjectDelete(ObdeVikApplication.getInstance().getUser_2().getId(), objectivesBean.getId() + "");//删除目标接口
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * People chosen for custom permission, filled from the stored auth users in initView or from
     * the picker result.
     */
    private List<BeanOKREstablish.ObjectivesBean.InvitedUsersBean> listAddres;

    /**
     * 从选择人员页面返回时执行
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's OK result is handled; a cancelled picker leaves the previous selection
        // in place.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            listAddres = (List<BeanOKREstablish.ObjectivesBean.InvitedUsersBean>) data.getSerializableExtra("List");
            StringBuffer stringBuffer = new StringBuffer();
            StringBuffer uid = new StringBuffer();
            // Builds the label and uids by the same rules as initView; an empty selection clears
            // both and hides the row.
            if (listAddres.size() != 0) {
                rlAddName.setVisibility(View.VISIBLE);
                if (listAddres.size() > 3) {
                    tvAddList.setText(listAddres.get(0).getName() + "、"
                            + listAddres.get(1).getName() + "、" + listAddres.get(2).getName() + "  等" + listAddres.size() + "人");
                    // The label names three, but every picked person is sent.
                    for (int i = 0; i < listAddres.size(); i++) {
                        uid.append(i == 0 ? "" : ",").append(listAddres.get(i).getOrg_uid());
                    }
                    authorized_org_uids = uid.toString();
                } else {
                    for (int i = 0; i < listAddres.size(); i++) {
                        String name = listAddres.get(i).getName();
                        String org_uids = listAddres.get(i).getOrg_uid();
                        if (i == listAddres.size() - 1) {
                            stringBuffer.append(name);
                            uid.append(org_uids);
                        } else {
                            stringBuffer.append(name + "、");
                            uid.append(org_uids + ",");
                        }
                    }
                    tvAddList.setText(stringBuffer.toString());
                    authorized_org_uids = uid.toString();
                }
            } else {
                tvAddList.setText("");
                authorized_org_uids = "";
                rlAddName.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 发起请求并执行
     */
    private void CreatedRequestJson() {
        // Checks run in this order: objective text, custom people, objective keywords, then each
        // KR. The first failure shows a toast and nothing is sent.
        String objective = etO.getText().toString().trim();
        String objK = etIntro.getText().toString().trim();
        // For a child objective this text is the parent objective's title, which is why
        // postBean.year takes the bean's year in that case.
        String year = tvYear.getText().toString().trim();
        if (StringUtils.isEmpty(objective)) {
            ToastUtils.s(Activity_Object_Editor.this, "Objective不能为空");
            return;
        } else if (auth_type == 3 && StringUtils.isEmpty(authorized_org_uids)) {
            MyToast.instance().show("请添加自定义人员");
            return;
        } else if (auth_type != 1 && StringUtils.isEmpty(objK)) {
            ToastUtils.s(Activity_Object_Editor.this, "Objective关键词不能为空");
            return;
        } else {
            PostBean postBean = new PostBean();
            // pid may have changed if the user picked a different objective to align with in the
            // invited dialog.
            postBean.pid = objectivesBean.getPid() + "";
            postBean.org_uid = ObdeVikApplication.getInstance().getUser_2().getId();
            postBean.top_level = objectivesBean.getTop_level() + "";
            postBean.okr_type = "Y";
            postBean.year = objectivesBean.getTop_level() == 1 ? year : objectivesBean.getYear();
            postBean.auth_type = auth_type + "";
            postBean.authorized_org_uids = authorized_org_uids;
            // obj_id identifies the objective being edited, so the request updates it rather than
            // creating a new one.
            postBean.obj_id = objectivesBean.getId() + "";
            PostBean.ObjBean obj = new PostBean.ObjBean();
            postBean.obj = obj;
            obj.obj_keywords = objK;
            obj.objective = objective;
            obj.kr_list = new ArrayList<>();
            List<BeanOKREstablish.ObjectivesBean.KrListBean> list = objectAdapterEditor.getList();
            // KRs are checked and copied in adapter order, so a drag reorder changes the order
            // sent. If KR 2 is blank, the toast names kr2 and no request is made.
            for (int i = 0; i < list.size(); i++) {
                PostBean.ObjBean.KrListBean krListBean = new PostBean.ObjBean.KrListBean();
                String content = list.get(i).getObjective();
                String keyword = list.get(i).getObj_keywords();
                if (StringUtils.isEmpty(content)) {//当前KR没填写
                    ToastUtils.s(Activity_Object_Editor.this, "kr" + (i + 1) + "不能为空");
                    return;
                } else if (auth_type != 1 && StringUtils.isEmpty(keyword)) {//没有设置公开权限且没加关键字
                    ToastUtils.s(Activity_Object_Editor.this, "kr" + (i + 1) + "关键词不能为空");
                    return;
                }
                krListBean.objective = content;
                krListBean.obj_keywords = keyword;
                obj.kr_list.add(krListBean);
            }
            Gson gson = new Gson();
            // The whole post, objective and KRs together, is sent as one JSON string to the update
            // endpoint.
            String json = gson.toJson(postBean);//bean转json 提交数据
            presenter.createdObjective(json);//修改接口
        }
    }

    /**
     * 创建Presenter
     */
    @Override
    public Presenter_Object_Editor_Impl initPresenter() {
        return new Presenter_Object_Editor_Impl();
    }

    /**
     * loading
     */
    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void dismissDialog() {
        dismissLoadingDialog();
    }

    /**
     * 网络连接错误
     */
    @Override
    public void showNetWorkError() {
        shownetmsg();
    }

    /**
     * 登录过期
     */
    @Override
    public void loginExpire(String error_message) {

    }

    /**
     * 创建
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the click handler; every view field is null before this
        // call.
        ButterKnife.bind(this);//此方法必须在全部控件初始化完毕后调用
    }

    /**
     * 拖动长按监听
     */
    @Override
    public void onDragStarted(RecyclerView.ViewHolder viewHolder) {
        // Called by the adapter; hands the row to the ItemTouchHelper so the drag follows the
        // touch.
        mItemTouchHelper.startDrag(viewHolder);

    }

    /**
     * 返回邀我对齐的Objective
     */
    @Override
    public void getObjectiveInvitedSuccess(List<ObjectiveInvitedBean.DataBean> list) {
        // If whatever dialog the field holds is showing, the reply refills the open picker's list;
        // otherwise a new picker is created.
        if (dialog != null) {//是为了 保证只有一个dialog 控制
            if (dialog.isShowing()) {
                isDialog = false;
            } else {
                isDialog = true;
            }
        }
        if (isDialog) {
            dialog = MyDialog.dialog_recyclerview(Activity_Object_Editor.this, list, String.valueOf(objectivesBean.getPid()), listYear, new MyDialog.listListenter() {
                @Override
                public void itemClick(ObjectiveInvitedBean.DataBean dataBean) {
                    tvYear.setText(dataBean.getObjective().getObjective());
                    // Choosing an objective sets pid, which CreatedRequestJson sends as the new
                    // parent.
                    objectivesBean.setPid(dataBean.getObjective().getId());
                    dialog.dismiss();
                }
            }, new MyDialog.listListenter2() {
                @Override
                public void itemClick2(String createdYear, DialogRecyclerCreatedAdapter mdialogRecyclerCreatedAdapter, RecyclerView dialogRecyclerView) {
                    Activity_Object_Editor.this.dialogRecyclerView = dialogRecyclerView;
                    Activity_Object_Editor.this.mdialogRecyclerCreatedAdapter = mdialogRecyclerCreatedAdapter;
                    // On a year switch, requests the first four characters of the chosen year
                    // label and marks the next reply as a refill of this dialog's adapter.
                    presenter.getObjectiveInvited(ObdeVikApplication.getInstance().getUser_2().getId(), "Y", createdYear.substring(0, 4));
                    isDialog = false;
                }
            }, 0);
            dialog.show();
        } else {
            // A non-empty reply replaces the rows, while an empty one shows an inflated
            // placeholder with a no-data hint.
            if (list.size() > 0) {
                mdialogRecyclerCreatedAdapter.setList(list);
                mdialogRecyclerCreatedAdapter.notifyDataSetChanged();
            } else {
                View empty = LayoutInflater.from(this).inflate(R.layout.okr_establish_item_empty, (ViewGroup) dialogRecyclerView.getParent(), false);
                TextView tv_hint = (TextView) empty.findViewById(R.id.tv_content);//显示提示语
                tv_hint.setText("暂无数据");
                mdialogRecyclerCreatedAdapter.setList(list);
                mdialogRecyclerCreatedAdapter.setEmptyView(empty);
            }
        }
    }

    /**
     * 删除KR成功
     */
    @Override
    public void postDelteSuccess(String message, int mPosition) {
        // The row is removed only after the server confirms the KR deletion at mPosition.
        objectAdapterEditor.onItemDismiss(mPosition);
        ToastUtils.s(getApplicationContext(), message);
    }

    /**
     * 删除Objective成功
     */
    @Override
    public void getObjectDeleteSuccess(String message) {
        ToastUtils.s(getApplicationContext(), message);
        // Delete and save both end the screen with RESULT_OK and no data, so the caller cannot
        // tell them apart by result.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * okR修改完成
     */
    @Override
    public void createdSuccess(String message) {
        ToastUtils.s(getApplicationContext(), message);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 获取提示语
     */
    @Override
    public void getTipsSuccess(TipsBean.DataBean dataBean) {
        //设置提示语
        List<TipsBean.DataBean.OBean> objective_tips = dataBean.getO();
        Random random = new Random();
        // Picks a random objective tip as the hint. The tips list needs at least one entry, since
        // nextInt(0) throws.
        int i = random.nextInt(objective_tips.size());
        etO.setHint(objective_tips.get(i).getTips());
        //渲染kr列表
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter receives the tips data too, and initView runs only after this because it
        // fills and configures the adapter.
        objectAdapterEditor = new ObjectAdapterEditor(kr_list, Activity_Object_Editor.this, dataBean);
        recyclerView.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize将提高性能
        recyclerView.setAdapter(objectAdapterEditor);
        initView();
    }

}
