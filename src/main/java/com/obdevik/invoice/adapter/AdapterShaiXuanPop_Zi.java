/*
 * Works like AdapterShaiXuanPop_Fu, except that selectedPosition is package-private, so only this
 * package can move the highlight after construction.
 */
package com.obdevik.invoice.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;

import java.util.List;

public class AdapterShaiXuanPop_Zi extends BaseQuickAdapter<String, BaseViewHolder> {


    int selectedPosition;

    public AdapterShaiXuanPop_Zi(List<String> data, int selectedPosition) {
        super(R.layout.item_popup_type, data);
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView name = helper.getView(R.id.popup_name);
        name.setText(item);
        // The position is found by looking the string up in the data, so duplicate strings share
        // the first copy's position. With ["a","b"] and selectedPosition 1, only "b" turns blue.
        if (selectedPosition == getItemPosition(item)) {
            name.setTextColor(Color.parseColor("#1080FF"));
        } else {
            name.setTextColor(Color.parseColor("#484848"));
        }

    }
}
