/*
 * Binds field check-in records to rows of item_out_log, showing a one-based sequence number and
 * the record's time formatted as year/month/day hour:minute.
 */
package com.obdevik.arcfacedemo.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.arcfacedemo.bean.OutLogBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class OutLogAdapter extends BaseQuickAdapter<OutLogBean, BaseViewHolder> {

    private SimpleDateFormat df1 = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);

    public OutLogAdapter(List<OutLogBean> data) {
        super(R.layout.item_out_log, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHold, OutLogBean data) {
        viewHold.setText(R.id.tv_xuhao, String.valueOf(getItemPosition(data) + 1));
        if (data.getDatetime() != null && !TextUtils.isEmpty(data.getDatetime())) {
            // The string is read as epoch seconds and multiplied by 1000L into milliseconds for
            // SimpleDateFormat, e.g. "1600000000" becomes 1600000000000; a non-numeric value makes
            // Long.valueOf throw NumberFormatException.
            viewHold.setText(R.id.tv_kaishi, df1.format(Long.valueOf(data.getDatetime()) * 1000L));
        } else {
            viewHold.setText(R.id.tv_kaishi, "");
        }

    }
}
