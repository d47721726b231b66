/*
 * Shows an organisation's contact tree as a drill-down list under a breadcrumb row, and searches
 * that tree together with the user's chat groups. The presenter's contacts request comes back
 * through contactsListSuccess. setupData then turns it into type 1 roots, type 2 departments and
 * type 3 members, kept in addressBookBeans. Tapping a department pushes it onto the breadcrumb
 * adapter and shows it in the list, while tapping a breadcrumb or pressing back pops levels again.
 * Typing is debounced through the main-thread handler into search, which matches group names and
 * the first root's tree and lists departments, then people, under section headers.
 */
package com.obdevik.mian.activity;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welveto.base.Base_Fragment;
import com.welveto.utils.MyToast;
import com.welveto.widget.ClearEditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdevik.R;
import com.obdevik.mian.adapter.AddressBookAdapter;
import com.obdevik.mian.adapter.AddressBookLabelAdapter;
import com.obdevik.mian.adapter.MyTeamAdapter;
import com.obdevik.mian.bean.AddressBook;
import com.obdevik.mian.bean.AddressBookBean;
import com.obdevik.mian.bean.BeanContactsList;
import com.obdevik.mian.presenter.Presenter_Fragment_StaffImpl;
import com.obdevik.mian.view.View_Fragment_Staff_List;
import com.obdevik.utils.FirstLetterUtil;
import com.github.promeg.pinyinhelper.Pinyin;
import com.lzy.okgo.cache.CacheManager;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.base.crypto.MD5;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Also registered as AddressBookAdapter.OnItemClickListener, whose onItemCheckedChanged callback
 * does nothing here.
 */
public class Fragment_staff_List extends Base_Fragment<View_Fragment_Staff_List, Presenter_Fragment_StaffImpl> implements View_Fragment_Staff_List, AddressBookAdapter.OnItemClickListener {
    @BindView(R.id.rvLabel)
    RecyclerView rvLabel;
    @BindView(R.id.rvBook)
    RecyclerView rvBook;
    @BindView(R.id.text_search)
    ClearEditText textSearch;
    @BindView(R.id.iv_scan_code)
    ImageView ivScanCode;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rvTeam)
    RecyclerView rvTeam;
    @BindView(R.id.ll_team)
    LinearLayout llTeam;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    Unbinder unbinder;
    private List<BeanContactsList> mList;
    private AddressBookLabelAdapter addressBookLabelAdapter;
    private AddressBookAdapter addressBookAdapter;
    private boolean isRefresh = false;
    private boolean mIsRefreshing = false;
    private List<AddressBookBean> addressBookBeans = new ArrayList<>();
    /**
     * Matches exactly one character in the CJK Unified Ideographs block; search tests the keyword
     * one character at a time against it.
     */
    private final Pattern chinesePattern = Pattern.compile("[\u4e00-\u9fa5]");
    private MyTeamAdapter myTeamAdapter;

    /**
     * Runs on the main looper, so the debounced search may touch views; message 12 carries the
     * typed text in obj. The search is skipped until contacts have loaded, because search reads
     * addressBookBeans.get(0).
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 12) {
            if (addressBookBeans.size() != 0) {
                search((String) msg.obj);
            }
            return true;
        }
        return false;
    });
    /**
     * Groups matched by the last search; the team list's click handler indexes into this list, so
     * its order must match what myTeamAdapter shows.
     */
    private List<Team> teams_serach = new ArrayList<>();
    /**
     * Every team the chat SDK holds locally, loaded once in processLogic; search filters this list
     * each time.
     */
    private List<Team> superTeams;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_staff_list, container, false);
    }

    @Override
    protected void processLogic() {
        // The loading dialog stays up until contactsListSuccess dismisses it.
        showDialog();
        presenter.getcontactsList();
        superTeams = NIMClient.getService(TeamService.class).queryTeamListBlock();
        initView();
    }

    public void initView() {
        //层级标签
        addressBookLabelAdapter = new AddressBookLabelAdapter();
        addressBookLabelAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the last breadcrumb, the level already shown, does nothing. With labels [A,
            // B, C], tapping index 1 shows B and trims the labels to [A, B].
            if (adapter.getData().size() != 0 && adapter.getData().size() - 1 != position) {
                AddressBookBean addressBookBean = (AddressBookBean) adapter.getData().get(position);
                addressBookAdapter.setData(addressBookBean);
                List<AddressBookBean> list = new ArrayList<>();
                for (int i = 0; i <= position; i++) {
                    list.add((AddressBookBean) adapter.getData().get(i));
                }
                addressBookLabelAdapter.setList(list);

                // The chosen level opens at its top, not at the previous level's scroll offset.
                RecyclerView.LayoutManager layoutManager = rvBook.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(0);
                }
            }
        });
        rvLabel.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvLabel.setAdapter(addressBookLabelAdapter);
        rvLabel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //如果是刷新状态,则消费事件
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });

        //列表
        addressBookAdapter = new AddressBookAdapter(null, "", null);
        //item点击事件
        addressBookAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter.getData().size() != 0) {
                AddressBookBean addressBookBean = (AddressBookBean) adapter.getData().get(position);
                // Type 2 drills into a department and type 3 opens the person's details; any other
                // type is ignored.
                switch (addressBookBean.type) {
                    case 2:
                        addressBookAdapter.setData(addressBookBean);
                        // Appending keeps the breadcrumb's last entry equal to the shown
                        // department, which onBackPressed and the label click rely on.
                        addressBookLabelAdapter.addDataAndNotifyAll(addressBookBean);
                        RecyclerView.LayoutManager layoutManager = rvLabel.getLayoutManager();
                        if (layoutManager != null) {
                            // Scrolls the horizontal label row so the newly added crumb is
                            // visible.
                            layoutManager.scrollToPosition(addressBookLabelAdapter.getData().size() - 1);
                        }
                        RecyclerView.LayoutManager layoutManager1 = rvBook.getLayoutManager();
                        if (layoutManager1 != null) {
                            layoutManager1.scrollToPosition(0);
                        }
                        addressBookAdapter.setEmptyView(getEmptyView(""));
                        break;
                    case 3:
                        //个人详情
                        String user_id = MD5.md5("ezsvs" + addressBookBean.org_uid);
                        startActivity(new Intent(getContext(), Activity_Personal_Details.class)
                                .putExtra("user_id", user_id));
                        break;
                }
            }
        });
        rvBook.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvBook.setAdapter(addressBookAdapter);


        //群组列表
        myTeamAdapter = new MyTeamAdapter();
        myTeamAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Position i maps into teams_serach, which search also passed to setList.
                SessionHelper.startTeamSession(mContext, teams_serach.get(i).getId());
            }

        });

        rvTeam.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvTeam.setAdapter(myTeamAdapter);


        //搜索监听
        textSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                String keyWord = textView.getText().toString().trim();
                // The keyword is trimmed before the empty check, so input of only spaces counts as
                // empty and shows the toast.
                if (!TextUtils.isEmpty(keyWord)) {
                    if (addressBookBeans.size() != 0) {
                        search(keyWord);
                    }
                } else {
                    MyToast.instance().show("搜索内容不可为空");
                }
                // Returning true consumes the search action so the keyboard's default handling
                // does not run.
                return true;
            }
            return false;
        });

        // Clearing the box resets the view the same way as deleting all text: team section hidden,
        // results emptied, empty view rebuilt.
        textSearch.setOnClearTextListener(() -> {
            rvTeam.setVisibility(View.GONE);
            llTeam.setVisibility(View.GONE);
            addressBookAdapter.getData().clear();
            addressBookAdapter.notifyDataSetChanged();
            addressBookAdapter.setEmptyView(getEmptyView(textSearch.getText().toString()));
        });

        //搜索框文字改变
        textSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change cancels any pending search and reposts it, so typing "ab" quickly
                // runs only search("ab"), 500 ms after the last keystroke.
                if (handler.hasMessages(12)) {
                    handler.removeMessages(12);
                }
                if (!TextUtils.isEmpty(s)) {
                    Message message = Message.obtain();
                    message.obj = s.toString();
                    message.what = 12;
                    handler.sendMessageDelayed(message, 500);
                } else {
                    rvTeam.setVisibility(View.GONE);
                    llTeam.setVisibility(View.GONE);
                    addressBookAdapter.getData().clear();
                    addressBookAdapter.notifyDataSetChanged();
                    // The text is empty at this point, so getEmptyView receives "" and inflates
                    // the plain contacts empty layout rather than the search one.
                    addressBookAdapter.setEmptyView(getEmptyView(textSearch.getText().toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    @OnClick({R.id.iv_scan_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan_code:

                break;
        }
    }

    @Override
    public Presenter_Fragment_StaffImpl initPresenter() {
        return new Presenter_Fragment_StaffImpl();
    }

    @Override
    public void contactsListFail(String error) {

    }

    @Override
    public void loginExpire(String error) {

    }

    @Override
    public void onItemCheckedChanged() {

    }

    private void refresh() {
        // While mIsRefreshing is true the label row's touch listener swallows every touch.
        mIsRefreshing = true;
        isRefresh = true;
        addressBookAdapter.getData().clear();
        addressBookLabelAdapter.getData().clear();
        // Wipes OkGo's cached responses before the contacts are requested again.
        CacheManager.INSTANCE.clear();
        presenter.getcontactsList();
    }

    @Override
    public void contactsListSuccess(List<AddressBook> list) {
        // A null list leaves the current tree in place, but the dialog is dismissed in both cases.
        if (list != null) {
            setupData(list);
        }
        dismissDialog();
    }

    @Override
    public void subscribeSuccess(String subscribe_state) {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests the contacts again; processLogic also requests them, and each response rebuilds
        // the whole tree through setupData.
        presenter.getcontactsList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A search still waiting out its pause would run on the unbound views.
        handler.removeMessages(12);
        unbinder.unbind();
    }

    /**
     * Rebuilds the tree from the server data. Each top-level group is a type 1 root holding only
     * subDepartments; its members are left unset. The list opens at the first root.
     */
    private void setupData(List<AddressBook> data) {
        // Cleared first so a second response replaces the roots instead of appending to them.
        addressBookBeans.clear();
        for (AddressBook group : data) {
            AddressBookBean addressBookBean = new AddressBookBean();
            addressBookBean.name = group.name;
            addressBookBean.type = 1;
            // subDepartmentNumber counts only direct children, not deeper descendants.
            addressBookBean.subDepartments = findDepartments(addressBookBean, group.children);
            addressBookBean.subDepartmentNumber = addressBookBean.subDepartments.size();

            addressBookBeans.add(addressBookBean);
        }
        // The breadcrumb starts with every root while the list shows the first one. The data must
        // hold at least one group, as get(0) on an empty list throws.
        addressBookLabelAdapter.setList(addressBookBeans);
        addressBookAdapter.setData(addressBookBeans.get(0));
    }

    /**
     * Builds type 2 nodes depth-first, each holding its members, its child departments and a
     * whoBelongsTo link to its parent. Null or empty input gives an empty list, never null, so
     * callers may call size() on subDepartments.
     */
    private List<AddressBookBean> findDepartments(AddressBookBean whoBelongsTo, List<AddressBook.ChildrenBean> children) {
        if (children == null || children.size() == 0) {
            return new ArrayList<>();
        }
        List<AddressBookBean> departAndMembers = new ArrayList<>();
        for (AddressBook.ChildrenBean childrenBean : children) {
            AddressBookBean addressBookBean = new AddressBookBean();
            addressBookBean.type = 2;
            addressBookBean.name = childrenBean.name;
            addressBookBean.members = findMembers(addressBookBean, childrenBean.members);
            // number is the server's members_sum, which need not equal members.size().
            addressBookBean.number = childrenBean.members_sum;
            addressBookBean.department_str = childrenBean.department_str;
            addressBookBean.subDepartments = findDepartments(addressBookBean, childrenBean.children);
            addressBookBean.subDepartmentNumber = addressBookBean.subDepartments.size();
            addressBookBean.whoBelongsTo = whoBelongsTo;

            departAndMembers.add(addressBookBean);
        }
        return departAndMembers;
    }

    /**
     * Wraps each raw member as a type 3 leaf linked to its department; null or empty input gives
     * an empty list.
     */
    private List<AddressBookBean> findMembers(AddressBookBean whoBelongsTo, List<AddressBook.ChildrenBean.MembersBean> members) {
        if (members == null || members.size() == 0) {
            return new ArrayList<>();
        }
        List<AddressBookBean> results = new ArrayList<>();
        for (AddressBook.ChildrenBean.MembersBean person : members) {
            AddressBookBean addressBookBean = new AddressBookBean();
            addressBookBean.type = 3;
            addressBookBean.name = person.name;
            addressBookBean.surname_lable = person.surname_lable;
            addressBookBean.image = person.avatar;
            addressBookBean.org_uid = person.org_uid;
            addressBookBean.position = person.post.nameX;
            addressBookBean.whoBelongsTo = whoBelongsTo;

            results.add(addressBookBean);
        }
        return results;
    }

    /**
     * 开始搜索
     */
    private void search(String keyWord) {
        // Group matching is a case-sensitive substring test on the group name, run before and
        // independent of the contact search.
        teams_serach.clear();
        for (Team s : superTeams) {
            if (s.getName().contains(keyWord)) {
                teams_serach.add(s);
            }

        }
        if (teams_serach.size() != 0) {
            rvTeam.setVisibility(View.VISIBLE);
            llTeam.setVisibility(View.VISIBLE);
            myTeamAdapter.setList(teams_serach);

        } else {
            rvTeam.setVisibility(View.GONE);
            llTeam.setVisibility(View.GONE);
        }
        List<AddressBookBean> depResults = new ArrayList<>();
        List<AddressBookBean> peoResults = new ArrayList<>();
        // Only the first root's subtree is searched; roots after index 0 in addressBookBeans are
        // not visited.
        AddressBookBean root = addressBookBeans.get(0);
        List<AddressBookBean> rootDepartments = root.subDepartments;
        List<AddressBookBean> rootMembers = root.members;

        // "张三" stays allChinese and uses plain name matching; "张a" does not, so every name is
        // compared through first letters and pinyin instead.
        boolean allChinese = true;
        char[] chars = keyWord.toCharArray();
        for (char aChar : chars) {
            if (!chinesePattern.matcher(String.valueOf(aChar)).matches()) {
                allChinese = false;
                break;
            }
        }
        if (rootDepartments != null && rootDepartments.size() > 0) {
            findDepartmentsAndMembers(keyWord, rootDepartments, depResults, peoResults, allChinese);
        }
        if (rootMembers != null && rootMembers.size() > 0) {
            findMembers(keyWord, rootMembers, peoResults, allChinese);
        }
        // Departments can be added twice, once by first letters and once by pinyin, so duplicates
        // are removed here. The survivors come out in HashSet order, not match order.
        removeRepeat(depResults);
        removeRepeat(peoResults);
        List<AddressBookBean> results = new ArrayList<>();

        // Section headers are extra beans with itemType 1, placed before their group; departments
        // always come before people.
        if (depResults.size() > 0) {
            AddressBookBean addressBookBean = new AddressBookBean();
            addressBookBean.itemType = 1;
            addressBookBean.name = "部门";
            results.add(addressBookBean);
            results.addAll(depResults);
        }

        if (peoResults.size() > 0) {
            AddressBookBean addressBookBean = new AddressBookBean();
            addressBookBean.itemType = 1;
            addressBookBean.name = "人员";
            results.add(addressBookBean);
            results.addAll(peoResults);
        }
        // When no contacts match but some groups do, the contact list keeps its previous content
        // and only the team section changes.
        if (results.size() > 0) {
            addressBookAdapter.setList(results);
        } else {
            if (teams_serach.size() == 0) {
                addressBookAdapter.setList(results);
                addressBookAdapter.setEmptyView(getEmptyView(keyWord));
            }
        }
    }

    /**
     * 集合去除重复元素
     */
    private <E> void removeRepeat(List<E> list) {
        if (list.size() == 0) return;
        // Duplicates are judged by AddressBookBean's equals and hashCode.
        HashSet<E> hashSet = new HashSet<>(list);
        list.clear();
        list.addAll(hashSet);
    }

    /**
     * 返回键逻辑
     */
    public boolean onBackPressed() {
        // With a single breadcrumb left, false lets the host handle back. With [A, B, C], back
        // removes C, shows B, and returns true.
        if (addressBookLabelAdapter.getData().size() == 1) {
            return false;
        }
        // Returns true even when nothing was popped because a list is empty.
        if (addressBookLabelAdapter.getData().size() != 0 && addressBookAdapter.getData().size() != 0) {
            addressBookLabelAdapter.getData().remove(addressBookLabelAdapter.getData().size() - 1);
            addressBookAdapter.setData(addressBookLabelAdapter.getData().get(addressBookLabelAdapter.getData().size() - 1));
            addressBookLabelAdapter.notifyDataSetChanged();
        }
        return true;
    }

    /**
     * Walks departments depth-first, adding matching departments to depResults and matching
     * members of every visited department to peoResults.
     */
    private void findDepartmentsAndMembers(String keyWord, List<AddressBookBean> rootDepartments, List<AddressBookBean> depResults, List<AddressBookBean> peoResults, boolean allChinese) {
        if (rootDepartments != null && rootDepartments.size() > 0) {
            for (AddressBookBean department : rootDepartments) {
                if (allChinese) {
                    // Containment is tested both ways: keyword "研发" matches department "研发部", and
                    // keyword "研发部一组" also matches "研发部".
                    if (department.name.contains(keyWord) || keyWord.contains(department.name)) {
                        depResults.add(department);
                    }
                } else {
                    // Keywords under 6 characters are also compared with the name's first letters.
                    // Pattern.quote makes regex symbols in the keyword literal, and the match
                    // ignores case.
                    if (keyWord.length() < 6) {
                        String firstLetters = FirstLetterUtil.getFirstLetter(department.name);
                        Pattern pattern = Pattern.compile(Pattern.quote(keyWord.toLowerCase()), Pattern.CASE_INSENSITIVE);
                        Matcher matcher = pattern.matcher(firstLetters);
                        if (matcher.find()) {
                            depResults.add(department);
                        }
                    }
                    // Full pinyin with no separator, lowercased, is tested for containment in both
                    // directions. For example, pinyin "abc" matches keyword "abcd" because the
                    // keyword contains it.
                    String pinyin = Pinyin.toPinyin(department.name, "").toLowerCase();
                    if (pinyin.contains(keyWord.toLowerCase()) || keyWord.toLowerCase().contains(pinyin)) {
                        depResults.add(department);
                    }
                }
                // Recursion runs whether or not the department matched, so a matching child is
                // found under a non-matching parent.
                findDepartmentsAndMembers(keyWord, department.subDepartments, depResults, peoResults, allChinese);
                findMembers(keyWord, department.members, peoResults, allChinese);
            }
        }
    }

    /**
     * Same matching rules as for departments, applied to one flat member list with no recursion.
     */
    private void findMembers(String keyWord, List<AddressBookBean> rootMembers, List<AddressBookBean> peoResults, boolean allChinese) {
        if (rootMembers != null && rootMembers.size() > 0) {
            for (AddressBookBean member : rootMembers) {
                if (allChinese) {
                    if (member.name.contains(keyWord) || keyWord.contains(member.name)) {
                        peoResults.add(member);
                    }
                } else {
                    if (keyWord.length() < 6) {
                        String firstLetters = FirstLetterUtil.getFirstLetter(member.name);
                        Pattern pattern = Pattern.compile(Pattern.quote(keyWord.toLowerCase()), Pattern.CASE_INSENSITIVE);
                        Matcher matcher = pattern.matcher(firstLetters);
                        if (matcher.find()) {
                            peoResults.add(member);
                        }
                    }
                    String pinyin = Pinyin.toPinyin(member.name, "").toLowerCase();
                    if (pinyin.contains(keyWord.toLowerCase()) || keyWord.toLowerCase().contains(pinyin)) {
                        peoResults.add(member);
                    }
                }
            }
        }
    }

    private View getEmptyView(String keyWord) {
        // Clears rvBook's current child views before the empty view is built.
        rvBook.removeAllViews();
        View rootView;
        if (!TextUtils.isEmpty(keyWord)) {
            // The parent is passed only for layout params, with attachToRoot false; the adapter
            // attaches the view itself.
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.sousuo_item_empty, (ViewGroup) rvBook.getParent(), false);
            TextView tv_content = rootView.findViewById(R.id.tv_content);
            // The search-empty layout shows the keyword wrapped in double quotes.
            tv_content.setText("\"" + keyWord + "\"");
        } else {
            rootView = LayoutInflater.from(mContext).inflate(R.layout.tongxunlu_item_empty, (ViewGroup) rvBook.getParent(), false);
        }
        return rootView;
    }


}
