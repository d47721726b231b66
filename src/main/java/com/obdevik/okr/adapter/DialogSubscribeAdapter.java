/*
 * Lists objectives in a subscribe dialog. Each row shows the objective text, its authorization
 * value and a fixed icon, and holds a nested vertical list of the objective's key results bound by
 * DialogSubscribeItemAdapter. The custom helper holder caches the row's views so convert can reach
 * them as fields.
 */
package com.obdevik.okr.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.okr.bean.ObjectivesByOrgUidBean;

import java.util.List;

public class DialogSubscribeAdapter extends BaseQuickAdapter<ObjectivesByOrgUidBean.DataBean, DialogSubscribeAdapter.helper> {
    public DialogSubscribeAdapter(List<ObjectivesByOrgUidBean.DataBean> data) {
        super(R.layout.recycler_subscribe_item, data);
    }

    @Override
    protected void convert(helper helper, ObjectivesByOrgUidBean.DataBean item) {

        helper.tv_objective.setText(item.getObjective());
        helper.tv_type.setText(item.getAuthorize().getAuth_value());

        // A fresh layout manager and a fresh nested adapter are set on every bind, so a recycled
        // row always shows the current item's key results.
        helper.item_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        helper.item_recycler.setAdapter(new DialogSubscribeItemAdapter(item.getKr_list()));


        // Every row gets the same drawable, set as the view's background rather than as its image.
        helper.iv_icon.setBackground(getContext().getDrawable(R.mipmap.okr_create_icon_o1_default));

    }


    /**
     * Finds the row's views once per holder, so binding does no repeated lookups.
     */
    public class helper extends BaseViewHolder {
        public RecyclerView item_recycler;
        public TextView tv_objective;
        public TextView tv_type;
        public ImageView iv_icon;
        public ImageView iv_right;

        public helper(View view) {
            super(view);
            item_recycler = view.findViewById(R.id.item_recycler);
            tv_objective = view.findViewById(R.id.tv_objective);
            tv_type = view.findViewById(R.id.tv_type);
            iv_icon = view.findViewById(R.id.iv_icon);
            iv_right = view.findViewById(R.id.iv_right);
        }

    }
}
