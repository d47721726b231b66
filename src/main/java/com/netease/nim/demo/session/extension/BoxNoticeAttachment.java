/*
 * Carries a notice card's title, sender, short text, notice id and link, filled by Gson and
 * written back under box_notice. Title, sender and short text can be set before sending.
 */
package com.netease.nim.demo.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class BoxNoticeAttachment implements MsgAttachment {
    private String title;
    private String from;
    private String shortContent;
    private String notice_id;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * No getter reads shortContent, but Gson still writes the field when the card is packed.
     */
    public void setShortContent(String shortContent) {
        this.shortContent = shortContent;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(CustomAttachParser.BOX_NOTICE, this);
    }
}
