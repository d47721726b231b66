/*
 * Lists teams from the NetEase IM SDK's Team model, one row per team, showing only the name from
 * getName().
 */
package com.obdevik.mian.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * 正常我的团队显示
 */
public class MyTeamAdapter extends BaseQuickAdapter<Team, BaseViewHolder> {

  public MyTeamAdapter() {
    super(R.layout.item_team_adapter);
  }

  @Override
  protected void convert(BaseViewHolder helper, Team item) {
    helper.setText(R.id.tv_team_name, item.getName());
  }
}
