/*
 * A contact picker that asks the presenter for the address book and turns the reply into a tree of
 * AddressBookBean nodes: type 1 for top units, 2 for departments and 3 for people. It shows one
 * level at a time in rvBook, with a breadcrumb of the visited levels in rvLabel. The "comefrom"
 * extra picks the mode: "搜索" subscribes to one person, "替换人员" returns one person as a replacement,
 * and any other value allows multi-select confirmed by tv_determine or the selection sheet. The
 * selected people live in selectData, which is rebuilt from the whole tree on each checkbox change
 * and returned as a result; the "yunxin" and "yunxin_team_list" extras also create a NIM advanced
 * team or add members to an existing one. Typing is debounced through the main-thread handler
 * before search() matches names by Chinese substring, pinyin initials or full pinyin.
 */
package com.obdevik.mian.activity;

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
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.welveto.utils.MyToast;
import com.welveto.widget.ClearEditText;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.mian.adapter.AddressBookAdapter;
import com.obdevik.mian.adapter.AddressBookLabelAdapter;
import com.obdevik.mian.bean.AddressBook;
import com.obdevik.mian.bean.AddressBookBean;
import com.obdevik.mian.bean.BeanContactsList;
import com.obdevik.mian.presenter.Presenter_Fragment_StaffImpl;
import com.obdevik.mian.view.View_Fragment_Staff_List;
import com.obdevik.okr.bean.BeanOKREstablish;
import com.obdevik.utils.FirstLetterUtil;
import com.obdevik.utils.dialog.adapter.MyDialog;
import com.github.promeg.pinyinhelper.Pinyin;
import com.lzy.okgo.cache.CacheManager;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 选择人员
 */
public class Activity_Select_People extends Base_Activity<View_Fragment_Staff_List, Presenter_Fragment_StaffImpl> implements View_Fragment_Staff_List, AddressBookAdapter.OnItemClickListener {

    /**
     * Debounce target: the text watcher removes any pending message 12 and posts a new one 500 ms
     * later, so search runs only after typing pauses that long. It is bound to the main looper so
     * search() can update the adapters directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 12:
                    search((String) msg.obj);
                    return true;
            }
            // Any other message code is reported unhandled and left to the Handler's own
            // handleMessage.
            return false;
        }
    });
    @BindView(R.id.text_search)
    ClearEditText textSearch;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rvLabel)
    RecyclerView rvLabel;
    @BindView(R.id.rvBook)
    RecyclerView rvBook;
    @BindView(R.id.rl_determine)
    RelativeLayout rlDetermine;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_selected_number)
    TextView tvSelectedNumber;
    @BindView(R.id.tv_determine)
    TextView tvDetermine;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout swipeContent;
    private AddressBookLabelAdapter addressBookLabelAdapter;
    private AddressBookAdapter addressBookAdapter;
    /**
     * Top-level units rebuilt by setupData from each contacts reply. Index 0 is the root used by
     * the first list, by the clear-text reset and by search.
     */
    private List<AddressBookBean> addressBookBeans = new ArrayList<>();
    private String comefrom; //哪个界面进来的
    private String beitihuanren;//被替换人员名字
    /**
     * Matches one CJK unified ideograph. search() tests each keyword character against it to
     * choose between direct name comparison and pinyin comparison.
     */
    private final Pattern chinesePattern = Pattern.compile("[\u4E00-\u9FA5]");
    /**
     * True from refresh() until 500 ms after its reply arrives. While it is set, the touch
     * listeners on both lists consume every touch, so nothing can be tapped while the lists are
     * emptied and rebuilt.
     */
    private boolean mIsRefreshing = false;
    /**
     * Marks the next contactsListSuccess as the answer to refresh(), so that the reply path delays
     * clearing mIsRefreshing.
     */
    private boolean isRefresh = false; //是否是刷新的

    /**
     * Raw reply kept so the selection sheet can rebuild the tree with setupData after someone is
     * removed; the rebuild re-derives every select flag from selectData.
     */
    private List<AddressBook> addressBookList;
    private List<BeanContactsList> mList;

    /**
     * 设置刷新中
     *
     * @param isLoading
     */
    private void setRefreshLoading(final boolean isLoading){
        // Posted to the view's queue, so the spinner change runs after the current setup pass
        // rather than in the middle of it.
        swipeContent.post(new Runnable() {
            @Override
            public void run() {
                swipeContent.setRefreshing(isLoading);
            }
        });
    }


    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        // The keyboard starts hidden, and when it does appear the window pans instead of resizing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//隐藏软键盘
        setContentView(R.layout.activity_select_people);

    }

    /**
     * Team id from the "yunxin_team" extra; inviteMembers adds people to this team.
     */
    private String yunxin_team;
    /**
     * Account ids from the "yunxin" or "yunxin_team_list" extra. The list is handed to
     * AddressBookAdapter and later reused as the member list for team creation or invitation.
     * Because "yunxin_team_list" is read second, it wins when both extras are present.
     */
    private ArrayList<String> yunxin_acc_list=new ArrayList<>();
    /**
     * Preselected people from the "LIST" extra. On confirmation it is overwritten with the final
     * selection and returned to the caller.
     */
    private List<BeanOKREstablish.ObjectivesBean.InvitedUsersBean> invitedUsersBeans=new ArrayList<>();
    @Override
    protected void processLogic() {
        // The spinner stays on until contactsListSuccess or contactsListFail turns it off.
        setRefreshLoading(true);
        if (getIntent().hasExtra("yunxin")) {
            yunxin_acc_list = (ArrayList<String>) getIntent().getSerializableExtra("yunxin");
        }
        if (getIntent().hasExtra("yunxin_team")) {
            yunxin_team = getIntent().getStringExtra("yunxin_team");
        }
        if (getIntent().hasExtra("yunxin_team_list")) {//邀请成员  传过来的云信id
            yunxin_acc_list = (ArrayList<String>) getIntent().getSerializableExtra("yunxin_team_list");
        }
        // Seeding selectData before the contacts arrive lets findMembers mark matching org_uid
        // entries as selected when the tree is built. For example, three invitees produce the text
        // "已选择:3人".
        if (getIntent().hasExtra("LIST")) {
            invitedUsersBeans.clear();
            invitedUsersBeans = (List<BeanOKREstablish.ObjectivesBean.InvitedUsersBean>) getIntent().getSerializableExtra("LIST");
            selectData.clear();
            for (int i = 0; i < invitedUsersBeans.size(); i++) {
                AddressBookBean addressBookBean = new AddressBookBean();
                addressBookBean.name=invitedUsersBeans.get(i).getName();
                addressBookBean.org_uid=invitedUsersBeans.get(i).getOrg_uid();
                addressBookBean.surname_lable=invitedUsersBeans.get(i).getSurname_lable();
                addressBookBean.image=invitedUsersBeans.get(i).getAvatar();
                addressBookBean.accid=invitedUsersBeans.get(i).getAccid();
                selectData.add(addressBookBean);
            }
            if (selectData.size() > 0) {
                tvSelectedNumber.setText("已选择:" + String.valueOf(selectData.size()) + "人");
            } else {
                tvSelectedNumber.setText("已选(0人)");
            }
        }

        // The pull gesture is off; the spinner is still driven by setRefreshLoading while loading.
        swipeContent.setEnabled(false);
        // The same string is the title and the mode key compared in the branch below and in the
        // row click handler.
        comefrom = getIntent().getStringExtra("comefrom");
        beitihuanren = getIntent().getStringExtra("beitihuanren");
        tvTitle.setText(comefrom);
        //网络请求  获取通讯录
        presenter.getcontactsList();
        // Must run before the mode branch, because that branch sets an empty view on the
        // addressBookAdapter created here.
        initView();
        // Search mode hides the breadcrumb, the divider and the confirm bar, because a single tap
        // there subscribes instead of selecting.
        if (comefrom.equals("搜索")) {
            rvLabel.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            rlDetermine.setVisibility(View.GONE);
            addressBookAdapter.setEmptyView(getEmptyView(""));
        } else if (comefrom.equals("替换人员")) {//替换人员
            viewLine.setVisibility(View.GONE);
            rlDetermine.setVisibility(View.GONE);
            rvLabel.setVisibility(View.GONE);
            addressBookAdapter.setEmptyView(getEmptyView(""));
        }else {
            rlDetermine.setVisibility(View.VISIBLE);
        }
    }

    public void initView() {

        addressBookLabelAdapter = new AddressBookLabelAdapter();
        // Tapping a breadcrumb entry jumps back to that level and drops every entry after it. For
        // example, with crumbs [Root, Sales, East], tapping index 1 leaves [Root, Sales] and lists
        // Sales. Tapping the last entry, which is the current level, does nothing.
        addressBookLabelAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter.getData().size() == 0) return;
            if (adapter.getData().size() - 1 == position) return;
            AddressBookBean addressBookBean = (AddressBookBean) adapter.getData().get(position);
            addressBookAdapter.setData(addressBookBean);
            List<AddressBookBean> list = new ArrayList<>();
            for (int i = 0; i <= position; i++) {
                list.add((AddressBookBean) adapter.getData().get(i));
            }
            addressBookLabelAdapter.setList(list);
            // Scrolls to the top so the newly shown level starts at its first row.
            RecyclerView.LayoutManager layoutManager = rvBook.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPosition(0);
            }
        });
        rvLabel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvLabel.setAdapter(addressBookLabelAdapter);

        // Consumes touches while a refresh is in progress and passes them on otherwise.
        rvLabel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (mIsRefreshing) {
                    return true;
                } else {
                    return false;
                }
            }
        });


        // The adapter receives the mode and the account list; this activity is also its
        // OnItemClickListener, so checkbox changes arrive in onItemCheckedChanged.
        addressBookAdapter = new AddressBookAdapter(this, comefrom,yunxin_acc_list);
        // Row clicks act on the node type: 1 does nothing, 2 opens the department, and 3 acts on
        // the person according to the mode.
        addressBookAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter.getData().size() == 0) return;
            AddressBookBean addressBookBean = (AddressBookBean) adapter.getData().get(position);
            switch (addressBookBean.type) {
                case 1:
                    break;
                case 2:
                    // A department whose select flag is set cannot be opened; a toast explains
                    // this instead.
                    if(addressBookBean.select){
                        MyToast.instance().show("部门全选后不可选择下一级");
                    }else{
                        // Opening a department shows its contents, pushes it onto the breadcrumb,
                        // scrolls the breadcrumb to its new end and scrolls the list to its top.
                        addressBookAdapter.setData(addressBookBean);
                        addressBookLabelAdapter.addDataAndNotifyAll(addressBookBean);
                        RecyclerView.LayoutManager layoutManager = rvLabel.getLayoutManager();
                        if (layoutManager != null) {
                            layoutManager.scrollToPosition(addressBookLabelAdapter.getData().size() - 1);
                        }
                        RecyclerView.LayoutManager bookLayoutManager = rvBook.getLayoutManager();
                        if (bookLayoutManager != null) {
                            bookLayoutManager.scrollToPosition(0);
                        }
                        // Gives a department with no rows the generic empty layout, chosen by the
                        // empty keyword.
                        addressBookAdapter.setEmptyView(getEmptyView(""));

                    }

                    break;
                case 3:
                    // The current user's id is compared with the row's org_uid, so in every mode
                    // the user cannot pick themself.
                    if(ObdeVikApplication.getInstance().getUser_2().getId().equals(addressBookBean.org_uid)){
                        MyToast.instance().show("不可选择自己");
                    }else if (comefrom.equals("搜索")) {//搜索界面
                        // Search mode asks for confirmation. Cancel only dismisses; OK calls
                        // presenter.subscribe, and subscribeSuccess then closes the screen.
                        dialog = MyDialog.dialog_Prompt1(Activity_Select_People.this, "提示", "确定订阅" + addressBookBean.name + "？", "取消", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //网络请求  订阅
                                presenter.subscribe(addressBookBean.org_uid);
                            }
                        });
                        dialog.show();

                    } else if (comefrom.equals("替换人员")) {  //替换人员界面
                        // Replacement mode's prompt names both the person being replaced and the
                        // replacement. OK returns the replacement's org_uid, name, label and
                        // avatar to the caller.
                        dialog = MyDialog.dialog_Prompt1(Activity_Select_People.this, "提示", "确定将" + beitihuanren + "替换成" + addressBookBean.name + "？", "取消", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("to_org_uids", addressBookBean.org_uid);
                                intent.putExtra("name", addressBookBean.name);
                                intent.putExtra("surname_lable", addressBookBean.surname_lable);
                                intent.putExtra("image", addressBookBean.image);
                                // 3214 is the result code the caller receives for a replacement.
                                // The screen closes at whatever level the breadcrumb is.
                                setResult(3214, intent);
                                dialog.dismiss();
                                finish();
                            }
                        });
                        dialog.show();
                    }
                    // In the multi-select modes a person row click does nothing here; selection
                    // changes arrive through onItemCheckedChanged instead.
                    break;
            }
        });
        rvBook.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvBook.setAdapter(addressBookAdapter);

        rvBook.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (mIsRefreshing) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        // The keyboard's search action runs search() at once on the trimmed text and consumes the
        // action. Blank input only shows a toast.
        textSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = v.getText().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        search(text);
                    } else {
                        MyToast.instance().show("搜索内容不可为空");
                    }
                    return true;
                }
                return false;
            }
        });
        textSearch.setOnClearTextListener(() -> {
            // Resets the breadcrumb to the single root unit and shows it again, once contacts have
            // loaded.
            if (addressBookBeans.size() == 0) return;
            addressBookLabelAdapter.getData().clear();
            addressBookLabelAdapter.addDataAndNotifyAll(addressBookBeans.get(0));
            addressBookAdapter.setData(addressBookBeans.get(0));
        });
        // Debounces typing into search() through the handler's message 12.
        textSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 如果中间有间隔超过500毫秒，我们就认为是另一次"查询"，把之前的都移除掉
                if (handler.hasMessages(12)) {
                    handler.removeMessages(12);
                }
                // An empty box posts nothing, and any pending search has already been removed
                // above.
                if (!TextUtils.isEmpty(s)) {
                    Message msg = Message.obtain();
                    msg.obj = s.toString();
                    msg.what = 12;
                    handler.sendMessageDelayed(msg, 500);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Pull-to-refresh entry point, reachable only if the swipe layout is enabled again.
        swipeContent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public Presenter_Fragment_StaffImpl initPresenter() {
        return new Presenter_Fragment_StaffImpl();
    }

    @Override
    @OnClick({R.id.tv_back,R.id.tv_selected_number,R.id.tv_determine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_selected_number:
                showDialogSelectData();
                break;
            // Builds the invitee list and a comma-joined uid string that has no trailing comma,
            // because the last entry is appended bare. For example, uids a1, b2 and c3 give
            // "a1,b2,c3".
            case R.id.tv_determine:
                invitedUsersBeans.clear();
                if (selectData != null && selectData.size() > 0) {
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < selectData.size(); i++) {
                        BeanOKREstablish.ObjectivesBean.InvitedUsersBean invitedUsersBean = new BeanOKREstablish.ObjectivesBean.InvitedUsersBean();
                        invitedUsersBean.setName(selectData.get(i).name);
                        invitedUsersBean.setOrg_uid(selectData.get(i).org_uid);
                        invitedUsersBean.setSurname_lable(selectData.get(i).surname_lable);
                        invitedUsersBean.setAvatar(selectData.get(i).image);
                        invitedUsersBean.setAccid(selectData.get(i).accid);
                        invitedUsersBeans.add(invitedUsersBean);
                        if (i == selectData.size() - 1) {
                            buffer.append(selectData.get(i).org_uid);
                        } else {
                            buffer.append(selectData.get(i).org_uid + ",");
                        }
                    }
                    // "yunxin" mode first asks for a team name, then creates an advanced team from
                    // the passed accounts, every selected accid and the current user's own accid.
                    // The screen stays open here because finish is skipped below.
                    if (getIntent().hasExtra("yunxin")) {
                        MyDialog.new_teamname(Activity_Select_People.this, new MyDialog.New_TeamName_Listener() {
                            @Override
                            public void itemClick(String data) {
                                for (AddressBookBean dataBean : selectData) {
                                    yunxin_acc_list.add(dataBean.accid);
                                }
                                yunxin_acc_list.add(ObdeVikApplication.getInstance().getUser_2().getYx_info().getAccid());
                                Activity_Select_People.createAdvancedTeam(mContext, yunxin_acc_list, data);
                            }
                        }).show();
                    }
                    // Team-invite mode replaces the account list with only the selected accids and
                    // invites them into yunxin_team.
                    if (getIntent().hasExtra("yunxin_team_list")) {
                        yunxin_acc_list.clear();
                        for (AddressBookBean dataBean : selectData) {
                            yunxin_acc_list.add(dataBean.accid);
                        }
                        inviteMembers(yunxin_acc_list);
                    }
                    //对齐邀请
                    if (comefrom.equals("对齐邀请")) {
                        // Alignment invitations use result code 2134 and carry both the list and
                        // the uid string; every other mode returns RESULT_OK with the list only.
                        Intent intent = new Intent();
                        intent.putExtra("List", (Serializable) invitedUsersBeans);
                        intent.putExtra("to_org_uids", buffer.toString());
                        setResult(2134, intent);
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra("List", (Serializable) invitedUsersBeans);
                        setResult(RESULT_OK, intent);
                    }
                    // Closes at once unless the team-name dialog is still pending.
                    if (!getIntent().hasExtra("yunxin")) {
                        finish();
                    }
                }else{
                    // With nothing selected, the screen stays open and only a toast is shown.
                    MyToast.instance().show("请选择人员");
                }
                break;
        }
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
    public void loginExpire(String message) {

    }

    /**
     * Sets both flags so that the reply path knows it answers a refresh and the lists ignore
     * touches. It then empties both adapters' backing lists and clears OkGo's cache store before
     * asking for the contacts again.
     */
    private void refresh() {
        mIsRefreshing = true;
        isRefresh = true;
        addressBookAdapter.getData().clear();
        addressBookLabelAdapter.getData().clear();
        //清除缓存数据库
        CacheManager.INSTANCE.clear();
        //重新请求通讯录
        presenter.getcontactsList();
    }

    /**
     * Builds the tree when the reply is non-null. After a refresh the spinner stops at once, and
     * touches are re-enabled 500 ms later; otherwise only the spinner stops.
     */
    @Override
    public void contactsListSuccess(List<AddressBook> list) {
        this.addressBookList = list;
        if (addressBookList != null){
            setupData(list);
        }
        if (isRefresh) {
            isRefresh = false;
            setRefreshLoading(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIsRefreshing = false;
                }
            }, 500);

        } else {
            setRefreshLoading(false);
        }
    }


    /**
     * mIsRefreshing is left unchanged on this path.
     */
    @Override
    public void contactsListFail(String message) {
        MyToast.instance().show(message);
        setRefreshLoading(false);
    }

    /**
     * A successful subscription closes the picker.
     */
    @Override
    public void subscribeSuccess(String message) {
        MyToast.instance().show(message);
        finish();
    }

    /**
     * Rebuilds the whole tree from the reply, so the list returns to the first unit's contents
     * whatever level was shown before. The breadcrumb is replaced by all top units. Every select
     * flag is re-derived from selectData inside findMembers.
     */
    private void setupData(List<AddressBook> data) {
        addressBookBeans.clear();
        for (AddressBook datum : data) {
            AddressBookBean bean = new AddressBookBean();
            bean.name = datum.name;
            bean.type = 1;
            // Top units get only sub-departments; their member lists are not filled here.
            bean.subDepartments = findDepartments(bean, datum.children);
            bean.subDepartmentNumber = bean.subDepartments.size();
            addressBookBeans.add(bean);
        }
        addressBookLabelAdapter.setList(addressBookBeans);
        addressBookAdapter.setData(addressBookBeans.get(0));
    }
    /**
     * 查找部门
     *
     * @param whoBelongsTo 父级数据
     */
    private List<AddressBookBean> findDepartments(AddressBookBean whoBelongsTo, List<AddressBook.ChildrenBean> data) {
        // Builds type 2 nodes depth-first, with each node holding its members, sub-departments and
        // a parent link in whoBelongsTo. Null or empty input gives a new empty list, so
        // subDepartmentNumber becomes 0 and callers never receive null. The count in number comes
        // from members_sum in the reply, not from the size of the members list.
        if (data == null || data.size() == 0) return new ArrayList<>();
        List<AddressBookBean> departments = new ArrayList<>();
        for (AddressBook.ChildrenBean datum : data) {
            AddressBookBean department = new AddressBookBean();
            department.type = 2;
            department.name = datum.name;
            department.members = findMembers(department, datum.members);
            department.number = datum.members_sum;
            department.department_str = datum.department_str;
            department.subDepartments = findDepartments(department, datum.children);
            department.subDepartmentNumber = department.subDepartments.size();
            department.whoBelongsTo = whoBelongsTo;
            departments.add(department);
        }
        return departments;
    }

    /**
     * Builds type 3 nodes from the reply and copies the post's nameX as the position. A node is
     * marked selected when any entry in selectData has the same org_uid, so a person listed in two
     * departments comes out checked in both. The cost is members times selected entries for each
     * department.
     */
    private List<AddressBookBean> findMembers(AddressBookBean whoBelongsTo, List<AddressBook.ChildrenBean.MembersBean> data) {
        if (data == null || data.size() == 0) return new ArrayList<>();
        List<AddressBookBean> members = new ArrayList<>();
        for (AddressBook.ChildrenBean.MembersBean datum : data) {
            AddressBookBean member = new AddressBookBean();
            member.type = 3;
            member.name = datum.name;
            member.surname_lable = datum.surname_lable;
            member.image = datum.avatar;
            member.org_uid = datum.org_uid;
            member.position = datum.post.nameX;
            member.whoBelongsTo = whoBelongsTo;
            member.accid = datum.accid;
            members.add(member);
            for (AddressBookBean ref : selectData) {
                if (ref.org_uid.equals(member.org_uid)) {
                    member.select = true;
                }
            }
        }
        return members;
    }

    /**
     * 查询数据
     *
     * @param keyword
     */
    private void search(String keyword) {
        List<AddressBookBean> department = new ArrayList<>();
        List<AddressBookBean> members = new ArrayList<>();

        // Search always runs over the first top-level unit, whatever level the list is showing, so
        // it does nothing until the contacts have loaded.
        if (addressBookBeans.size() == 0) return;
        AddressBookBean reference = addressBookBeans.get(0);
        List<AddressBookBean> subDepartments = reference.subDepartments;
        List<AddressBookBean> referenceMembers = reference.members;

        // The keyword counts as Chinese only if every character is an ideograph. For example, "张三"
        // is Chinese, while "zs" and "张s" are compared through pinyin.
        boolean isChineseString = true;
        for (char c : keyword.toCharArray()) {
            if (!chinesePattern.matcher(String.valueOf(c)).matches()) {
                isChineseString = false;
                break;
            }
        }
        // Walks every department below the root and collects matching departments and people into
        // the two output lists.
        if (subDepartments != null && subDepartments.size() > 0) {
            // 部门及其子部门匹配
            findDepartmentsAndMembers(keyword, subDepartments, department, members, isChineseString);
        }
        // Also checks the people attached directly to the root unit.
        if (referenceMembers != null && referenceMembers.size() > 0) {
            // 查找该部门下面的人员
            findMembers(keyword, referenceMembers, members, isChineseString);
        }
        // Removes entries added more than once, because one node can pass both the initials test
        // and the full-pinyin test. Afterwards the order follows HashSet iteration, not tree
        // order.
        removeRepeat(department);
        removeRepeat(members);

        List<AddressBookBean> results = new ArrayList<>();
        if (department.size() > 0) {
            // A row with itemType 1 carries only a section title, not a contact.
            AddressBookBean tmp = new AddressBookBean();
            tmp.itemType = 1;
            tmp.name = "部门";
            // Whenever comefrom is non-empty, department matches are dropped and only people are
            // listed.
            if (TextUtils.isEmpty(comefrom)) {  //搜索 和替换人员去掉部门
                results.add(tmp);
                results.addAll(department);
            }

        }
        if (members.size() > 0) {
            AddressBookBean tmp = new AddressBookBean();
            tmp.itemType = 1;
            tmp.name = "人员";
            results.add(tmp);
            results.addAll(members);
        }
        // With no results, the list is emptied and the empty view quotes the keyword.
        if (results.size() > 0) {
            addressBookAdapter.setList(results);
        } else {
            addressBookAdapter.setList(results);
            addressBookAdapter.setEmptyView(getEmptyView(keyword));
        }
    }

    /**
     * Uses a HashSet to drop duplicates in place; the original order is not kept.
     */
    private <E> void removeRepeat(List<E> list) {
        if (list.size() == 0) return;
        Set<E> set = new HashSet<>(list);
        list.clear();
        list.addAll(set);
    }

    /**
     * Back pops one breadcrumb level and shows the new last entry; for example, [Root, Sales,
     * East] becomes [Root, Sales] and lists Sales. With exactly one crumb the screen closes. With
     * no crumbs, or when the current list is empty, back is ignored.
     */
    @Override
    public void onBackPressed() {
        if (addressBookLabelAdapter.getData().size() == 1) {
            finish();
            return;
        }
        if (addressBookLabelAdapter.getData().size() == 0) return;
        if (addressBookAdapter.getData().size() == 0) return;
        addressBookLabelAdapter.getData().remove(addressBookLabelAdapter.getData().size() - 1);
        AddressBookBean addressBookBean = addressBookLabelAdapter.getData().get(addressBookLabelAdapter.getData().size() - 1);
        addressBookAdapter.setData(addressBookBean);
        addressBookLabelAdapter.notifyDataSetChanged();
    }

    /**
     * 查找部门中的子部门和人员
     *
     * @param keyword  关键字匹配
     * @param data     部门
     * @param outDepartments 存放部门的结果
     * @param outMembers     存放人员的结果
     */
    private void findDepartmentsAndMembers(String keyword, List<AddressBookBean> data, List<AddressBookBean> outDepartments, List<AddressBookBean> outMembers, boolean isChineseString) {
        if (data == null || data.size() <= 0) return;
        Pattern pattern = null;
        Matcher matcher = null;
        for (AddressBookBean datum : data) {
            if (isChineseString) {
                if (datum.name.contains(keyword) || keyword.contains(datum.name)) {
                    outDepartments.add(datum);
                }
            } else {
                //拼音首字母
                if (keyword.length() < 6) {
                    String firstLetter = FirstLetterUtil.getFirstLetter(datum.name);
                    pattern = Pattern.compile(Pattern.quote(keyword.toLowerCase()), Pattern.CASE_INSENSITIVE);
                    matcher = pattern.matcher(firstLetter);
                    if (matcher.find()) {
                        outDepartments.add(datum);
                    }
                }
                //拼音
                String targetStr = Pinyin.toPinyin(datum.name, "").toLowerCase();
                if (targetStr.contains(keyword.toLowerCase()) || keyword.toLowerCase().contains(targetStr)) {
                    outDepartments.add(datum);
                }
            }

            // Runs after the name test, so nodes below a non-matching department are still
            // reached.
            findDepartmentsAndMembers(keyword, datum.subDepartments, outDepartments, outMembers, isChineseString);
            findMembers(keyword, datum.members, outMembers, isChineseString);
        }
    }

    /**
     * 查找部门下面的人员
     *
     * @param keyword 关键字匹配
     * @param data    人员
     * @param outList 存放结果
     */
    private void findMembers(String keyword, List<AddressBookBean> data, List<AddressBookBean> outList, boolean isChineseString) {
        if (data == null || data.size() <= 0) return;
        Pattern pattern = null;
        Matcher matcher = null;
        for (AddressBookBean datum : data) {
            if (isChineseString) {
                if (datum.name.contains(keyword) || keyword.contains(datum.name)) {
                    outList.add(datum);
                }
            } else {
                //拼音首字母
                if (keyword.length() < 6) {
                    String firstLetter = FirstLetterUtil.getFirstLetter(datum.name);
                    pattern = Pattern.compile(Pattern.quote(keyword.toLowerCase()), Pattern.CASE_INSENSITIVE);
                    matcher = pattern.matcher(firstLetter);
                    if (matcher.find()) {
                        outList.add(datum);
                    }
                }
                //拼音
                String targetStr = Pinyin.toPinyin(datum.name, "").toLowerCase();
                if (targetStr.contains(keyword.toLowerCase()) || keyword.toLowerCase().contains(targetStr)) {
                    outList.add(datum);
                }
            }
        }
    }

    /**
     * Clears rvBook's child views, then inflates one of two layouts using the list's parent for
     * layout params without attaching to it. A non-empty keyword selects the search-miss layout
     * and shows the keyword in quotes; an empty one selects the generic layout.
     */
    private View getEmptyView(String keyword) {
        rvBook.removeAllViews();
        View emptyView = null;
        if (!TextUtils.isEmpty(keyword)) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.sousuo_item_empty, (ViewGroup) rvBook.getParent(), false);
            ((TextView) emptyView.findViewById(R.id.tv_content)).setText("\"" + keyword + "\"");
        } else {
            emptyView = LayoutInflater.from(mContext).inflate(R.layout.sousuorenyuan_item_empty, (ViewGroup) rvBook.getParent(), false);
        }
        return emptyView;
    }

    /**
     * Selected people. The list is seeded from "LIST", rebuilt by statistical on each check change
     * and trimmed by the selection sheet; this activity's confirm paths and findMembers read it.
     */
    List<AddressBookBean> selectData = new ArrayList<>();

    /**
     * Clears the selection and re-collects it from the whole tree, so the list and its order
     * follow the tree's select flags, then updates the counter.
     */
    @Override
    public void onItemCheckedChanged() {
        selectData.clear();
        statistical(addressBookBeans);
        if (selectData.size() > 0) {
            tvSelectedNumber.setText("已选择:" + String.valueOf(selectData.size()) + "人");
        } else {
            tvSelectedNumber.setText("已选(0人)");

        }


    }
    /***
     * 递归统计已选人员
     */
    private void statistical(List<AddressBookBean> bookBeans) {
        for (int i = 0; i < bookBeans.size(); i++) {
            AddressBookBean addressBookBean = bookBeans.get(i);
            if (addressBookBean.type == 3) {
                if (addressBookBean.select) {
                    selectData.add(addressBookBean);
                }
            }else if(addressBookBean.type == 2){//当前项 是部门
                statistical(addressBookBean.subDepartments);//递归子部门再进行统计
                statistical(addressBookBean.members);//递归统计部门中的人员
            }else if(addressBookBean.type == 1){//当前项 是一级部门
                statistical(addressBookBean.subDepartments);//递归子部门再进行统计

            }
        }
    }

    /**
     * Shared by the confirm prompts and the selection sheet; the dismiss calls act on whichever
     * dialog was built last.
     */
    Dialog dialog;
    private int click_view;
    // 已选人员的条目视图
    private List<View> views = new ArrayList<>();
    /* 确定人员
     * */
    public void showDialogSelectData() {
        View view = View.inflate(mContext, R.layout.dialog_sousuo_dingyue, null);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_determine = view.findViewById(R.id.tv_determine);
        TextView tv_yixuanze = view.findViewById(R.id.tv_yixuanze);
        LinearLayout ll_ren_container = view.findViewById(R.id.ll_ren_container);
        tv_yixuanze.setText("已选择:" + String.valueOf(selectData.size()) + "人");
        ll_ren_container.removeAllViews();
        views.clear();
        for (int i = 0; i < selectData.size(); i++) {
            View itemView = LayoutInflater.from(Activity_Select_People.this).inflate(R.layout.item_select_data, null);
            TextView tvName = itemView.findViewById(R.id.tvName);
            TextView tv_position = itemView.findViewById(R.id.tv_position);
            TextView tv_remove = itemView.findViewById(R.id.tv_remove);
            tvName.setText(selectData.get(i).name);
            tv_position.setText(selectData.get(i).position);
            views.add(itemView);
            tv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the index up at click time instead of capturing i, because earlier
                    // removals shift positions. views and selectData stay parallel, so one index
                    // removes the same person from both.
                    click_view = views.indexOf(itemView);
                    selectData.remove(click_view);
                    views.remove(click_view);
                    ll_ren_container.removeView(itemView);
                    tv_yixuanze.setText("已选择:" + String.valueOf(selectData.size()) + "人");
                    // Rebuilding the tree clears the removed person's check mark and also sends
                    // the list back to the root unit.
                    if (addressBookList != null){
                        setupData(addressBookList);
                    }

                }
            });
            ll_ren_container.addView(itemView);
        }
        // Same result handling as tv_determine but without the empty check, so an empty selection
        // returns an empty list.
        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                invitedUsersBeans.clear();
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < selectData.size(); i++) {
                    BeanOKREstablish.ObjectivesBean.InvitedUsersBean invitedUsersBean = new BeanOKREstablish.ObjectivesBean.InvitedUsersBean();
                    invitedUsersBean.setName(selectData.get(i).name);
                    invitedUsersBean.setOrg_uid(selectData.get(i).org_uid);
                    invitedUsersBean.setSurname_lable(selectData.get(i).surname_lable);
                    invitedUsersBean.setAvatar(selectData.get(i).image);
                    invitedUsersBean.setAccid(selectData.get(i).accid);
                    invitedUsersBeans.add(invitedUsersBean);
                    if (i == selectData.size() - 1) {
                        buffer.append(selectData.get(i).org_uid);
                    } else {
                        buffer.append(selectData.get(i).org_uid + ",");
                    }
                }

                if (getIntent().hasExtra("yunxin")) {
                    MyDialog.new_teamname(Activity_Select_People.this, new MyDialog.New_TeamName_Listener() {
                        @Override
                        public void itemClick(String data) {
                            for (AddressBookBean dataBean : selectData) {
                                yunxin_acc_list.add(dataBean.accid);
                            }
                            yunxin_acc_list.add(ObdeVikApplication.getInstance().getUser_2().getYx_info().getAccid());
                            Activity_Select_People.createAdvancedTeam(getApplicationContext(), yunxin_acc_list, data);
                        }
                    }).show();
                }
                if (getIntent().hasExtra("yunxin_team_list")) {
                    yunxin_acc_list.clear();
                    for (AddressBookBean dataBean : selectData) {
                        yunxin_acc_list.add(dataBean.accid);
                    }
                    inviteMembers(yunxin_acc_list);
                }

                if (comefrom.equals("对齐邀请")) {
                    Intent intent = new Intent();
                    intent.putExtra("List", (Serializable) invitedUsersBeans);
                    intent.putExtra("to_org_uids", buffer.toString());
                    setResult(2134, intent);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("List", (Serializable) invitedUsersBeans);
                    setResult(RESULT_OK, intent);
                }
                if (!getIntent().hasExtra("yunxin")) {
                    finish();
                }
                if (!getIntent().hasExtra("yunxin") && selectData != null && selectData.size() > 0) {
                    finish();
                }

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The styled dialog sits at the bottom, spans the full width and takes 70% of the height;
        // for example, a 2000-px display gives a 1400-px sheet.
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.height = (int) (d.getHeight() * 0.7);
        p.width = d.getWidth();
        dialog.onWindowAttributesChanged(p);
        window.setAttributes(p);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Sent as MaxMemberCount and quoted in the capacity message for failure code 801.
     */
    private static final int DEFAULT_TEAM_CAPACITY = 2000;//群默认最大人数

    /**
     * Static, so it uses only the passed context. It shows a progress dialog, then creates an
     * advanced team whose name is the typed text, where invitees join without approval and joining
     * needs no verification. accounts lists the initial members.
     */
    public static void createAdvancedTeam(final Context context, List<String> accounts, String team_name) {
        DialogMaker.showProgressDialog(context, context.getString(R.string.empty), true);
        TeamTypeEnum type = TeamTypeEnum.Advanced;
        HashMap<TeamFieldEnum, Serializable> fieldMap = new HashMap<>();
        fieldMap.put(TeamFieldEnum.Name, team_name);//群按名称
        fieldMap.put(TeamFieldEnum.BeInviteMode, TeamBeInviteModeEnum.NoAuth);//群邀请模式
        fieldMap.put(TeamFieldEnum.MaxMemberCount, DEFAULT_TEAM_CAPACITY);//群人数上限
        fieldMap.put(TeamFieldEnum.VerifyType, VerifyTypeEnum.Free);//群验证模式
        NIMClient.getService(TeamService.class).createTeam(fieldMap, type, "", accounts).setCallback(new RequestCallback<CreateTeamResult>() {
            @Override
            public void onSuccess(CreateTeamResult result) {
                Log.i("aaa", "create team success, team id =" + result.getTeam().getId() + ", now begin to update property...");
                Log.e("aaa", result.getTeam().getMemberLimit() + "");

                onCreateSuccess(context, result);
            }

            // Closes the progress dialog; codes 801 and 806 map to the two capacity strings, and
            // any other code is appended to the generic failure text.
            @Override
            public void onFailed(int code) {
                DialogMaker.dismissProgressDialog();
                String tip = null;
                if (code == 801) {
                    tip = context.getString(R.string.over_team_member_capacity, DEFAULT_TEAM_CAPACITY);
                } else if (code == 806) {
                    tip = context.getString(R.string.over_team_capacity);
                } else {
                    tip = context.getString(R.string.create_team_failed) + ", cooooooode=" + code;
                }
                ToastHelper.showToast(context, tip);
            }

            // Only closes the progress dialog; no message is shown.
            @Override
            public void onException(Throwable exception) {
                DialogMaker.dismissProgressDialog();
            }
        });


    }

    /**
     * Closes the progress dialog and reports either the accounts that could not be added or
     * success. It then saves a local tip message to the new team, carrying the member limit, with
     * unread counting off and status success. The team chat opens 50 ms later, with MainActivity
     * passed as the back target.
     */
    private static void onCreateSuccess(final Context context, CreateTeamResult result) {
        if (result == null) {
            return;
        }

        Team team = result.getTeam();
        if (team == null) {
            return;
        }
        DialogMaker.dismissProgressDialog();
        ArrayList<String> failedList = result.getFailedInviteAccounts();
        if (failedList != null && !failedList.isEmpty()) {
            // 部分成员拉取失败
            TeamHelper.onMemberTeamNumOverrun(failedList, context);
        } else {
            ToastHelper.showToast(DemoCache.getContext(), R.string.create_team_success);
        }
        Map map = new HashMap<>(1);
        map.put("content", "成功创建高级群" + result.getTeam().getMemberLimit());
        //在本地保存一条建群提示消息
        IMMessage message = MessageBuilder.createTipMessage(team.getId(), SessionTypeEnum.Team);
        message.setRemoteExtension(map);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        message.setConfig(config);
        message.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                SessionHelper.startTeamSession(context, team.getId(), MainActivity.class, null);
            }
        }, 50);

    }

    /**
     * 邀请
     */
    private void inviteMembers(ArrayList<String> accounts) {
        NIMClient.getService(TeamService.class).addMembersEx(yunxin_team, accounts, "", "").setCallback(new RequestCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> failedAccounts) {
                if (failedAccounts != null && !failedAccounts.isEmpty()) {
                    // 部分成员拉取失败
                    TeamHelper.onMemberTeamNumOverrun(failedAccounts, Activity_Select_People.this);
                } else {
                    ToastHelper.showToast(Activity_Select_People.this, "添加群成员成功");
                }

            }

            @Override
            public void onFailed(int code) {
                if (code == 810) {
                    ToastHelper.showToast(Activity_Select_People.this, R.string.team_invite_members_success);
                } else {
                    ToastHelper.showToast(Activity_Select_People.this, "invite members failed, code=" + code);
                }
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }
}
