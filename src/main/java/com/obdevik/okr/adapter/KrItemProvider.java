/*
 * Renders the key-result rows of AdapterNextOneLevel by putting the bean's obj_keywords into
 * tv_key of item_next_ren_obj_kr.
 */
package com.obdevik.okr.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.okr.bean.NextOneLevelBean;

public class KrItemProvider extends BaseItemProvider<NextOneLevelBean> {

    @Override
    public void convert(BaseViewHolder baseViewHolder, NextOneLevelBean nextOneLevelBean) {
        ((TextView) baseViewHolder.getView(R.id.tv_key)).setText(nextOneLevelBean.obj_keywords);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_next_ren_obj_kr;
    }

    @Override
    public int getItemViewType() {
        // Rows whose bean type is 2 are routed to this provider.
        return 2;
    }
}
