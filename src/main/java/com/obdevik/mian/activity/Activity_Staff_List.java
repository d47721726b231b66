/*
 * Shows an organization's contacts as a tree you can drill into, with a breadcrumb row above the
 * list, and lets the user search it or pick a member. The presenter's getcontactsList reply
 * reaches contactsListSuccess, and setupData turns it into AddressBookBean nodes: type 1 for
 * top-level entries, 2 for departments and 3 for members. The label adapter holds the path from
 * the root, and the book adapter shows the node at the end of that path. Typing runs search after
 * a 500 ms pause, through the main-looper handler. Tapping a member shares a file, opens details
 * or returns a selection, depending on the launch extras. While a pull-to-refresh runs,
 * mIsRefreshing swallows touches on both lists.
 */
package com.obdevik.mian.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welveto.base.Base_Activity;
import com.welveto.utils.MyToast;
import com.welveto.widget.ClearEditText;
import com.obdevik.R;
import com.obdevik.mian.adapter.AddressBookAdapter;
import com.obdevik.mian.adapter.AddressBookLabelAdapter;
import com.obdevik.mian.bean.AddressBook;
import com.obdevik.mian.bean.AddressBookBean;
import com.obdevik.mian.presenter.Presenter_Fragment_StaffImpl;
import com.obdevik.mian.view.View_Fragment_Staff_List;
import com.obdevik.utils.FirstLetterUtil;
import com.github.promeg.pinyinhelper.Pinyin;
import com.lzy.okgo.cache.CacheManager;
import com.netease.nim.demo.session.action.FileHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.base.crypto.MD5;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the view half of the pair with Presenter_Fragment_StaffImpl. The presenter's callbacks
 * (contactsListSuccess, contactsListFail, the dialog and network hooks) land here.
 */
public class Activity_Staff_List extends Base_Activity<View_Fragment_Staff_List, Presenter_Fragment_StaffImpl> implements View_Fragment_Staff_List {
    @BindView(R.id.iv_scan_code)
    ImageView ivScanCode;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.text_search)
    ClearEditText textSearch;
    @BindView(R.id.rvLabel)
    RecyclerView rvLabel;
    @BindView(R.id.rvBook)
    RecyclerView rvBook;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout swipeContent;
    @BindView(R.id.tv_back)
    TextView tvBack;
    private AddressBookAdapter addressBookAdapter;
    private AddressBookLabelAdapter addressBookLabelAdapter;
    /**
     * True only while the pending load was started by pull-to-refresh, so contactsListSuccess
     * knows to release mIsRefreshing afterwards.
     */
    private boolean isRefresh = false;
    /**
     * Set by refresh and cleared 500 ms after the reply. While it is true, both lists consume
     * every touch, because refresh has already emptied their data.
     */
    private boolean mIsRefreshing = false;
    /**
     * Intent extra keys. NAME carries a department id, and FILE carries a file path to share or
     * the literal "detail".
     */
    private static String NAME = "name";
    private static String FILE = "file";
    /**
     * Read from the NAME extra and matched as a substring of each department_id while the tree is
     * built.
     */
    private String mDepartmentId;
    /**
     * Assigned by findDepartments to the last department whose id contains mDepartmentId;
     * setupData then opens the screen on it.
     */
    private AddressBookBean startDepartment;

    /**
     * Only what == 12, the debounced search request, is handled here; returning false lets any
     * other message fall through.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 12) {
            search((String) msg.obj);
            return true;
        } else {
            return false;
        }
    });
    /**
     * Top-level beans from the last successful load. Index 0 is the root that search, clearing the
     * text and the failure path all work from.
     */
    private List<AddressBookBean> addressBookBeans = new ArrayList<>();
    /**
     * Matches one character in the CJK range U+4E00 to U+9FA5; search applies it one character at
     * a time.
     */
    private final Pattern chinesePattern = Pattern.compile("[\u4e00-\u9fa5]");
    /**
     * Reused buffers for the single-member result, cleared before each pick.
     */
    private ArrayList<String> accid_list = new ArrayList<>();
    private ArrayList<String> name_list = new ArrayList<>();

    /**
     * 跳转
     */
    public static void showActivity(Context context, String departmentId) {
        // Without the FILE extra, tapping a member only returns a selection, and only when a
        // select extra is present.
        Intent intent = new Intent(context, Activity_Staff_List.class);
        intent.putExtra(NAME, departmentId);
        context.startActivity(intent);
    }

    /**
     * type_sign is either a file path to share with the tapped member or "detail" to open that
     * member's details.
     */
    public static void showActivity(Context context, String departmentId, String type_sign) {
        Intent intent = new Intent(context, Activity_Staff_List.class);
        intent.putExtra(NAME, departmentId);
        intent.putExtra(FILE, type_sign);
        context.startActivity(intent);
    }

    /**
     * 设置刷新状态
     */
    private void setRefreshLoading(final boolean isRefresh) {
        // Runs on the view's message queue rather than immediately; the null check skips the
        // update if the view field was cleared first.
        swipeContent.post(new Runnable() {
            @Override
            public void run() {
                if (swipeContent != null) {
                    swipeContent.setRefreshing(isRefresh);
                }
            }
        });
    }

    /**
     * 功能: 加载界面内容
     */
    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity__staff__list);
    }


    @Override
    protected void processLogic() {
        if (getIntent().hasExtra(NAME)) {
            mDepartmentId = getIntent().getStringExtra(NAME);
        }
        // The spinner shown here is hidden by contactsListSuccess, which the failure path also
        // reaches.
        setRefreshLoading(true);
        // The reply handlers use the adapters that initView creates, so the presenter must deliver
        // its reply after initView has run.
        presenter.getcontactsList();
        initView();


    }

    /**
     * 功能: 逻辑业务
     */
    public void initView() {
        addressBookLabelAdapter = new AddressBookLabelAdapter();
        // Tapping a breadcrumb entry cuts the path back to that entry and shows it. For example,
        // path [Root, Sales, East] and a tap at index 1 leave [Root, Sales] and list Sales.
        // Tapping the last entry is ignored, because it is already shown.
        addressBookLabelAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter.getData().size() != 0) {
                if (adapter.getData().size() - 1 == position) {
                    return;
                }
                AddressBookBean addressBookBean = (AddressBookBean) adapter.getData().get(position);
                addressBookAdapter.setData(addressBookBean);
                List<AddressBookBean> data = new ArrayList<>();
                for (int i = 0; i <= position; i++) {
                    data.add((AddressBookBean) adapter.getData().get(i));
                }
                addressBookLabelAdapter.setList(data);
                RecyclerView.LayoutManager layoutManager = rvBook.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(0);
                }
            }
        });
        rvLabel.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvLabel.setAdapter(addressBookLabelAdapter);
        // Returning true consumes the event, so the list cannot scroll or take taps while
        // mIsRefreshing is set.
        rvLabel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });

        addressBookAdapter = new AddressBookAdapter(null,"",null);
        addressBookAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter.getData().size() != 0) {
                AddressBookBean addressBookBean = (AddressBookBean) adapter.getData().get(position);
                // Type 2 drills into a department and type 3 acts on a member; other types, such
                // as the search header rows, do nothing.
                switch (addressBookBean.type) {
                    case 2:
                        addressBookAdapter.setData(addressBookBean);
                        // Pushes the department onto the path and scrolls the breadcrumb to its
                        // end so the new entry is visible. The list goes back to its top.
                        addressBookLabelAdapter.addDataAndNotifyAll(addressBookBean);
                        RecyclerView.LayoutManager layoutManager = rvLabel.getLayoutManager();
                        if (layoutManager != null) {
                            layoutManager.scrollToPosition(addressBookLabelAdapter.getData().size() - 1);
                        }
                        RecyclerView.LayoutManager layoutManager2 = rvBook.getLayoutManager();
                        if (layoutManager2 != null) {
                            layoutManager2.scrollToPosition(0);
                        }
                        addressBookAdapter.setEmptyView(getEmptyView(""));
                        break;
                    case 3:
                        // Share mode: an image path is sent as an image message and any other path
                        // as a file message, peer-to-peer to the member's accid. On success the
                        // chat opens and this screen closes; on failure only a toast is shown.
                        if (getIntent().hasExtra(FILE) && !getIntent().getStringExtra(FILE).equals("detail")) {
                            String file_sign = getIntent().getStringExtra(FILE);
                            File file = new File(file_sign);
                            IMMessage msg = null;
                            if (FileHelper.isImagePath(file_sign)){
                                 msg = MessageBuilder.createImageMessage(addressBookBean.accid, SessionTypeEnum.P2P, file, file.getName());
                            }else {
                                 msg = MessageBuilder.createFileMessage(addressBookBean.accid, SessionTypeEnum.P2P, file, file.getName());
                            }
                            // An effectively final copy, so the anonymous callback can capture the
                            // message.
                            IMMessage finalMsg = msg;
                            NIMClient.getService(MsgService.class)
                                    .sendMessage(msg, false)
                                    .setCallback(new RequestCallback<Void>() {
                                        @Override
                                        public void onSuccess(Void param) {
                                            NimUIKit.startP2PSession(mContext, addressBookBean.accid, finalMsg);
                                            ToastHelper.showToast(mContext,"分享成功");
                                            finish();
                                        }

                                        @Override
                                        public void onFailed(int code) {
                                            ToastHelper.showToast(mContext, "分享失败");
                                        }

                                        @Override
                                        public void onException(Throwable exception) {
                                            ToastHelper.showToast(mContext, "分享失败");
                                        }
                                    });
                        }
                        if (getIntent().hasExtra(FILE) && getIntent().getStringExtra(FILE).equals("detail")){
                            // The details screen's user_id is the MD5 of a fixed prefix joined
                            // with the member's org_uid.
                            String account = MD5.md5("ezsvs" + addressBookBean.org_uid);
                            Intent intent = new Intent(this, Activity_Personal_Details.class).putExtra("user_id",account);
                            startActivity(intent);
                        }
                        // Single-pick mode: returns a one-element accid list under RESULT_DATA and
                        // closes.
                        if (getIntent().hasExtra("select_list")){
                            accid_list.clear();
                            name_list.clear();
                            accid_list.add(addressBookBean.accid);
                            name_list.add(addressBookBean.name);
                            Intent intent = new Intent();
                            intent.putStringArrayListExtra("RESULT_DATA", accid_list);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                        // Same as single pick, and also returns the member's name under
                        // result_name.
                        if (getIntent().hasExtra("select_list_more")){
                            accid_list.clear();
                            name_list.clear();
                            accid_list.add(addressBookBean.accid);
                            name_list.add(addressBookBean.name);
                            Intent intent = new Intent();
                            intent.putStringArrayListExtra("result_name", name_list);
                            intent.putStringArrayListExtra("RESULT_DATA", accid_list);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                        break;
                }
            }
        });
        rvBook.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvBook.setAdapter(addressBookAdapter);
        rvBook.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
        // The keyboard's search key searches right away with the trimmed text. Empty text shows a
        // toast; both cases consume the action.
        textSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = v.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    search(content);
                    return true;
                } else {
                    MyToast.instance().show("搜索内容不可为空");
                    return true;
                }
            }
            return false;
        });
        textSearch.setOnClearTextListener(() -> {
            // Resets the breadcrumb and list to the first top-level entry, once the contacts have
            // loaded.
            if (addressBookBeans.size() == 0) {
                return;
            }
            addressBookLabelAdapter.getData().clear();
            addressBookLabelAdapter.addDataAndNotifyAll(addressBookBeans.get(0));
            addressBookAdapter.setData(addressBookBeans.get(0));
        });
        textSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: each change cancels the pending search and schedules a new one 500 ms
                // later, so typing "ab" quickly searches once, for "ab". Emptied text schedules
                // nothing; the clear listener restores the tree.
                if (handler.hasMessages(12)) {
                    handler.removeMessages(12);
                }
                if (!TextUtils.isEmpty(s)) {
                    Message message = Message.obtain();
                    message.obj = s.toString();
                    message.what = 12;
                    handler.sendMessageDelayed(message, 500);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        swipeContent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * 初始化Presenter
     */
    @Override
    public Presenter_Fragment_StaffImpl initPresenter() {
        return new Presenter_Fragment_StaffImpl();
    }

    /**
     * Empties both adapters' backing lists and clears OkGo's cache before asking the presenter to
     * reload.
     */
    private void refresh() {
        mIsRefreshing = true;
        isRefresh = true;
        addressBookAdapter.getData().clear();
        addressBookLabelAdapter.getData().clear();
        CacheManager.INSTANCE.clear();
        presenter.getcontactsList();
    }

    @Override
    public void contactsListSuccess(List<AddressBook> list) {
        if (list != null) {
            setupData(list);
        }
        if (isRefresh) {
            isRefresh = false;
            setRefreshLoading(false);
            // Keeps touches blocked another 500 ms after the spinner is hidden, then releases
            // them.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIsRefreshing = false;
                }
            }, 500L);
        } else {
            setRefreshLoading(false);
        }
    }

    @Override
    public void subscribeSuccess(String isSuccess) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void contactsListFail(String message) {
        MyToast.instance().show(message);
        // A failed reload shows the tree of the last load again; the refresh then ends as on a
        // reply.
        if (addressBookBeans.size() != 0) {
            addressBookLabelAdapter.setList(addressBookBeans);
            addressBookAdapter.setData(addressBookBeans.get(0));
        }
        contactsListSuccess(null);
    }

    /**
     * 账号过期
     */
    @Override
    public void loginExpire(String message) {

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View绑定
        ButterKnife.bind(this);
    }

    /**
     * Rebuilds the whole tree from a reply. The list must hold at least one entry, because get(0)
     * follows without a check.
     */
    private void setupData(List<AddressBook> data) {
        addressBookBeans.clear();
        for (AddressBook addressBook : data) {
            AddressBookBean bean = new AddressBookBean();
            bean.name = addressBook.name;
            bean.type = 1;
            bean.subDepartments = findDepartments(bean, addressBook.children);
            bean.subDepartmentNumber = bean.subDepartments.size();
            addressBookBeans.add(bean);
        }
        // The breadcrumb starts as the full top-level list; with a single top-level entry, that is
        // just the root.
        addressBookLabelAdapter.setList(addressBookBeans);

        addressBookAdapter.setData(addressBookBeans.get(0));
        if (getIntent().hasExtra(NAME)) {
            // startDepartment is set by findDepartments during this same rebuild when a department
            // id contains the NAME value; the screen then opens one level into it.
            if (startDepartment != null) {
                addressBookAdapter.setData(startDepartment);
                addressBookLabelAdapter.addDataAndNotifyAll(startDepartment);
                RecyclerView.LayoutManager layoutManager = rvLabel.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(addressBookLabelAdapter.getData().size() - 1);
                }
                RecyclerView.LayoutManager layoutManager2 = rvBook.getLayoutManager();
                if (layoutManager2 != null) {
                    layoutManager2.scrollToPosition(0);
                }
                addressBookAdapter.setEmptyView(getEmptyView(""));
            }
        }
    }

    /**
     * Depth-first conversion. Each bean links to its parent through whoBelongsTo, and
     * subDepartmentNumber is the count of direct child departments. number comes from members_sum
     * as sent, not from members.size(). When several ids contain mDepartmentId, the last one
     * visited wins. department_id must be non-null whenever mDepartmentId is set.
     */
    private List<AddressBookBean> findDepartments(AddressBookBean whoBelongsTo, List<AddressBook.ChildrenBean> data) {
        List<AddressBookBean> department = new ArrayList<>();
        if (data == null || data.size() == 0) {
            return department;
        }
        for (AddressBook.ChildrenBean child : data) {
            AddressBookBean bean = new AddressBookBean();
            bean.type = 2;
            bean.name = child.name;
            bean.members = findMembers(bean, child.members);
            bean.number = child.members_sum;
            bean.department_str = child.department_str;
            // The children are built before this bean's own whoBelongsTo is set; they only need
            // the bean reference, which already exists.
            bean.subDepartments = findDepartments(bean, child.children);
            bean.subDepartmentNumber = bean.subDepartments.size();
            bean.whoBelongsTo = whoBelongsTo;
            department.add(bean);
            // Only when a start id was passed, every department whose id contains it overwrites
            // startDepartment, so a short id can match several departments.
            if (!StringUtil.isEmpty(mDepartmentId)) {
                if (child.department_id.contains(mDepartmentId)){
                    startDepartment = bean;
                }
            }
        }
        return department;
    }

    /**
     * Turns raw members into type 3 leaves linked to their department. post must be non-null,
     * since its nameX becomes the position.
     */
    private List<AddressBookBean> findMembers(AddressBookBean whoBelongsTo, List<AddressBook.ChildrenBean.MembersBean> data) {
        List<AddressBookBean> members = new ArrayList<>();
        if (data == null || data.size() == 0) {
            return members;
        }
        for (AddressBook.ChildrenBean.MembersBean member : data) {
            AddressBookBean bean = new AddressBookBean();
            bean.type = 3;
            bean.name = member.name;
            bean.surname_lable = member.surname_lable;
            bean.image = member.avatar;
            bean.org_uid = member.org_uid;
            bean.position = member.post.nameX;
            bean.whoBelongsTo = whoBelongsTo;
            bean.accid = member.accid;
            members.add(bean);
        }
        return members;
    }

    /**
     * Searches only under the first top-level entry: all nested departments and their members,
     * plus that entry's own members. The breadcrumb is left as it is. Does nothing until the
     * contacts have loaded.
     */
    private void search(String filter) {
        if (addressBookBeans.size() == 0) {
            return;
        }
        List<AddressBookBean> departments = new ArrayList<>();
        List<AddressBookBean> members = new ArrayList<>();
        AddressBookBean allCompanies = addressBookBeans.get(0);
        List<AddressBookBean> allDepartments = allCompanies.subDepartments;
        List<AddressBookBean> allMembers = allCompanies.members;
        // Treated as Chinese only if every character is in the CJK range, so mixed text such as a
        // Chinese character plus "a" takes the letter path.
        boolean isChinese = true;
        for (char character : filter.toCharArray()) {
            Matcher matcher = chinesePattern.matcher(String.valueOf(character));
            if (!matcher.matches()) {
                isChinese = false;
                break;
            }
        }

        if (allDepartments != null && allDepartments.size() > 0) {
            findDepartmentsAndMembers(filter, allDepartments, departments, members, isChinese);
        }

        if (allMembers != null && allMembers.size() > 0) {
            findMembers(filter, allMembers, members, isChinese);
        }

        // A bean can pass both the initials test and the pinyin test and be added twice. The
        // HashSet drops duplicates by the bean's equals and hashCode, and the lists take the set's
        // order.
        removeRepeat(departments);
        removeRepeat(members);

        // Header rows have itemType 1 and carry the section titles for departments and people; a
        // section is added only when it has hits.
        List<AddressBookBean> searchResults = new ArrayList<>();
        if (departments.size() > 0) {
            AddressBookBean title = new AddressBookBean();
            title.itemType = 1;
            title.name = "部门";
            searchResults.add(title);
            searchResults.addAll(departments);
        }
        if (members.size() > 0) {
            AddressBookBean title = new AddressBookBean();
            title.itemType = 1;
            title.name = "人员";
            searchResults.add(title);
            searchResults.addAll(members);
        }
        // Both branches replace the list; a search with no hits also gets the empty view that
        // echoes the query.
        if (searchResults.size() > 0) {
            addressBookAdapter.setList(searchResults);
        } else {
            addressBookAdapter.setList(searchResults);
            addressBookAdapter.setEmptyView(getEmptyView(filter));
        }
    }

    private <E> void removeRepeat(List<E> data) {
        if (data.size() == 0) {
            return;
        }
        HashSet<E> set = new HashSet<>(data);
        data.clear();
        data.addAll(set);
    }

    /**
     * Pops the last breadcrumb entry and shows the new last one. For example, [Root, Sales, East]
     * becomes [Root, Sales] and the list shows Sales.
     */
    @Override
    public void onBackPressed() {
        // Only the root is in the breadcrumb, or nothing has loaded, so back leaves the screen.
        if (addressBookLabelAdapter.getData().size() <= 1) {
            finish();
            return;
        }
        // Nothing to go back to while search results are empty.
        if (addressBookLabelAdapter.getData().size() == 0 || addressBookAdapter.getData().size() == 0) {
            return;
        }

        addressBookLabelAdapter.getData().remove(addressBookLabelAdapter.getData().size() - 1);
        addressBookAdapter.setData(addressBookLabelAdapter.getData().get(addressBookLabelAdapter.getData().size() - 1));
        addressBookLabelAdapter.notifyDataSetChanged();
    }


    /**
     * Chinese queries match when the name contains the query, or the query contains the whole
     * name. Other queries shorter than 6 characters are also matched case-insensitively against
     * the name's initials. Every query is checked both ways against the name's lowercased pinyin,
     * joined without separators. Children are searched whether or not their parent matched.
     */
    private void findDepartmentsAndMembers(String source, List<AddressBookBean> dataSource,
                                           List<AddressBookBean> departmentsData, List<AddressBookBean> membersData, boolean isChinese) {
        if (dataSource == null || dataSource.size() <= 0) {
            return;
        }
        for (AddressBookBean bean : dataSource) {
            if (isChinese) {
                if (bean.name.contains(source) || source.contains(bean.name)) {
                    departmentsData.add(bean);
                }
            } else {
                if (source.length() < 6) {
                    String firstLetter = FirstLetterUtil.getFirstLetter(bean.name);
                    // search text is matched literally against the initials
                    Pattern pattern = Pattern.compile(Pattern.quote(source.toLowerCase()), Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(firstLetter);
                    if (matcher.find()) {
                        departmentsData.add(bean);
                    }
                }
                String chineseCharacterName = Pinyin.toPinyin(bean.name, "").toLowerCase();
                if (chineseCharacterName.contains(source.toLowerCase()) || source.toLowerCase().contains(chineseCharacterName)) {
                    departmentsData.add(bean);
                }
            }
            findDepartmentsAndMembers(source, bean.subDepartments, departmentsData, membersData, isChinese);
            findMembers(source, bean.members, membersData, isChinese);
        }
    }

    /**
     * The same matching rules as for departments, applied to one flat list of members with no
     * recursion.
     */
    private void findMembers(String source, List<AddressBookBean> data, List<AddressBookBean> membersData, boolean isChinese) {
        if (data == null || data.size() <= 0) {
            return;
        }
        for (AddressBookBean bean : data) {
            if (isChinese) {
                if (bean.name.contains(source) || source.contains(bean.name)) {
                    membersData.add(bean);
                    continue;
                }
            } else {
                if (source.length() < 6) {
                    String firstLetter = FirstLetterUtil.getFirstLetter(bean.name);
                    // search text is matched literally against the initials
                    Pattern pattern = Pattern.compile(Pattern.quote(source.toLowerCase()), Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(firstLetter);
                    if (matcher.find()) {
                        membersData.add(bean);
                    }
                }
                String chineseCharacterName = Pinyin.toPinyin(bean.name, "").toLowerCase();
                if (chineseCharacterName.contains(source.toLowerCase()) || source.toLowerCase().contains(chineseCharacterName)) {
                    membersData.add(bean);
                }
            }
        }
    }

    /**
     * A non-empty query gives the search-empty layout with the query shown in quotes; an empty one
     * gives the plain contacts-empty layout. The parent is passed only for layout parameters.
     */
    private View getEmptyView(String source) {
        rvBook.removeAllViews();
        if (!TextUtils.isEmpty(source)) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.sousuo_item_empty, (ViewGroup) rvBook.getParent(), false);
            TextView tv_content = emptyView.findViewById(R.id.tv_content);
            tv_content.setText("\"" + source + "\"");
            return emptyView;
        }
        return LayoutInflater.from(mContext).inflate(R.layout.tongxunlu_item_empty, (ViewGroup) rvBook.getParent(), false);
    }
}
