/*
 * Draws an objective row with view type 1 in a multi-type list and toggles its KR children in the
 * shared adapter data. When isUnfold is true, clicking the unfold control inserts data.kr_list
 * right after this row; when it is false, clicking removes those items. Either way the click flips
 * the flag and refreshes every row.
 */
package com.obdevik.okr.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.okr.bean.NextOneLevelBean;

/**
 *  项下级的项
 */
public class ObjectItemProvider extends BaseItemProvider<NextOneLevelBean> {
    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_next_ren_obj;
    }

    @Override
    public void convert(BaseViewHolder helper, NextOneLevelBean data) {
        TextView view = helper.getView(R.id.tv_objective);
        view.setText(data.objective);
        helper.getView(R.id.tv_unfold).setOnClickListener(v -> {
            if (data.isUnfold){//展开
                data.isUnfold = false;
                // For a row at position 2 with three KRs, the KRs occupy positions 3 to 5.
                getAdapter().getData().addAll(helper.getAdapterPosition() + 1,data.kr_list);
            }else {//折叠
                data.isUnfold = true;
                // removeAll drops every list element equal to any of these KRs.
                getAdapter().getData().removeAll(data.kr_list);
            }
            getAdapter().notifyDataSetChanged();
        });
    }
}
