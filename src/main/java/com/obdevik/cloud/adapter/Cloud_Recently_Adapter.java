/*
 * Binds recently used file entries to rows of item_cloud_recently, choosing an icon from each
 * entry's suffix and showing its name. The entry list is handed over at construction, and the
 * adapter has no load-more module.
 */
package com.obdevik.cloud.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.cloud.bean.Cloud_Recently_Bean;

import java.util.List;

public class Cloud_Recently_Adapter extends BaseQuickAdapter<Cloud_Recently_Bean.DataBean, BaseViewHolder> {

    /**
     * Takes the starting entries together with the row layout, so unlike the other adapters here
     * its data is supplied at construction.
     */
    public Cloud_Recently_Adapter(List<Cloud_Recently_Bean.DataBean> data) {
        super(R.layout.item_cloud_recently,data);
    }

    /**
     * Called for each bound row. For example, suffix "Docx" lowers to "docx" and shows the word
     * icon, while suffix "zip" matches no case and leaves the row with no icon background.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Cloud_Recently_Bean.DataBean dataBean) {

        // There is no folder check here, so every item needs a non-null suffix. Lowercasing first
        // makes "PDF" match "pdf". Suffixes not listed clear the icon a recycled row may still
        // show.
        switch (dataBean.getSuffix().toLowerCase()) {
            case "bmp":
            case "jpg":
            case "png":
            case "tiff":
            case "jpeg":
                baseViewHolder.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.cloud_image);
                break;
            case "doc":
            case "docx":
            case "dot":
            case "dotx":
            case "pagers":
                baseViewHolder.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.cloud_word);
                break;
            case "ppt":
            case "pptx":
                baseViewHolder.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.cloud_ppt);
                break;
            case "xls":
            case "xlt":
            case "xlsx":
            case "xltx":
            case "execl":
                baseViewHolder.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.cloud_excel);
                break;
            case "pdf":
                baseViewHolder.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.cloud_pdf);
                break;
            case "txt":
                baseViewHolder.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.cloud_txt);
                break;
            case "mp4":
                baseViewHolder.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.cloud_video);
                break;
            default:
                baseViewHolder.getView(R.id.iv_icon).setBackgroundResource(0);
                break;
        }

        // The name is written after the icon, for every entry.
        baseViewHolder.setText(R.id.tv_name,dataBean.getName());
    }
}
