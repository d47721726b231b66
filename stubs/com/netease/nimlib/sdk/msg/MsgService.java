// Stand-in for the NetEase IM SDK (not served): an in-memory message store, one list per session
// id. Sending stores the message as delivered (a file's URL becomes its local file:// URL);
// receiveCustomMessage stands for the IM server delivering a custom message (tests), decoded by
// the parser the app registered. getMessages / getSessionIds read the store.
package com.netease.nimlib.sdk.msg;

import android.net.Uri;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgService {
    /** Kept over NIMClient.reset(): the app registers it once. */
    private static MsgAttachmentParser customParser;
    private final Map<String, List<IMMessage>> sessions = new LinkedHashMap<>();

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (message.getAttachment() instanceof FileAttachment) {
            FileAttachment file = (FileAttachment) message.getAttachment();
            file.setUrl(Uri.fromFile(new File(file.getPath())).toString());
        }
        message.setStatus(MsgStatusEnum.success);
        store(message);
        return LocalFuture.success(null);
    }

    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        store(message);
        return LocalFuture.success(null);
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        customParser = parser;
    }

    /** A custom message arriving in the session; null when no parser knows the attachment. */
    public IMMessage receiveCustomMessage(String sessionId, SessionTypeEnum sessionType, String attach) {
        MsgAttachment attachment = customParser == null ? null : customParser.parse(attach);
        if (attachment == null) {
            return null;
        }
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, sessionType, null, attachment);
        message.setStatus(MsgStatusEnum.success);
        store(message);
        return message;
    }

    public synchronized List<IMMessage> getMessages(String sessionId) {
        List<IMMessage> list = sessions.get(sessionId);
        return list == null ? new ArrayList<IMMessage>() : new ArrayList<>(list);
    }

    public synchronized List<String> getSessionIds() {
        return new ArrayList<>(sessions.keySet());
    }

    private synchronized void store(IMMessage message) {
        List<IMMessage> list = sessions.get(message.getSessionId());
        if (list == null) {
            list = new ArrayList<>();
            sessions.put(message.getSessionId(), list);
        }
        list.add(message);
    }
}
