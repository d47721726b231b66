/*
 * A form screen for creating a yearly Objective with its list of KRs, which the presenter then
 * either publishes, after which the screen closes, or creates, after which the form is cleared for
 * another entry. On start it takes the current year, asks the presenter for tips, and reads intent
 * extras that choose company mode or alignment mode. In company mode there is a year picker and
 * the parent id is "0". In alignment mode a parent Objective must come from the invited-objectives
 * dialog or from the DATA extra. The tips reply builds the KR adapter and drag helper, and until
 * then the visibility, add-KR and submit clicks do nothing. The visibility choice sets auth_type
 * and which extra fields show, and people picked in Activity_Select_People come back as a name
 * label plus comma-joined org uids.
 */
package com.obdevik.okr.activity;

import android.app.Dialog;
import android.content.DialogInterface;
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
import com.obdevik.okr.adapter.ObjectCreatedAdapter;
import com.obdevik.okr.bean.BeanOKREstablish;
import com.obdevik.okr.bean.ObjectCreatedListBean;
import com.obdevik.okr.bean.ObjectiveInvitedBean;
import com.obdevik.okr.bean.TipsBean;
import com.obdevik.okr.presenter.Presenter_Object_Created_Impl;
import com.obdevik.okr.view.View_Object_Created;
import com.obdevik.utils.FileUtils;
import com.obdevik.utils.StringUtils;
import com.obdevik.utils.datepicker.DatePickerPopWin;
import com.obdevik.utils.dialog.adapter.MyDialog;
import com.obdevik.utils.dialog.bean.CheckBoxListBean;
import com.obdevik.utils.helper.SimpleItemTouchHelperCallback;
import com.google.gson.Gson;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Serves as the view for Presenter_Object_Created_Impl through the Base_Activity generics, as the
 * click handler for the bound views, and as the drag-start listener that ObjectCreatedAdapter
 * calls.
 */
public class Activity_Object_Created extends Base_Activity<View_Object_Created, Presenter_Object_Created_Impl>
        implements View_Object_Created, View.OnClickListener, ObjectCreatedAdapter.OnDragStartListener {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.rl_year)
    RelativeLayout rlYear;
    @BindView(R.id.tv_ob)
    TextView tvOb;
    @BindView(R.id.et_O)
    EditText etO;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.rl_permission)
    RelativeLayout rlPermission;
    @BindView(R.id.tv_permission)
    TextView tvPermission;
    @BindView(R.id.et_intro)
    EditText etIntro;
    @BindView(R.id.rl_custom)
    RelativeLayout rlCustom;
    @BindView(R.id.tv_add_custom)
    TextView tvAddCustom;
    @BindView(R.id.tv_add_list)
    TextView tvAddList;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.btn_push)
    TextView btnPush;
    @BindView(R.id.btn_push_created)
    TextView btnPushCreated;
    @BindView(R.id.rl_add_name)
    RelativeLayout rlAddName;
    /**
     * Backing rows handed to ObjectCreatedAdapter in getTipsSuccess; the first row holds a random
     * KR tip as its hint.
     */
    List<ObjectCreatedListBean> list = new ArrayList<>();
    /**
     * Holds whichever dialog was shown last, either the visibility list or the invited-objectives
     * list; the item listeners dismiss it through this field.
     */
    private Dialog dialog;
    private CheckBoxListBean checkBoxListBean;
    /**
     * Four-digit year string; in alignment mode a YEAR extra replaces it, and it is the base of
     * the year picker and the year of the invited-objectives query.
     */
    private String currentDate;
    /**
     * Parent Objective picked in the alignment dialog; it stays null until a pick and supplies pid
     * and year when there is no DATA extra.
     */
    private ObjectiveInvitedBean.DataBean dataBean;
    private String listYear;
    private PostBean postBean;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        // Keeps the keyboard hidden when the screen opens and pans the window instead of resizing
        // it when the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity__object__created);
    }

    @Override
    public Presenter_Object_Created_Impl initPresenter() {
        return new Presenter_Object_Created_Impl();
    }

    @Override
    protected void processLogic() {
        //获取当前系统时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        // The "yyyy" pattern yields only the year digits, which later code parses with
        // Integer.parseInt.
        currentDate = formatter.format(curDate);
        // The tips request is answered in getTipsSuccess, which is where the KR adapter gets
        // built, so the click handlers check objectCreatedAdapter for null.
        presenter.getTips();
        getDataIntent();
    }

    private void getDataIntent() {
        Intent intent = getIntent();
        // Without this extra isCompany stays 0, which means alignment mode, but the header labels
        // keep their layout text.
        if (intent.hasExtra(ISCOMPANY)) {
            isCompany = intent.getIntExtra(ISCOMPANY, 0);
            if (isCompany == 1) {
                tvOb.setText("年度");
                tvYear.setText(currentDate);
                if (intent.hasExtra(YEAR)) {
                    listYear = intent.getStringExtra(YEAR);
                    tvYear.setText(listYear);
                }
            } else {
                tvOb.setText("邀我对齐的Objective");
                tvYear.setText("必选");
                // The YEAR extra also replaces currentDate here, so the invited-objectives query
                // asks for that year instead of the current one.
                if (intent.hasExtra(YEAR)) {
                    listYear = intent.getStringExtra(YEAR);
                    currentDate = intent.getStringExtra(YEAR);
                }
            }
        }
        // An invitation passed as DATA fixes the parent Objective: its text goes in the field, and
        // its id is kept so the alignment dialog can mark it. In company mode this also overwrites
        // the year text.
        if (intent.hasExtra(DATA)) {
            invitesBean = (BeanOKREstablish.InvitesBean) intent.getSerializableExtra(DATA);
            tvYear.setText(invitesBean.getObjective().getObjective());
            string_id = String.valueOf(invitesBean.getObjective().getId());
        }
        Drawable drawable = getDrawable(R.mipmap.vipcenter_list_zhankai);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // first; the same instance serves all three views.
        drawable.setBounds(0, 0, 26, 36);
        tvYear.setCompoundDrawables(null, null, drawable, null);
        tvPermission.setCompoundDrawables(null, null, drawable, null);
        tvAddCustom.setCompoundDrawables(null, null, drawable, null);

        // The visibility options come from a bundled JSON asset and are shown by the rl_permission
        // dialog.
        String json = FileUtils.getJson("dialog_list.json", this);
        Gson gs = new Gson();
        checkBoxListBean = gs.fromJson(json, CheckBoxListBean.class);
    }

    @Override
    @OnClick({R.id.rl_year, R.id.tv_back, R.id.rl_permission, R.id.rl_custom,
            R.id.btn_push, R.id.tv_add_list, R.id.ll_add, R.id.iv_delete, R.id.btn_push_created})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rl_year:
                if (isCompany == 1) {
                    //设置PopWin
                    DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
                        @Override
                        public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                            tvYear.setText("" + year);
                        }
                    }).maxYear(Integer.parseInt(currentDate) + 6) //最大年份
                            .minYear(Integer.parseInt(currentDate)) //起始年份
                            .textCancel("取消")
                            .textConfirm("确定")
                            .needTextTips(false)
                            .build();
                    pickerPopWin.showPopWin(this);
                    // The picker covers currentDate up to currentDate+6, seven entries, so the
                    // index is the shown year minus currentDate; a shown year two above
                    // currentDate scrolls to position 2.
                    pickerPopWin.yearLoopView.scrollToPosition(Integer.parseInt(tvYear.getText().toString()) - Integer.parseInt(currentDate));
                } else {
                    // The reply reaches getObjectiveInvitedSuccess while isDialog is true, so it
                    // opens the alignment dialog.
                    presenter.getObjectiveInvited(ObdeVikApplication.getInstance().getUser_2().getId(), "Y", currentDate);
                }
                break;
            case R.id.rl_permission:
                // The KR rows that the choice reshapes come with the tips reply.
                if (objectCreatedAdapter == null) {
                    break;
                }
                dialog = MyDialog.dialog_appproveList(this, checkBoxListBean.getList(), new MyDialog.DialogListener() {
                    @Override
                    public void DialogClick(CheckBoxListBean.ListBean listBean, int i) {
                        // auth_type takes the list index i, while the layout branch below uses the
                        // option's id; CreatedRequestJson tests auth_type against 1 and 3.
                        auth_type = i;
                        tvPermission.setText(listBean.getTitle());
                        dialog.dismiss();
                        // Id 0 hides the custom-people row and the keywords field, id 2 shows
                        // both, and any other id shows keywords but hides the picked-names row.
                        if (listBean.getId() != 0) {
                            if (listBean.getId() == 2) {
                                rlCustom.setVisibility(View.VISIBLE);
                                etIntro.setVisibility(View.VISIBLE);
                            } else {
                                rlCustom.setVisibility(View.GONE);
                                etIntro.setVisibility(View.VISIBLE);
                                rlAddName.setVisibility(View.GONE);
                            }
                        } else {
                            rlCustom.setVisibility(View.GONE);
                            etIntro.setVisibility(View.GONE);
                            rlAddName.setVisibility(View.GONE);
                        }
                        // The adapter reshapes its KR rows from the same option id.
                        objectCreatedAdapter.setShow(listBean.getId());
                    }
                });
                dialog.show();
                break;
            case R.id.rl_custom:
            case R.id.tv_add_list:
                // The earlier selection goes to the picker so it can start from it; the reply
                // comes to onActivityResult under request code 1.
                Intent intent = new Intent(this, Activity_Select_People.class);
                if (listAddres != null) {
                    intent.putExtra("LIST", (Serializable) listAddres);
                }
                intent.putExtra("comefrom", "添加人员");
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_push://发布O
                CreatedRequestJson("push");
                break;
            case R.id.btn_push_created://创建O
                 CreatedRequestJson("push_created");
                break;
            case R.id.ll_add://点击添加kr
                if (objectCreatedAdapter == null) {
                    break;
                }
                ObjectCreatedListBean createdListBean = new ObjectCreatedListBean();
                // Appends a blank KR row for the user to fill in.
                objectCreatedAdapter.addList(createdListBean);
                break;
            case R.id.iv_delete:
                // Clears the custom people completely, both the label and the uids sent in the
                // request.
                tvAddList.setText("");
                authorized_org_uids = "";
                rlAddName.setVisibility(View.GONE);
                break;
        }
    }
    //创建一级O
    private void CreatedRequestJson(String pushORcreated) {
        // Builds the PostBean from the form and sends it. It returns early with a toast on the
        // first failed check, and at once while the tips reply has not yet brought the KR rows.
        if (objectCreatedAdapter == null) {
            return;
        }
        String objective = etO.getText().toString().trim();//O
        String objK = etIntro.getText().toString().trim();//O的关键词
        String year = tvYear.getText().toString().trim();
        // The checks run in order: parent Objective, custom people, Objective text, Objective
        // keywords, then each KR. The first one that fails toasts and stops.
        if (isCompany != 1) {
            // A parent exists either from a pick in the alignment dialog or from the DATA extra.
            if (dataBean == null && !getIntent().hasExtra(DATA)) {
                MyToast.instance().show("请选择需要对齐的Objective");
                return;
            }
        }
        // Index 3 of the visibility list needs at least one picked person, so an empty uid string
        // is refused.
        if (auth_type == 3) {//自定义人员可见时，用户名单不能为空
            if (StringUtils.isEmpty(authorized_org_uids)) {
                MyToast.instance().show("请添加自定义人员");
                return;
            }
        }
        if (StringUtils.isEmpty(objective)) {//判断O是否为空，
            MyToast.instance().show("Objective不能为空");
            return;
        }
        // With auth_type 1, which is also the starting value, keywords are optional for both the
        // Objective and its KRs.
        if (auth_type != 1) {
            if (StringUtils.isEmpty(objK)) {
                MyToast.instance().show("Objective关键词不能为空");
                return;
            }
        }
        //普通版请求数据格式
        postBean = new PostBean();
        // Without DATA, company mode sends pid "0" and the picker year, and alignment mode takes
        // the pid and year from the picked parent. With DATA they come from the invitation's
        // Objective.
        if (!getIntent().hasExtra(DATA)) {
            postBean.pid = isCompany == 1 ? "0" : dataBean.getObjective().getId()+"";
            postBean.year = (isCompany == 1) ? year : dataBean.getYear();
        } else {
            postBean.pid = invitesBean.getObjective().getId()+"";
            postBean.year = (isCompany == 1) ? year : invitesBean.getObjective().getYear();
        }
        postBean.org_uid = ObdeVikApplication.getInstance().getUser_2().getId();
        // Sent as "1" for company mode and "0" otherwise.
        postBean.top_level = isCompany + "";
        postBean.okr_type = "Y";
        postBean.auth_type = auth_type + "";
        // This is the label text, which for more than three people names only the first three.
        postBean.name_list = tvAddList.getText().toString();
        postBean.authorized_org_uids = authorized_org_uids;
        postBean.obj = new PostBean.ObjBean();
        postBean.obj.obj_keywords = objK;
        postBean.obj.objective = objective;
        postBean.obj.kr_list = new ArrayList<>();//toJson的时候不实例化，最后接口参数是null
        List<ObjectCreatedListBean> list = objectCreatedAdapter.getList();
        // KR numbers in the toasts are 1-based: with three rows where the second is empty, the
        // message names kr2 and nothing is sent.
        for (int i = 0; i < list.size(); i++) {
            PostBean.ObjBean.KrListBean krListBean = new PostBean.ObjBean.KrListBean();
            String krContent = list.get(i).text_content;
            String krIntro = list.get(i).text_content_intro;
            //判断kr条目和类型不能为空等
            if (StringUtils.isEmpty(krContent)) {
                MyToast.instance().show("kr" + (i+1) + "内容不能为空");
                return;
            } else if (auth_type != 1) {
                if (StringUtils.isEmpty(krIntro)) {
                    MyToast.instance().show("kr" + (i+1) + "关键词不能为空");
                    return;
                }
            }
            krListBean.objective = krContent;
            krListBean.obj_keywords = krIntro;
            postBean.obj.kr_list.add(krListBean);
        }
        Gson gson = new Gson();
        String json = gson.toJson(postBean);
        // The mode string goes through the presenter and comes back as the type in createdSuccess.
        if (pushORcreated.equals("push")) {
            presenter.createdObjective(json, "push");//发布
        } else {
            presenter.createdObjective(json, "push_created");//创建
        }
    }

    /**
     * Public intent-extra keys that a launching screen uses to pass the year and the company flag.
     */
    public static String YEAR = "year";
    public static String ISCOMPANY = "isCompany";//是否是公司版的创建
    private int isCompany = 0;
    /**
     * Index of the chosen visibility option; it starts at 1, so keywords are optional until
     * another option is picked.
     */
    private int auth_type = 1;
    /**
     * Comma-joined org uids of the picked people, empty when nobody is picked.
     */
    private String authorized_org_uids = "";

    /**
     * The adapter calls this when a row's drag starts; mItemTouchHelper exists only after
     * getTipsSuccess.
     */
    @Override
    public void onDragStarted(RecyclerView.ViewHolder viewHolder) {
        //开始拖拽触发的方法就是ItemTouchHelper.startDrag()。
        mItemTouchHelper.startDrag(viewHolder);
    }

    private ObjectCreatedAdapter objectCreatedAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Id of the current parent Objective, passed to the alignment dialog so it can mark that
     * entry.
     */
    private String string_id = "";
    private BeanOKREstablish.InvitesBean invitesBean;
    /**
     * Last people picked, sent back to the picker when it is opened again.
     */
    private List<BeanOKREstablish.ObjectivesBean.InvitedUsersBean> listAddres;
    private String DATA = "data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void createdSuccess(String result, String type) {
        MyToast.instance().show(result);
        if (type.equals("push_created")) {
            etO.setText("");
            etIntro.setText("");
            List<ObjectCreatedListBean> list = objectCreatedAdapter.getList();
            for (int i = 0; i < list.size(); i++) {
                PostBean.ObjBean.KrListBean krListBean = new PostBean.ObjBean.KrListBean();
                list.get(i).text_content = "";
                list.get(i).text_content_intro = "";
            }
            objectCreatedAdapter.notifyDataSetChanged();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    private RecyclerView dialogRecyclerView;
    private DialogRecyclerCreatedAdapter mdialogRecyclerCreatedAdapter;

    @Override
    public void getObjectiveInvitedSuccess(List<ObjectiveInvitedBean.DataBean> dataBeans) {
        if (isDialog) {
            //点击年度的弹框
            dialog = MyDialog.dialog_recyclerview(this, dataBeans, string_id, listYear,new MyDialog.listListenter(){
                                @Override
                                public void itemClick(ObjectiveInvitedBean.DataBean dataBean) {
                                    if (dataBean != null) {
                                        // The qualified name is needed because the callback
                                        // parameter shadows the field.
                                        Activity_Object_Created.this.dataBean = dataBean;
                                        string_id = String.valueOf(dataBean.getObjective().getId());
                                        tvYear.setText(dataBean.getObjective().getObjective());
                                    }
                                    dialog.dismiss();
                                }
                            },
                    new MyDialog.listListenter2(){
                        @Override
                        public void itemClick2(final String date, DialogRecyclerCreatedAdapter adapter, RecyclerView recyclerView) {
                            mdialogRecyclerCreatedAdapter = adapter;
                            dialogRecyclerView = recyclerView;
                            //点击切换日期刷新拉去一次内层数据
                            presenter.getObjectiveInvited(ObdeVikApplication.getInstance().getUser_2().getId(), "Y", date.substring(0, 4));
                            isDialog = false;
                        }
                    },
                    0);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isDialog = true;
                }
            }
            );
            dialog.show();
        } else {
            //内层刷新数据
            if (dataBeans.size() > 0) {
                dialogRecyclerView.setAdapter(mdialogRecyclerCreatedAdapter);
                mdialogRecyclerCreatedAdapter.setList(dataBeans);
                mdialogRecyclerCreatedAdapter.notifyDataSetChanged();
            } else {
                // Inflating against the list's parent gives the view its layout params without
                // attaching it there.
                View view = LayoutInflater.from(this).inflate(R.layout.okr_establish_item_empty, (ViewGroup) dialogRecyclerView.getParent(), false);
                TextView tv_content =  view.findViewById(R.id.tv_content);
                tv_content.setText("暂无数据");
                mdialogRecyclerCreatedAdapter.setList(dataBeans);
                mdialogRecyclerCreatedAdapter.setEmptyView(view);
            }
        }
    }

    private boolean isDialog = true;

    @Override
    public void loginExpire(String loginExpire) {

    }

    @Override
    public void getTipsSuccess(TipsBean.DataBean data) {
        // One random O tip becomes the Objective hint and one random KR tip the first row's hint;
        // with five O tips, nextInt(5) picks an index from 0 to 4.
        List<TipsBean.DataBean.OBean> oTips = data.getO();
        List<TipsBean.DataBean.OBean> krTips = data.getKR();
        Random random = new Random();
        int i = random.nextInt(oTips.size());
        int j = random.nextInt(krTips.size());
        etO.setHint(oTips.get(i).getTips());

        ObjectCreatedListBean createdListBean1 = new ObjectCreatedListBean();
        createdListBean1.hint_content = krTips.get(j).getTips();
        list.add(createdListBean1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The tips data goes to the adapter along with the rows.
        objectCreatedAdapter = new ObjectCreatedAdapter(list, this, data);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(objectCreatedAdapter);
        // The callback passes move and swipe events to the adapter, and onDragStarted starts drags
        // on this helper.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(objectCreatedAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the people picker started from the rl_custom and tv_add_list
        // clicks; the list is read from the "List" extra.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    listAddres = (List<BeanOKREstablish.ObjectivesBean.InvitedUsersBean>) data.getSerializableExtra("List");
                    StringBuffer sbAddName = new StringBuffer();
                    StringBuffer sbAddOrgId = new StringBuffer();
                    if (listAddres.size() != 0) {
                        // Past three people the label names the first three plus the count, so
                        // five picks show three names and "等5人", while all five uids are joined
                        // with commas.
                        if (listAddres.size() > 3) {
                            tvAddList.setText(listAddres.get(0).getName() + "、" + listAddres.get(1).getName() + "、" + listAddres.get(2).getName() + "  " + "等" + listAddres.size() + "人");
                            // The label names three, but every picked person is sent.
                            for (int i = 0; i < listAddres.size(); i++) {
                                sbAddOrgId.append(i == 0 ? "" : ",").append(listAddres.get(i).getOrg_uid());
                            }
                            authorized_org_uids = sbAddOrgId.toString();
                        } else {
                            // For three or fewer, names are joined with "、" and uids with "," with
                            // no trailing separator; two picks give "A、B" and "u1,u2".
                            for (int i = 0; i < listAddres.size(); i++) {
                                String name = listAddres.get(i).getName();
                                String org_uid = listAddres.get(i).getOrg_uid();
                                if (i == listAddres.size() - 1) {
                                    sbAddName.append(name);
                                    sbAddOrgId.append(org_uid);
                                } else {
                                    sbAddName.append(name + "、");
                                    sbAddOrgId.append(org_uid + ",");
                                }
                            }
                            tvAddList.setText(sbAddName.toString());
                            authorized_org_uids = sbAddOrgId.toString();
                        }
                        rlAddName.setVisibility(View.VISIBLE);
                    } else {
                        // An empty selection clears the label and the uids and hides the row; a
                        // result other than RESULT_OK leaves everything as it was.
                        tvAddList.setText("");
                        authorized_org_uids = "";
                        rlAddName.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
}
