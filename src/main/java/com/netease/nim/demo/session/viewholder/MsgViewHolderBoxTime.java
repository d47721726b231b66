/*
 * Shows a box time card with a fixed title and the attachment's content, and sends a tap to one of
 * two deep-link pages. When the attachment's data type is the string "3", the EHR web page opens
 * with the attachment's URL and source as extras. Any other value opens the
 * main_Activity_Kaoqin_Daka page with no extras. The attachment used on click is the one stored by
 * the last bind.
 */
package com.netease.nim.demo.session.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.demo.R;
import com.netease.nim.demo.session.extension.BoxTimeAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderBoxTime extends MsgViewHolderBase {
    private BoxTimeAttachment attachment;
    private TextView tv_message_title;
    private TextView content;
    private TextView tv_go;
    private LinearLayout ll_item;

    public MsgViewHolderBoxTime(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.box_time_custom;
    }

    @Override
    public void inflateContentView() {
        tv_message_title = view.findViewById(R.id.tv_message_title);
        content = view.findViewById(R.id.content);
        ll_item = view.findViewById(R.id.ll_item);
        tv_go = view.findViewById(R.id.tv_go);
    }

    @Override
    public void bindContentView() {
        attachment = (BoxTimeAttachment) message.getAttachment();
        setLayoutParams((int) (context.getResources().getDisplayMetrics().widthPixels * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT, ll_item);
        // The title is a constant rather than a value from the attachment, so every card of this
        // type shows the same heading.
        tv_message_title.setText("考勤打卡");
        content.setText(attachment.getContent());
    }

    @Override
    public void onItemClick() {
        // equals is called on the data type, so the value must be non-null; the comparison is on
        // exact text, so only "3" takes the first branch and a value like " 3" does not.
        if(attachment.getDataType().equals("3")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("scheme://mainHost/main_EHRWebActivity?"));
            intent.putExtra("url", attachment.getUrl()).putExtra("title", attachment.getFrom());
            context.startActivity(intent);
        }else{
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("scheme://mainHost/main_Activity_Kaoqin_Daka?"));
            context.startActivity(intent);
        }
    }
}
