package com.netease.nim.demo.session.action;

import com.netease.nim.demo.R;
import com.netease.nim.demo.session.extension.BoxWordAttachment;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 创建word
 */
public class BoxWordAction extends BaseAction {

    public BoxWordAction() {
        super(R.drawable.message_plus_audio_chat_selector, R.string.input_box_word_call);
    }

    @Override
    public void onClick() {
        // 直接构建一个自定义消息
        BoxWordAttachment boxWordAttachment = new BoxWordAttachment();
        boxWordAttachment.setFileName("测试文档");
        // The summary text is the "文档：" prefix, followed by the file name. The file name is the
        // only field set on this attachment.
        IMMessage boxWordMessage = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "文档：" + boxWordAttachment.getFileName(), boxWordAttachment);
        sendMessage(boxWordMessage);
    }
}
