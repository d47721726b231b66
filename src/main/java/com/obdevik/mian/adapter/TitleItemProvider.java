/*
 * Binds view type 1 rows of AddressBookAdapter, which are section headers showing the bean's name.
 * The divider view_line shows only for headers that are not at position 0 and are not named "部门".
 */
package com.obdevik.mian.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.mian.bean.AddressBookBean;

public class TitleItemProvider extends BaseItemProvider<AddressBookBean> {

    Boolean isLine=false;

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_address_book_title;
    }

    @Override
    public void convert(BaseViewHolder helper, AddressBookBean data) {
        // isLine is a field but is recomputed at the start of every bind. For example, position 0
        // gives false and no line, while position 3 with another name shows the line.
        isLine=helper.getLayoutPosition()>0;
        if (data.name.equals("部门")){
            isLine=true;
            helper.getView(R.id.view_line).setVisibility(View.GONE);
        }else {
            if (isLine){
                helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.view_line).setVisibility(View.GONE);
            }
        }
        TextView tvTitle = helper.getView(R.id.tvTitle);
        tvTitle.setText(data.name);
    }
}
