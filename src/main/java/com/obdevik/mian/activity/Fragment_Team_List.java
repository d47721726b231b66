/*
 * Shows a contacts screen with three lists inside one swipe-to-refresh layout: organization
 * entries, personal relations and chat teams. processLogic sends the first request through the
 * presenter and then builds the adapters in initView. The presenter answers through
 * getOftenRelationSuccess or getOftenRelationFail, which stop the refresh spinner; on success they
 * hand the bean's two lists to their adapters. A pull to refresh empties both lists and clears the
 * request cache before asking again, and showing the fragment again after it was hidden sends the
 * same request. A main-thread handler filters the three lists by a keyword carried in message 12.
 */
package com.obdevik.mian.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.welveto.base.Base_Fragment;
import com.welveto.utils.MyToast;
import com.welveto.widget.ClearEditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.mian.adapter.MyTeamAdapter;
import com.obdevik.mian.adapter.TeamOrganizationListAdapter;
import com.obdevik.mian.adapter.TeamRelationListAdapter;
import com.obdevik.mian.bean.TeamListBean;
import com.obdevik.mian.presenter.Presenter_Fragment_Team_ListImpl;
import com.obdevik.mian.view.View_Fragment_Team_List;
import com.lzy.okgo.cache.CacheManager;
import com.netease.nim.demo.main.activity.TeamListActivity;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.base.crypto.MD5;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表页面
 */
public class Fragment_Team_List extends Base_Fragment<View_Fragment_Team_List, Presenter_Fragment_Team_ListImpl> implements View_Fragment_Team_List {
    @BindView(R.id.iv_scan_code)
    ImageView ivScanCode;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.text_search)
    ClearEditText textSearch;
    @BindView(R.id.organization)
    RecyclerView organization;
    @BindView(R.id.tv_avatar)
    TextView tvAvatar;
    @BindView(R.id.ll_team)
    LinearLayout llTeam;
    @BindView(R.id.recycler_team)
    RecyclerView recyclerTeam;
    @BindView(R.id.linkman)
    RecyclerView linkman;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout swipeContent;
    /**
     * Holds the team rows shown in recyclerTeam; search pushes the matching teams into it.
     */
    private MyTeamAdapter myTeamAdapter;
    /**
     * Last non-null bean delivered by getOftenRelationSuccess.
     */
    private TeamListBean data;
    /**
     * refresh sets this and both presenter callbacks clear it; mIsRefreshing below is set by
     * refresh only.
     */
    private boolean isRefresh = false;
    private boolean mIsRefreshing = false;
    private TeamOrganizationListAdapter teamOrganizationListAdapter;
    private TeamRelationListAdapter teamRelationListAdapter;
    /**
     * The item click listeners look up the tapped row in these lists by adapter position.
     */
    List<TeamListBean.OrganizationBean.ListBean> mOrganizationList = new ArrayList<>();
    List<TeamListBean.RelationBean.ListBean> mRelationList = new ArrayList<>();
    /**
     * Scratch lists that search fills with matches before handing them to the adapters; search
     * clears the first two at the start of each call.
     */
    List<TeamListBean.OrganizationBean.ListBean> dataOrganization2 = new ArrayList<>();
    List<TeamListBean.RelationBean.ListBean> dataRelation2 = new ArrayList<>();
    List<Team> superTeams2 = new ArrayList<>();
    /**
     * Teams the local chat SDK already holds, read once with a blocking query when the fragment is
     * created; search filters this snapshot rather than the team adapter.
     */
    List<Team> superTeams = NIMClient.getService(TeamService.class).queryTeamListBlock();
    // 消息 12 携带搜索关键字，触发搜索
    private final Handler handler = new Handler(Looper.getMainLooper(), (Message message) -> {
        if (message.what == 12) {
            search((String) message.obj);
            return true;
        }
        // Any other message code is not handled here, so false lets it fall through.
        return false;
    });

    @Override
    protected Presenter_Fragment_Team_ListImpl initPresenter() {
        return new Presenter_Fragment_Team_ListImpl();
    }

    @Override
    public void loginExpire(String tops) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Posts to the view's queue so the spinner changes after the current layout pass; the null
     * check skips the update if the bindings were cleared before the runnable runs.
     */
    private void setRefreshLoading(final boolean refresh) {
        swipeContent.post(new Runnable() {
            @Override
            public void run() {
                if (swipeContent != null) {
                    swipeContent.setRefreshing(refresh);
                }
            }
        });
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.fragment_team_list, viewGroup, false);
    }

    @Override
    protected void processLogic() {
        // The request goes out before initView creates the adapters, so getOftenRelationSuccess
        // depends on arriving after this method has returned.
        setRefreshLoading(true);
        presenter.getOftenRelation(ObdeVikApplication.getInstance().getUser_2().getId());
        initView();

    }

    private void initView() {
        //组织联系人展示
        //组织架构-------联系人展示---------------------------
        organization.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tapping an organization row opens the staff list with that row's id and the string
        // "detail".
        teamOrganizationListAdapter = new TeamOrganizationListAdapter(mOrganizationList);
        // Nested scrolling is turned off on all three lists, so none of them takes part in nested
        // scrolling with its parent layout.
        organization.setNestedScrollingEnabled(false);
        organization.setAdapter(teamOrganizationListAdapter);
        teamOrganizationListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Activity_Staff_List.showActivity(getContext(),
                        mOrganizationList.get(position).getId(), "detail");
            }
        });

        //个人联系人展示
        linkman.setLayoutManager(new LinearLayoutManager(getContext()));
        teamRelationListAdapter = new TeamRelationListAdapter(mRelationList);
        linkman.setNestedScrollingEnabled(false);
        linkman.setAdapter(teamRelationListAdapter);
        teamRelationListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The id passed on is an MD5 hash of a fixed prefix joined to the row's org_uid,
                // not the raw uid; the details screen reads it from the "user_id" extra.
                String userId = MD5.md5("ezsvs" + mRelationList.get(position).getOrg_uid());
                startActivity(new Intent(getContext(), Activity_Personal_Details.class).putExtra("user_id", userId));
            }
        });

        //群组列表展示
        recyclerTeam.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerTeam.setNestedScrollingEnabled(false);
        recyclerTeam.setAdapter(myTeamAdapter);
        llTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamListActivity.start(getContext(), 131074);
            }
        });

        //刷新
        swipeContent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        //搜索
        textSearch.setFocusable(false);
        textSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Activity_Team_Search.class);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Keeps a row when its name contains the query as a plain, case-sensitive substring; an empty
     * query keeps every row because contains("") is true. Organizations and relations are read
     * from the adapters' current contents, so a second search narrows the rows left by the first.
     * For example, "Sales" and "Support" both survive the query "S", and a later query "ales"
     * keeps only "Sales".
     */
    private void search(String query) {
        dataOrganization2.clear();
        dataRelation2.clear();
        List<TeamListBean.OrganizationBean.ListBean> organizations = teamOrganizationListAdapter.getData();
        List<TeamListBean.RelationBean.ListBean> relations = teamRelationListAdapter.getData();


        for (TeamListBean.OrganizationBean.ListBean organization : organizations) {
            if (organization.getName().contains(query)) {
                dataOrganization2.add(organization);
            }
        }
        for (TeamListBean.RelationBean.ListBean relation : relations) {
            if (relation.getName().contains(query)) {
                dataRelation2.add(relation);
            }
        }
        // Teams are matched against the superTeams snapshot taken at creation, not against what
        // the team adapter shows.
        for (Team team : superTeams) {
            if (team.getName().contains(query)) {
                superTeams2.add(team);
            }
        }

        teamOrganizationListAdapter.setList(dataOrganization2);
        teamRelationListAdapter.setList(dataRelation2);
        myTeamAdapter.setList(superTeams2);
    }

    /**
     * Contact grouping rule with a single group keyed "?": items of type 2 belong to it, and
     * belongs returns null for every other type.
     */
    private static class GroupStrategy extends ContactGroupStrategy {

        GroupStrategy() {
            add("?", 0, "");
        }

        @Override
        public String belongs(AbsContactItem item) {
            if (item.getItemType() != 2) {
                return null;
            }
            return "?";
        }
    }

    /**
     * Empties both lists on screen, then clears the whole OkGo cache, not only this request, so
     * the reload is not answered from a cached response.
     */
    private void refresh() {
        // Both flags are raised before the lists are emptied; the presenter callbacks clear only
        // isRefresh.
        mIsRefreshing = true;
        isRefresh = true;
        teamOrganizationListAdapter.setList(null);
        teamRelationListAdapter.setList(null);
        CacheManager.INSTANCE.clear();
        presenter.getOftenRelation(ObdeVikApplication.getInstance().getUser_2().getId());
    }

    @Override
    public void getOftenRelationSuccess(TeamListBean data) {
        // Every answer ends the refresh state and hides the spinner, including a null bean. A null
        // bean leaves the lists as they were, which is empty after a pull to refresh.
        isRefresh = false;
        setRefreshLoading(false);
        if (data != null) {
            this.data = data;
            // getOrganization and getRelation are read without null checks, so a non-null bean
            // must carry both sections.
            List<TeamListBean.OrganizationBean.ListBean> organizations = data.getOrganization().getList();
            List<TeamListBean.RelationBean.ListBean> relations = data.getRelation().getList();

            teamOrganizationListAdapter.setList(organizations);
            teamRelationListAdapter.setList(relations);

        }

    }

    @Override
    public void getOftenRelationFail(String msg) {
        // The message is shown with a retry prompt appended; the lists stay as they were.
        MyToast.instance().show(msg + "请重试！");
        isRefresh = false;
        setRefreshLoading(false);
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //切换回来后刷新一次
        if (!hidden) {
            // Becoming visible again reloads without clearing the cache or the lists and without
            // showing the spinner.
            presenter.getOftenRelation(ObdeVikApplication.getInstance().getUser_2().getId());
        }
    }
}
