/*
 * A team birthday card holding a title, content and image link, filled by Gson and packed under
 * team_birthday.
 */
package com.netease.nim.demo.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class TeamBirthdayAttachment implements MsgAttachment {
    private String title;
    private String content;
    private String img_url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg_url() {
        return img_url;
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(CustomAttachParser.TEAM_BIRTHDAY, this);
    }
}
