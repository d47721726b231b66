// Stand-in for the NetEase IM SDK (not served): a message's attachment; toJson is its wire form.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
