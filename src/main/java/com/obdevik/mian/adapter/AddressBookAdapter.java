/*
 * Shows one level of an address-book tree as a list with two row kinds. Beans whose itemType is 0
 * are drawn by AddressBookItemProvider and beans whose itemType is 1 by TitleItemProvider. setData
 * flattens a node into sub-departments followed by members. The checkbox listener and comefrom go
 * to the item provider, so checkbox changes reach the caller.
 */
package com.obdevik.mian.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.obdevik.mian.bean.AddressBookBean;

import java.util.ArrayList;
import java.util.List;

public class AddressBookAdapter extends BaseProviderMultiAdapter<AddressBookBean> {
    private OnItemClickListener onItemClickListener;
    private String comefrom;

    /**
     * comefrom and list are passed on to the item provider, where they decide which checkboxes
     * appear. setData also calls equals on comefrom, so it must not be null.
     */
    public AddressBookAdapter(OnItemClickListener onItemClickListener, String comefrom,List<String> list) {
        super(null);
        this.onItemClickListener = onItemClickListener;
        this.comefrom = comefrom;
        addItemProvider(new AddressBookItemProvider(onItemClickListener,comefrom,list));
        addItemProvider(new TitleItemProvider());

    }

    public void setData(AddressBookBean addressBookBean) {
        //添加数据操作-成员或child有一个数据便可显示
        List<AddressBookBean> data = new ArrayList<>();
        // A type 3 node leaves the list unchanged. Otherwise sub-departments come first and
        // members after. For example, counts of 2 and 3 give 5 rows, but only the 3 members when
        // comefrom is "搜索" or "替换人员".
        if (addressBookBean.type != 3) {
            if (addressBookBean.subDepartmentNumber > 0 && !comefrom.equals("搜索") && !comefrom.equals("替换人员")) {
                data.addAll(addressBookBean.subDepartments);
            }
            if (addressBookBean.number > 0) {
                data.addAll(addressBookBean.members);
            }
            setNewInstance(data);
        }
    }

    /**
     * Item Type
     */
    @Override
    protected int getItemType(List<? extends AddressBookBean> data, int position) {
        return data.get(position).itemType;
    }

    public interface OnItemClickListener {
        /**
         * 点击事件
         */
        void onItemCheckedChanged();
    }
}
