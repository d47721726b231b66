/*
 * Shows two presenter-fed lists, message categories and notices, each backed by a list the adapter
 * was built with. processLogic builds both adapters and their click handlers, then load asks the
 * presenter for both lists. Replies come back through getInformationListSuccess and
 * getNoticeListSuccess. A category click either starts the warning list or asks the presenter for
 * a page address, which returns in appOpenSuccess. A successful read reloads both lists.
 */
package com.obdevik.mian.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welveto.base.Base_Fragment;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.base.Base_URL;
import com.obdevik.mian.adapter.HomeRecyclerAdapter;
import com.obdevik.mian.adapter.NewsListRecyclerAdapter;
import com.obdevik.mian.bean.InformationListBean;
import com.obdevik.mian.bean.TaskTypeBean;
import com.obdevik.mian.presenter.Presenter_News_Impl;
import com.obdevik.mian.view.View_News;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务: the message categories with their unread counts, and the notice list below them. A
 * category opens its page ("预警" its warning list); a notice is marked read and opened.
 */
public class Fragment_News extends Base_Fragment<View_News, Presenter_News_Impl> implements View_News {
    private SwipeRefreshLayout swipeContent;
    private HomeRecyclerAdapter homeRecyclerAdapter;
    private NewsListRecyclerAdapter newsListRecyclerAdapter;
    /** The adapters' own lists: setList refills them in place. */
    private final List<TaskTypeBean> mTypeList = new ArrayList<>();
    private final List<InformationListBean> mNoticeList = new ArrayList<>();
    /**
     * The last tapped category's name, kept until appOpenSuccess uses it as the page title.
     */
    private String webTitle;

    @Override
    protected Presenter_News_Impl initPresenter() {
        return new Presenter_News_Impl();
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    protected void processLogic() {
        // Assumes processLogic runs after the layout is attached, since getView is null before
        // that.
        View view = getView();
        swipeContent = view.findViewById(R.id.swipe_content);
        RecyclerView recyclerType = view.findViewById(R.id.recyclerview_content);
        RecyclerView recyclerNotice = view.findViewById(R.id.recycler_view);

        homeRecyclerAdapter = new HomeRecyclerAdapter(mTypeList);
        recyclerType.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerType.setAdapter(homeRecyclerAdapter);
        homeRecyclerAdapter.setOnItemClickListener((adapter, v, position) -> {
            // Position indexes mTypeList, so this lookup holds only while the adapter keeps
            // showing that same list.
            TaskTypeBean item = mTypeList.get(position);
            // Set before the asynchronous appOpen call, so the page opened later gets this title.
            webTitle = item.getName();
            // Calling equals on the literal means a null name never throws; it simply falls
            // through to appOpen.
            if ("预警".equals(item.getName())) {
                startActivity(new Intent(getContext(), Activity_Warning_List.class)
                        .putExtra("url", item.getUrl()).putExtra("title", item.getName()));
            } else {
                presenter.appOpen(item.getUrl());
            }
        });

        newsListRecyclerAdapter = new NewsListRecyclerAdapter(mNoticeList);
        recyclerNotice.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerNotice.setAdapter(newsListRecyclerAdapter);
        newsListRecyclerAdapter.setOnItemClickListener((adapter, v, position) -> {
            InformationListBean item = mNoticeList.get(position);
            // Any value other than 1, including the default 0, counts as unread, and the read
            // request is sent on every such tap.
            if (item.getIs_read() != 1) {
                presenter.readAnnouncement(item.getId());
            }
            // The page opens at once without waiting for the read reply. For notice id 12 and user
            // id 7, the address is the notice/getNoticeDetails URL followed by
            // ?notice_id=12&user_id=7.
            WebActivity.actionStart(mContext, Base_URL.getUrl("notice/getNoticeDetails") + "?notice_id=" + item.getId()
                    + "&user_id=" + ObdeVikApplication.getInstance().getUser_2().getId(), item.getTitle());
        });

        // Pull-to-refresh reuses load, so both lists refresh together.
        swipeContent.setOnRefreshListener(this::load);
        load();
    }

    /**
     * Two independent requests; their replies can arrive in either order.
     */
    private void load() {
        presenter.getInformationList();
        presenter.getNoticeList();
    }

    @Override
    public void getInformationListSuccess(List<TaskTypeBean> taskTypeBeans) {
        // Only the category reply or a failure stops the refresh spinner, so it stays on until the
        // category list has come back.
        swipeContent.setRefreshing(false);
        // A null list keeps the rows already shown rather than clearing them.
        if (taskTypeBeans != null) {
            homeRecyclerAdapter.setList(taskTypeBeans);
        }
    }

    @Override
    public void getNoticeListSuccess(List<InformationListBean> beans) {
        if (beans != null) {
            newsListRecyclerAdapter.setList(beans);
        }
    }

    @Override
    public void AnnouncementFail() {
        // Stops the spinner on failure so the user can pull to refresh again.
        swipeContent.setRefreshing(false);
    }

    /**
     * The counts and the unread marks change once a notice is read, so both lists are reloaded.
     */
    @Override
    public void readNoticeFirstSuccess(String msg) {
        load();
    }

    @Override
    public void appOpenSuccess(String url) {
        WebActivity.actionStart(mContext, url, webTitle);
    }

    @Override
    public void onClick(View v) {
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
    public void loginExpire(String msg) {
    }
}
