/*
 * Shows a list of template images, loading each item's card_name as the image source through
 * Glide, and marks one chosen row by its background. The caller moves the mark with
 * setClickPosition, and convert compares that stored index with the position of each item it
 * binds.
 */
package com.obdevik.my.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.my.bean.VcardseBean;

import java.util.List;

/**
 * Binds template thumbnails. Only the row whose position equals clickPosition gets the zhiwei_style
 * background, and every other row gets moban_on_style.
 */
public class TemplateAdapter extends BaseQuickAdapter<VcardseBean.TemplatesBean, BaseViewHolder> {
    /**
     * Index of the marked row; starting at 0 means the first template is marked before any choice
     * is made.
     */
    private int clickPosition = 0;

    public TemplateAdapter(List<VcardseBean.TemplatesBean> data) {
        super(R.layout.item_template, data);
    }

    /**
     * Only stores the index; rows already on screen keep their old background until they are bound
     * again.
     */
    public void setClickPosition(int position) {
        clickPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, VcardseBean.TemplatesBean item) {
        ImageView ivTemplates = helper.getView(R.id.iv_templates);
        if (clickPosition == getItemPosition(item)) {
            ivTemplates.setBackgroundResource(R.drawable.zhiwei_style);
        } else {
            ivTemplates.setBackgroundResource(R.drawable.moban_on_style);
        }
        Glide.with(getContext()).load(item.getCard_name()).into(ivTemplates);
    }
}
