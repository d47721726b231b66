/*
 * Binds one objective's key results into rows labelled kr1, kr2 and so on, each followed by the
 * result's objective text.
 */
package com.obdevik.okr.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.okr.bean.ObjectivesByOrgUidBean;

import java.util.List;

public class DialogSubscribeItemAdapter extends BaseQuickAdapter<ObjectivesByOrgUidBean.DataBean.KrListBean, DialogSubscribeItemAdapter.helper> {
    public DialogSubscribeItemAdapter(List<ObjectivesByOrgUidBean.DataBean.KrListBean> data) {
        super(R.layout.recycler_item_item, data);
    }

    @Override
    protected void convert(helper helper, ObjectivesByOrgUidBean.DataBean.KrListBean item) {
        // The label comes from the holder's adapter position plus one, so position 0 shows kr1 and
        // the numbering follows list order.
        helper.setText(R.id.tv_kr_num, "kr" + (helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_kr_objective, item.getObjective());
    }


    /**
     * Adds nothing to BaseViewHolder; convert reaches views by id through setText.
     */
    public class helper extends BaseViewHolder {

        public helper(View view) {
            super(view);
        }

    }
}
