/*
 * A time card's content, data type, sender and link, filled by Gson from data and written back
 * under box_time, with field names as the JSON keys.
 */
package com.netease.nim.demo.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class BoxTimeAttachment implements MsgAttachment {
    private String content;
    private String dataType;
    private String from;
    private String url;

    public String getContent() {
        return content;
    }

    public String getDataType() {
        return dataType;
    }

    public String getFrom() {
        return from;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(CustomAttachParser.BOX_TIME, this);
    }
}
