/*
 * Binds work tiles, each with a title and an icon that Glide loads from icon_url. While loading, a
 * local mipmap found by the item's icon name serves as the placeholder.
 */
package com.obdevik.mian.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.mian.bean.WorkTypeBean;

import java.util.List;

public class WorkAdapter extends BaseQuickAdapter<WorkTypeBean.DataBean.DataBeanFake, BaseViewHolder> {

  public WorkAdapter(@Nullable List<WorkTypeBean.DataBean.DataBeanFake> data) {
    super(R.layout.item_work_fragment, data);
  }

  @Override protected void convert(BaseViewHolder helper, WorkTypeBean.DataBean.DataBeanFake item) {

    TextView tv_work_type = helper.getView(R.id.tv_work_type);
    ImageView iv_icon = helper.getView(R.id.iv_icon);

    tv_work_type.setText(item.getTitle());
    // Looks up a mipmap resource by name in this app's package. getIdentifier returns 0 when no
    // mipmap has that name.
    int res = getContext().getResources()
        .getIdentifier(item.getIcon(), "mipmap", getContext().getPackageName());
    RequestBuilder<Drawable> requestBuilder = Glide.with(getContext())
        .load(item.getIcon_url())
        .placeholder(res);
    requestBuilder.into(iv_icon);

  }
  /**
   * Resolves a resource name of type "id", not "mipmap", in the given context's package, returning
   * 0 when none exists.
   */
  public int getResource(Context context,String name) {
    Resources resources = context.getResources();
    return resources.getIdentifier(name, "id", context.getPackageName());
  }
}
