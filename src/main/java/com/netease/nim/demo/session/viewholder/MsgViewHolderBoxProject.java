/*
 * Displays a project box message as a card, with the attachment's source as the title and its
 * content as the body. The card is sized to 60% of the screen width. Taps do nothing, because
 * onItemClick is overridden with an empty body.
 */
package com.netease.nim.demo.session.viewholder;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.demo.R;
import com.netease.nim.demo.session.extension.BoxProjectAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderBoxProject extends MsgViewHolderBase {
    private BoxProjectAttachment attachment;
    private TextView tv_message_title;
    private TextView content;
    private TextView tv_go;
    private LinearLayout ll_item;

    public MsgViewHolderBoxProject(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.box_project_custom;
    }

    @Override
    public void inflateContentView() {
        tv_message_title = view.findViewById(R.id.tv_message_title);
        content = view.findViewById(R.id.content);
        ll_item = view.findViewById(R.id.ll_item);
    }

    @Override
    public void bindContentView() {
        // The cast throws ClassCastException if the message holds any attachment type other than
        // BoxProjectAttachment.
        attachment = (BoxProjectAttachment) message.getAttachment();
        setLayoutParams((int) (context.getResources().getDisplayMetrics().widthPixels * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT, ll_item);
        tv_message_title.setText(attachment.getFrom());
        content.setText(attachment.getContent());
    }

    /**
     * Overridden with no body, so tapping this card starts no activity.
     */
    @Override
    public void onItemClick() {

    }
}
