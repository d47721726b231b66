/*
 * Lists the invoice's detail fields as name and value pairs from new_data, one row per entry.
 */
package com.obdevik.invoice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.invoice.bean.BeanSeeDetails;

import java.util.List;

public class Adapter_SeeDetails extends BaseQuickAdapter<BeanSeeDetails.NewDataBean, BaseViewHolder> {
    public Adapter_SeeDetails(List<BeanSeeDetails.NewDataBean> data) {
        super(R.layout.item_see_details, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, BeanSeeDetails.NewDataBean item) {
        // The title gets ": " appended, so a name "Amount" shows as "Amount: " beside its value.
        helper.setText(R.id.tv_name_title, item.getName() + ": ");
        helper.setText(R.id.tv_name, item.getValue());
    }
}
