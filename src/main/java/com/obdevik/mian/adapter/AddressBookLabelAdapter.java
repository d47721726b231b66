/*
 * Shows a breadcrumb path of address-book nodes from the root down to the current node.
 * addDataAndNotifyAll rebuilds the list by following whoBelongsTo links upward. convert styles
 * each crumb by its type and position: a type 1 root is plain, later crumbs get an arrow drawable,
 * and the last crumb is grey while earlier ones are blue.
 */
package com.obdevik.mian.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.mian.bean.AddressBookBean;

import java.util.ArrayList;
import java.util.List;

public class AddressBookLabelAdapter extends BaseQuickAdapter<AddressBookBean, BaseViewHolder> {
public AddressBookLabelAdapter() {
    super(R.layout.item_address_book_label);
}
@Override
protected void convert(BaseViewHolder helper, AddressBookBean item) {
    TextView tvLabelName = helper.getView(R.id.tvLabelName);
    ImageView imageView = helper.getView(R.id.ivLabelImage);
    // A type 1 crumb that is alone shows the image and dark text. Once deeper crumbs follow, its
    // text turns blue and the image hides.
    if (item.type == 1) {
        tvLabelName.setText(item.name);
        tvLabelName.setCompoundDrawables(null, null, null, null);
        //第一级特殊显示
        if (getData().size() > 1) {
            tvLabelName.setTextColor(Color.parseColor("#1080ff"));
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            tvLabelName.setTextColor(Color.parseColor("#000C1A"));
        }
    } else {
        imageView.setVisibility(View.GONE);
        Drawable drawable = getContext().getResources().getDrawable(R.mipmap.vipcenter_list_zhankai);
        if (drawable != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so its intrinsic
            // size is set first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        tvLabelName.setText(item.name);
        tvLabelName.setCompoundDrawablePadding(15);
        tvLabelName.setCompoundDrawables(drawable, null, null, null);
        // indexOf finds the first equal bean, so the crumb equal to the last entry is grey. With
        // three crumbs, index 2 is grey and indexes 0 and 1 are blue.
        if (getData().size() - 1 == getData().indexOf(item)) {
            tvLabelName.setTextColor(Color.parseColor("#8E8E93"));
        } else {
            tvLabelName.setTextColor(Color.parseColor("#1080ff"));
        }
    }
}
public void addDataAndNotifyAll(AddressBookBean addressBookBean) {
    List<AddressBookBean> addressBookLists = new ArrayList<>();
    // Each ancestor is inserted at index 0. For root→A→B, passing B builds [root, A] and then
    // appends B. A node with no parent yields just itself.
    AddressBookBean tempAddressBook = addressBookBean.whoBelongsTo;
    while (tempAddressBook != null) {
        addressBookLists.add(0, tempAddressBook);
        tempAddressBook = tempAddressBook.whoBelongsTo;
    }
    addressBookLists.add(addressBookBean);
    setNewInstance(addressBookLists);//重新设置数据
}
}
