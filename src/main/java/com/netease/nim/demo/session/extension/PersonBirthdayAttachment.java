/*
 * A personal birthday card with title, content, time, image and data type, plus an optional nested
 * remind card. Gson fills it from data and writes it back under person_birthday.
 */
package com.netease.nim.demo.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class PersonBirthdayAttachment implements MsgAttachment {
    private String title;
    private String content;
    private String time;
    private String img_url;
    private String dataType;
    /** The blessing card behind the "look" button: its picture and the page it opens. */
    public Remind remind;

    /**
     * The nested "remind" object in data. Gson fills it by field name, and when data has no remind
     * the field stays null.
     */
    public static class Remind {
        private String url;
        private String background;

        public String getUrl() {
            return url;
        }

        public String getBackground() {
            return background;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getDataType() {
        return dataType;
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(CustomAttachParser.PERSON_BIRTHDAY, this);
    }
}
