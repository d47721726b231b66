// Stand-in for the NetEase IM SDK (not served): turns a custom attachment's wire form back into
// an attachment (null when unknown).
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
