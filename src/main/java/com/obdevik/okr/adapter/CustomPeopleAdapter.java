/*
 * Lists AddressBookBean entries in custom_people_item rows. Each row shows only the entry's name.
 */
package com.obdevik.okr.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.mian.bean.AddressBookBean;

import java.util.List;

public class CustomPeopleAdapter extends BaseQuickAdapter<AddressBookBean, BaseViewHolder> {
    public CustomPeopleAdapter(List<AddressBookBean> data) {
        super(R.layout.custom_people_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBookBean item) {

        helper.setText(R.id.tv_name, item.name);
    }
}
