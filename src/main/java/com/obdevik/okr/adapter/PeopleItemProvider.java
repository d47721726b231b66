/*
 * Draws a person row with view type 0 in the same multi-type list, showing only the item's name,
 * with no click handling.
 */
package com.obdevik.okr.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.okr.bean.NextOneLevelBean;

public class PeopleItemProvider extends BaseItemProvider<NextOneLevelBean> {
    @Override
    public int getItemViewType() {
        // Type 0 must differ from the objective provider's 1 so each row gets its own layout.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_next_ren;
    }

    @Override
    public void convert(BaseViewHolder helper, NextOneLevelBean data) {
        TextView view = helper.getView(R.id.tv_name);
        view.setText(data.name);
    }

}
