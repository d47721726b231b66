/*
 * Turns attachment JSON into one of seven card classes and back. The type string picks the class
 * from a fixed table, and Gson fills that class from the data object by matching field names.
 * Every card's toJson calls packData with its own type constant, so parse and packData must agree
 * on the type strings and the envelope keys.
 */
package com.netease.nim.demo.session.extension;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's custom IM attachments travel as {"type": name, "data": {fields}}. Unknown types and
 * broken JSON give null.
 */
public class CustomAttachParser implements MsgAttachmentParser {
    static final String BOX_EHR = "box_ehr";
    static final String BOX_NOTICE = "box_notice";
    static final String BOX_PROJECT = "box_project";
    static final String BOX_TIME = "box_time";
    static final String BOX_WORD = "box_word";
    static final String PERSON_BIRTHDAY = "person_birthday";
    static final String TEAM_BIRTHDAY = "team_birthday";

    /**
     * Type string to card class. Filled once in the static block and only read afterwards, so it
     * holds no per-message state.
     */
    private static final Map<String, Class<? extends MsgAttachment>> TYPES = new HashMap<>();

    static {
        TYPES.put(BOX_EHR, BoxEHRAttachment.class);
        TYPES.put(BOX_NOTICE, BoxNoticeAttachment.class);
        TYPES.put(BOX_PROJECT, BoxProjectAttachment.class);
        TYPES.put(BOX_TIME, BoxTimeAttachment.class);
        TYPES.put(BOX_WORD, BoxWordAttachment.class);
        TYPES.put(PERSON_BIRTHDAY, PersonBirthdayAttachment.class);
        TYPES.put(TEAM_BIRTHDAY, TeamBirthdayAttachment.class);
    }

    @Override
    public MsgAttachment parse(String json) {
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            // Both a missing "type" key and an unregistered type give a null lookup here and end
            // in a null result.
            Class<? extends MsgAttachment> type = TYPES.get(object.has("type") ? object.get("type").getAsString() : null);
            if (type == null) {
                return null;
            }
            JsonElement data = object.get("data");
            // A missing or JSON-null data gives an empty object, so the card is still built, with
            // every field null.
            return new Gson().fromJson(data == null || data.isJsonNull() ? new JsonObject() : data, type);
        } catch (JsonSyntaxException | IllegalStateException | UnsupportedOperationException e) {
            return null;
        }
    }

    static String packData(String type, MsgAttachment attachment) {
        JsonObject object = new JsonObject();
        object.addProperty("type", type);
        // Gson serialises the card's fields by name, including private ones without getters; null
        // fields are left out of the tree.
        object.add("data", new Gson().toJsonTree(attachment));
        return object.toString();
    }
}
