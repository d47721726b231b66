/*
 * Sends a custom notice message from the input panel: a click fills a BoxNoticeAttachment with a
 * fixed sample title, summary and source, then sends it to the current session's account and
 * session type.
 */
package com.netease.nim.demo.session.action;

import com.netease.nim.demo.R;
import com.netease.nim.demo.session.extension.BoxNoticeAttachment;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 发送公告消息
 */
public class BoxNoticeAction extends BaseAction {

    public BoxNoticeAction() {
        super(R.drawable.message_plus_audio_chat_selector, R.string.input_box_notice_call);
    }

    @Override
    public void onClick() {
        // 直接构建一个自定义消息
        BoxNoticeAttachment boxNoticeAttachment = new BoxNoticeAttachment();
        boxNoticeAttachment.setTitle("测试标题");
        boxNoticeAttachment.setShortContent("测试内容");
        boxNoticeAttachment.setFrom("测试来源");
        // The message's text summary is "公告：" followed by the title, so it has to be built after
        // setTitle has run.
        IMMessage boxNoticeMessage = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "公告：" + boxNoticeAttachment.getTitle(), boxNoticeAttachment);
        sendMessage(boxNoticeMessage);
    }
}
