/*
 * Binds objective invitations into rows that show the sender's name, the objective text and a
 * checkbox set from the item's isCheck flag. The row layout is supplied by the caller.
 */
package com.obdevik.okr.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.okr.bean.ObjectiveInvitedBean;

import java.util.List;

public class DialogRecyclerCreatedAdapter extends BaseQuickAdapter<ObjectiveInvitedBean.DataBean, BaseViewHolder> {
    public DialogRecyclerCreatedAdapter(int layoutResId, List<ObjectiveInvitedBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ObjectiveInvitedBean.DataBean item) {
        // Both getFrom() and getObjective() must be non-null, or binding throws.
        helper.setText(R.id.tv_name, item.getFrom().getName());
        helper.setText(R.id.tv_objective, item.getObjective().getObjective());
        ((CheckBox)helper.findView(R.id.checkbox)).setChecked(item.isCheck);
    }
}
