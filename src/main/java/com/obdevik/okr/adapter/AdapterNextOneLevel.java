/*
 * Shows a mixed list of NextOneLevelBean rows. Each row's type field picks which of the three
 * registered item providers inflates and binds it.
 */
package com.obdevik.okr.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.obdevik.okr.bean.NextOneLevelBean;

import java.util.List;

public class AdapterNextOneLevel extends BaseProviderMultiAdapter<NextOneLevelBean> {


    public AdapterNextOneLevel() {
        super(null);
        addItemProvider(new PeopleItemProvider());
        addItemProvider(new ObjectItemProvider());
        addItemProvider(new KrItemProvider());
    }

    @Override
    protected int getItemType(List<? extends NextOneLevelBean> data, int position) {
        // The value returned here must equal one provider's getItemViewType; for example,
        // KrItemProvider answers to 2.
        return data.get(position).type;
    }
}
