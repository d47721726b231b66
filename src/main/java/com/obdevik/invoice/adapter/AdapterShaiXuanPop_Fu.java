/*
 * Lists plain strings and colors the one at selectedPosition blue (#1080FF) and the rest dark grey
 * (#484848).
 */
package com.obdevik.invoice.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;

import java.util.List;

public class AdapterShaiXuanPop_Fu extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Public so callers can move the highlight, but a new value shows only after the rows are
     * rebound, and a value outside the list, such as -1, highlights nothing.
     */
    public int selectedPosition;

    public AdapterShaiXuanPop_Fu(List<String> data, int selectedPosition) {
        super(R.layout.item_popup_type, data);
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView name = helper.getView(R.id.popup_name);
        name.setText(item);
        if (selectedPosition == getItemPosition(item)) {
            name.setTextColor(Color.parseColor("#1080FF"));
        } else {
            name.setTextColor(Color.parseColor("#484848"));
        }
    }
}
