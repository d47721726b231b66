/*
 * Shows a team birthday card message. The attachment's title and content go into two text views,
 * and Glide loads its image URL into the icon view. The view references found in
 * inflateContentView are read by bindContentView, so inflation has to happen before any bind.
 */
package com.netease.nim.demo.session.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.demo.R;
import com.netease.nim.demo.session.extension.TeamBirthdayAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewGolderTeamBirthday extends MsgViewHolderBase {
    /**
     * Reassigned from the current message on every bind, so a recycled holder shows the newly
     * bound message's data.
     */
    private TeamBirthdayAttachment attachment;

    private ImageView iv_icon;
    private TextView tv_title;
    private TextView tv_content;

    public MsgViewGolderTeamBirthday(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.team_birthday_custom;
    }

    @Override
    public void inflateContentView() {
        iv_icon = view.findViewById(R.id.iv_icon);
        tv_title = view.findViewById(R.id.tv_title);
        tv_content = view.findViewById(R.id.tv_content);
    }

    @Override
    public void bindContentView() {
        // The cast assumes the message carries a TeamBirthdayAttachment; any other attachment type
        // throws ClassCastException here.
        attachment = (TeamBirthdayAttachment) message.getAttachment();
        tv_title.setText(attachment.getTitle());
        tv_content.setText(attachment.getContent());
        // round only the top corners of the image
        GranularRoundedCorners transformation = new GranularRoundedCorners(300f,300f,0f,0);
        Glide.with(context)
                .load(attachment.getImg_url())
                .apply(RequestOptions.bitmapTransform(transformation))
                .into(iv_icon);

    }
}
