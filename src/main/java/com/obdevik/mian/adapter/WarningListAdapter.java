/*
 * Shows each warning group's label and the size of its value list as text, so a list of 4 entries
 * shows "4". getValue() must be non-null.
 */
package com.obdevik.mian.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.mian.bean.BeanWarningList;

import java.util.List;

public class WarningListAdapter extends BaseQuickAdapter<BeanWarningList, BaseViewHolder> {

  public WarningListAdapter(@Nullable List<BeanWarningList> data) {
    super(R.layout.item_warning_list, data);
  }

  @Override protected void convert(BaseViewHolder helper, BeanWarningList item) {
    helper.setText(R.id.tv_types,item.getLabel());
    helper.setText(R.id.tv_number, String.valueOf(item.getValue().size()));
  }
}
