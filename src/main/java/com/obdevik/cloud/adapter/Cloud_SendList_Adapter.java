/*
 * Binds send-list entries to the same row layout the personal-center file list uses, showing a
 * folder or file-type icon and the entry name. convert runs for each bound row and hides that
 * layout's iv_move view every time. LoadMoreModule lets callers page more entries into the
 * adapter.
 */
package com.obdevik.cloud.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.cloud.bean.Cloud_Send_List_Bean;

public class Cloud_SendList_Adapter extends BaseQuickAdapter<Cloud_Send_List_Bean.DataBean.ListBean, BaseViewHolder>
        implements LoadMoreModule {


    /**
     * Shares item_cloud_mycenter_file with the personal-center adapter, so any view added to that
     * layout also appears here unless convert hides it.
     */
    public Cloud_SendList_Adapter() {
        super(R.layout.item_cloud_mycenter_file);
    }

    /**
     * getType must be non-null because equals is called on it. Folders skip the suffix lookup, so
     * their suffix may be null. For example, type "folder" shows the folder icon, and any other
     * type with suffix "XLSX" lowers to "xlsx" and shows the excel icon.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Cloud_Send_List_Bean.DataBean.ListBean listBean) {


        if (listBean.getType().equals("folder")) {
            baseViewHolder.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.cloud_foder);
        } else {
            // A file needs a non-null suffix. Matching is exact after lowercasing, and suffixes
            // not listed clear the icon a recycled row may still show.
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

        baseViewHolder.setText(R.id.tv_name, listBean.getName());
        // This is hidden on every bind because the layout is shared with the personal-center list.
        // setVisible false makes the view invisible, so it still takes its space in the row.
        baseViewHolder.setVisible(R.id.iv_move,false);
    }
}
