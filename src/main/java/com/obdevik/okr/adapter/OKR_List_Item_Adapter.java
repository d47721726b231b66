/*
 * Binds an invitation's key results into okr_list_item rows, labelled KR1, KR2 and so on, before
 * each result's text.
 */
package com.obdevik.okr.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.okr.bean.BeanOKREstablish;

import java.util.List;

public class OKR_List_Item_Adapter extends BaseQuickAdapter<BeanOKREstablish.InvitesBean.ObjectiveBean.KrListBean, BaseViewHolder> {

    public OKR_List_Item_Adapter(List<BeanOKREstablish.InvitesBean.ObjectiveBean.KrListBean> data) {
        super(R.layout.okr_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanOKREstablish.InvitesBean.ObjectiveBean.KrListBean item) {
        // The number is the holder's adapter position plus one, so position 2 shows KR3.
        helper.setText(R.id.tv_kr, "KR" + (helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_content, item.getObjective());

    }
}
