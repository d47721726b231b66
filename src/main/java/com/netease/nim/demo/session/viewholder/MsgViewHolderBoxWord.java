/*
 * Shows a box word card whose only bound text is the attachment's file name, with the card width
 * set to 60% of the screen. The views are found in inflateContentView and read in bindContentView,
 * and the attachment is read again from the message on every bind.
 */
package com.netease.nim.demo.session.viewholder;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.demo.R;
import com.netease.nim.demo.session.extension.BoxWordAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderBoxWord extends MsgViewHolderBase {
    private BoxWordAttachment attachment;

    private LinearLayout ll_item;
    private TextView title_name;
    private TextView tv_preview;
    private TextView tv_edit;

    public MsgViewHolderBoxWord(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.box_word_custom;
    }

    @Override
    public void inflateContentView() {
        title_name = view.findViewById(R.id.title_name);
        tv_preview = view.findViewById(R.id.tv_preview);
        tv_edit = view.findViewById(R.id.tv_edit);
        ll_item = view.findViewById(R.id.ll_item);
    }

    @Override
    public void bindContentView() {
        attachment = (BoxWordAttachment) message.getAttachment();
        // The width is truncated to int: a 720 px wide screen gives a 432 px card, and the height
        // wraps the content.
        setLayoutParams((int) (context.getResources().getDisplayMetrics().widthPixels * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT, ll_item);
        // Only the file name comes from the attachment; a null name makes the TextView show empty
        // text.
        title_name.setText(attachment.getFileName());
    }

}
