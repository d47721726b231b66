/*
 * Shows one row per organization entry of TeamListBean, putting only the entry's name into
 * tv_title.
 */
package com.obdevik.mian.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.mian.bean.TeamListBean;

import java.util.List;

public class TeamOrganizationListAdapter extends BaseQuickAdapter<TeamListBean.OrganizationBean.ListBean, BaseViewHolder> {

  public TeamOrganizationListAdapter(@Nullable List<TeamListBean.OrganizationBean.ListBean> data) {
    super(R.layout.item_team_list_organization, data);
  }

  /**
   * The name is set as returned, and the caller's list may be null at construction.
   */
  @Override protected void convert(BaseViewHolder helper, TeamListBean.OrganizationBean.ListBean item) {
    helper.setText(R.id.tv_title,item.getName());
  }
}
