/*
 * Binds invoice-type filter options to a list. Each option shows its name, and its checked flag
 * chooses the background: bg_main_xiaoyuanjiao when checked, yuanjiao_bg_hui otherwise.
 */
package com.obdevik.invoice.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.invoice.bean.BeanSelectDropDown;

import java.util.List;

public class AdapterShaiXuanPop extends BaseQuickAdapter<BeanSelectDropDown.InvoiceTypeBean, BaseViewHolder> {

    public AdapterShaiXuanPop(List<BeanSelectDropDown.InvoiceTypeBean> data) {
        super(R.layout.item_shuanxian_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanSelectDropDown.InvoiceTypeBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);

        tv_name.setText(item.getName());

        // Both branches set a background because rows are recycled, and a row last bound to a
        // checked item would otherwise keep its highlight.
        if (item.isCheckeds()) {

            tv_name.setBackground(getContext().getResources().getDrawable(R.drawable.bg_main_xiaoyuanjiao));
        } else {
            tv_name.setBackground(getContext().getResources().getDrawable(R.drawable.yuanjiao_bg_hui));
        }


    }


}
