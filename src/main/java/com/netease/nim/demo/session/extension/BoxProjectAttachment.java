/*
 * A project card's content and sender, filled by Gson from data and packed under box_project.
 */
package com.netease.nim.demo.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class BoxProjectAttachment implements MsgAttachment {
    private String content;
    private String from;

    public String getContent() {
        return content;
    }

    public String getFrom() {
        return from;
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(CustomAttachParser.BOX_PROJECT, this);
    }
}
