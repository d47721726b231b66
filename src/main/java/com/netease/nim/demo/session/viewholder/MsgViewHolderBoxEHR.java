/*
 * Renders a to-do card for a box message and opens a web page when it is tapped. bindContentView
 * sizes the card to 60% of the screen width and builds the title from the attachment's source. It
 * then uses that same source to choose whether the body shows the subject or the content.
 * onItemClick reuses the attachment stored by the last bind to pass its URL and source to a
 * deep-link activity, so a bind must come before any click.
 */
package com.netease.nim.demo.session.viewholder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.demo.R;
import com.netease.nim.demo.session.extension.BoxEHRAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderBoxEHR extends MsgViewHolderBase {
    private BoxEHRAttachment attachment;

    private TextView tv_message_title;
    private TextView content;
    private TextView tv_message_type;
    private LinearLayout ll_item;
    private TextView tv_see_details;

    public MsgViewHolderBoxEHR(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.box_ehr_custom;
    }

    @Override
    public void inflateContentView() {
        tv_message_title = view.findViewById(R.id.tv_message_title);
        content = view.findViewById(R.id.content);
        tv_message_type = view.findViewById(R.id.tv_message_type);
        ll_item = view.findViewById(R.id.ll_item);
        tv_see_details = view.findViewById(R.id.tv_see_details);
    }

    @Override
    public void bindContentView() {
        attachment = (BoxEHRAttachment) message.getAttachment();
        // Width is 60% of the screen width in pixels, truncated to int: a 1080 px wide screen
        // gives a 648 px card, and the height wraps the content.
        setLayoutParams((int) (context.getResources().getDisplayMetrics().widthPixels * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT, ll_item);
        tv_message_title.setText(attachment.getFrom() + "待办");
        // Sources whose text contains "e-HR" show the subject line; every other source shows the
        // content body.
        if(attachment.getFrom().contains("e-HR")){
            content.setText(attachment.getSubject());
        }else {
            content.setText(attachment.getContent());
        }
        Drawable right = context.getDrawable(R.drawable.vipcenter_list_zhankai);
        // setCompoundDrawables uses the bounds already set on the drawable, so without this call
        // the arrow would have zero size; here it is fixed at 26 by 36 pixels.
        right.setBounds(0,0,26,36);
        tv_see_details.setCompoundDrawables(null,null, right, null);
    }

    @Override
    public void onItemClick() {
        // The target page is reached through a custom-scheme URI and receives the attachment URL
        // under "url" and the source under "title".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("scheme://mainHost/main_EHRWebActivity?"));
        intent.putExtra("url",attachment.getUrl()).putExtra("title",attachment.getFrom());
        context.startActivity(intent);
    }
}
