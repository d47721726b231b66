/*
 * Binds the user's invoice list. Each row shows the type name, total amount, invoice date and
 * invoice code, and the is_use flag restyles the whole row. A used invoice gets the 已使用 label,
 * every label and value turns grey (#B8B8B8) and tv_chakanxiangqing gets the grey background. Any
 * other flag gets 未使用 in blue, dark grey text and the main-colored background.
 */
package com.obdevik.invoice.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.invoice.bean.BeanMyInvoiceList;

import java.util.List;

/**
 * 我的发票
 */
public class Adapter_MyInvoice extends BaseQuickAdapter<BeanMyInvoiceList, BaseViewHolder> {
    public Adapter_MyInvoice(List<BeanMyInvoiceList> data) {
        super(R.layout.item_my_invoice, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, BeanMyInvoiceList item) {
        // The bean's strings are set as they are, so the amount and date appear in whatever format
        // the bean holds.
        helper.setText(R.id.tv_leixing, item.getType_name());
        helper.setText(R.id.tv_hejijie, item.getTotalAmount());
        helper.setText(R.id.tv_shijian, item.getInvoice_date());
        helper.setText(R.id.tv_piaohao, item.getInvoiceCode());
        TextView tv_zhuangtai = helper.getView(R.id.tv_zhuangtai);
        TextView tv_chakanxiangqing = helper.getView(R.id.tv_chakanxiangqing);

        // Only the exact string "1" counts as used here, so any other value, "0" or otherwise,
        // takes the unused branch.
        if (item.getIs_use().equals("1")) {
            tv_zhuangtai.setText("已使用");
            tv_zhuangtai.setTextColor(Color.parseColor("#B8B8B8"));

            helper.setTextColor(R.id.tv_leixing_title, Color.parseColor("#B8B8B8"));
            helper.setTextColor(R.id.tv_leixing, Color.parseColor("#B8B8B8"));
            helper.setTextColor(R.id.tv_hejijie, Color.parseColor("#B8B8B8"));
            helper.setTextColor(R.id.tv_hejijie_title, Color.parseColor("#B8B8B8"));
            helper.setTextColor(R.id.tv_hejijie_title, Color.parseColor("#B8B8B8"));
            helper.setTextColor(R.id.tv_shijian, Color.parseColor("#B8B8B8"));
            helper.setTextColor(R.id.tv_shijian_title, Color.parseColor("#B8B8B8"));
            helper.setTextColor(R.id.tv_piaohao, Color.parseColor("#B8B8B8"));
            helper.setTextColor(R.id.tv_piaohao_title, Color.parseColor("#B8B8B8"));

            tv_chakanxiangqing.setBackground(getContext().getResources().getDrawable(R.drawable.bg_dayuanjian_b8));

        } else {
            // Every color and background set in the used branch is set again here, because a
            // recycled row would otherwise keep the grey styling of an earlier used invoice.
            tv_chakanxiangqing.setBackground(getContext().getResources().getDrawable(R.drawable.bg_dayuanjian_main));
            tv_zhuangtai.setText("未使用");
            tv_zhuangtai.setTextColor(Color.parseColor("#1080FF"));

            helper.setTextColor(R.id.tv_leixing_title, Color.parseColor("#484848"));
            helper.setTextColor(R.id.tv_leixing, Color.parseColor("#484848"));
            helper.setTextColor(R.id.tv_hejijie, Color.parseColor("#484848"));
            helper.setTextColor(R.id.tv_hejijie_title, Color.parseColor("#484848"));
            helper.setTextColor(R.id.tv_hejijie_title, Color.parseColor("#484848"));
            helper.setTextColor(R.id.tv_shijian, Color.parseColor("#484848"));
            helper.setTextColor(R.id.tv_shijian_title, Color.parseColor("#484848"));
            helper.setTextColor(R.id.tv_piaohao, Color.parseColor("#484848"));
            helper.setTextColor(R.id.tv_piaohao_title, Color.parseColor("#484848"));
        }


    }


}
