/*
 * Binds cloud-drive list entries to rows of item_cloud_mycenter_file for a RecyclerView.
 * BaseQuickAdapter calls convert once per bound row. convert picks the icon from the entry's type
 * and suffix, then writes the name. Implementing LoadMoreModule turns on the library's load-more
 * support, so callers can add further pages of entries to the same adapter.
 */
package com.obdevik.cloud.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.cloud.bean.Cloud_MyCenter_Bean;

public class Cloud_MyCenter_Adapter extends BaseQuickAdapter<Cloud_MyCenter_Bean.DataBean.ListBean, BaseViewHolder>
        implements LoadMoreModule {

    /**
     * Passes only the row layout, so the adapter starts with no data and entries are supplied
     * later through the adapter's data-setting methods.
     */
    public Cloud_MyCenter_Adapter() {
        super(R.layout.item_cloud_mycenter_file);
    }

    /**
     * Runs on every bind, including binds to recycled holders, so each view it touches is set
     * again. getType must be non-null because equals is called on it. For example, type "folder"
     * gets the folder icon even if its suffix is "pdf", and a file with suffix "PNG" becomes "png"
     * and gets the image icon.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Cloud_MyCenter_Bean.DataBean.ListBean listBean) {

        if (listBean.getType().equals("folder")) {
            baseViewHolder.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.cloud_foder);
        } else {
            // A file's suffix must be non-null. Matching is exact after lowercasing, so "JPG" hits
            // "jpg". Suffixes not listed clear the icon a recycled row may still show.
            switch (listBean.getSuffix().toLowerCase()) {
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
        }

        // The name is written after the icon branch, for folders and files alike.
        baseViewHolder.setText(R.id.tv_name, listBean.getName());

    }
}
