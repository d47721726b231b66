// Stand-in for the NetEase IM SDK (not served): a file or image attachment; the URL is set when
// the message is sent (a local file:// URL, see MsgService).
package com.netease.nimlib.sdk.msg.attachment;

public class FileAttachment implements MsgAttachment {
    private final String path;
    private final String displayName;
    private String url;

    public FileAttachment(String path, String displayName) {
        this.path = path;
        this.displayName = displayName;
    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toJson(boolean send) {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.addProperty("name", displayName);
        json.addProperty("url", url);
        return json.toString();
    }
}
