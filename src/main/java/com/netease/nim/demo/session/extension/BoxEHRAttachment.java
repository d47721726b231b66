/*
 * Carries an EHR box card's subject, content, sender and link. Gson fills it from the data object,
 * and toJson writes it back under box_ehr. The field names are the JSON keys, so renaming one
 * breaks both parsing and sending.
 */
package com.netease.nim.demo.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class BoxEHRAttachment implements MsgAttachment {
    private String subject;
    private String content;
    private String from;
    private String url;

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getFrom() {
        return from;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(CustomAttachParser.BOX_EHR, this);
    }
}
