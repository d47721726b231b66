package com.obdevik.cloud.presenter;

/**
 * Presenter for the cloud send list; it loads one page of folders.
 */
public interface Prensent_Activity_CloudSend_List {
    public void folderTree(String org_uid, String keyword, int page, String parent_id, String org_name, String page_size);
}
