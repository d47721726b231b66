/*
 * Binds overtime records to rows of the item_jiaban_log layout, showing a one-based sequence
 * number and the record's start and end time strings exactly as received, without reformatting.
 */
package com.obdevik.arcfacedemo.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.arcfacedemo.bean.OvertimeListBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class JinBanLogAdapter extends BaseQuickAdapter<OvertimeListBean, BaseViewHolder> {

    private SimpleDateFormat df1 = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);

    public JinBanLogAdapter(List<OvertimeListBean> data) {
        super(R.layout.item_jiaban_log, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHold, OvertimeListBean data) {
        // getItemPosition gives the bean's zero-based index in the adapter data, so the first
        // record shows 1.
        viewHold.setText(R.id.tv_xuhao, String.valueOf(getItemPosition(data) + 1));
        // An empty start time clears this view, so a recycled row keeps no other record's time.
        if (!TextUtils.isEmpty(data.getOn_datetime())) {//开始
            viewHold.setText(R.id.tv_kaishi, data.getOn_datetime());
        } else {
            viewHold.setText(R.id.tv_kaishi, "");
        }
        // The end time follows the same rule, blanking the view when the string is null or empty.
        if (!TextUtils.isEmpty(data.getOff_datetime())) {//结束
            viewHold.setText(R.id.tv_jieshu, data.getOff_datetime());
        } else {
            viewHold.setText(R.id.tv_jieshu, "");
        }

    }
}
