/*
 * Lets the user pick a file on another screen and sends it into the session. A click starts that
 * screen through a custom-scheme VIEW intent. When a result comes back with a path, the file is
 * sent as an image message if FileHelper sees an image extension, and as a file message otherwise.
 */
package com.netease.nim.demo.session.action;

import android.content.Intent;
import android.net.Uri;

import com.netease.nim.demo.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * 选中文件上传操作
 */
public class FileCloudAction extends BaseAction {

    public FileCloudAction() {
        super(R.drawable.message_plus_file_selector, R.string.input_panel_file_yun);
    }

    private void chooseFile() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("scheme://mainHost/main_Activity_CloudSend_List?"));
        intent.putExtra("FILE_YUN", "file_yun");
        getContainer().activity.startActivityForResult(intent, makeRequestCode(33));

    }

    @Override
    public void onClick() {
        chooseFile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 33) {
            // 取消选择时没有返回数据
            if (data == null) {
                return;
            }
            // A result with no EXTRA_DATA_PATH string is ignored, the same as a cancelled pick.
            String path = data.getStringExtra("EXTRA_DATA_PATH");
            if (path == null) {
                return;
            }
            File file = new File(path);
            IMMessage message;
            // For example "/sdcard/a.PNG" gives extension "png" and becomes an image message,
            // while "report.pdf" becomes a file message.
            if (FileHelper.isImagePath(path)) {
                message = MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName());
            } else {
                message = MessageBuilder.createFileMessage(getAccount(), getSessionType(), file, file.getName());
            }
            sendMessage(message);
        }
    }


}
