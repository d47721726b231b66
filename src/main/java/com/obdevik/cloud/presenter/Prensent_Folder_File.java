/*
 * Declares two presenter actions: a paged folder listing under parent_id, and folder creation.
 */
package com.obdevik.cloud.presenter;

public interface Prensent_Folder_File {
    public void folderTree(String org_uid, String keyword, int page, String parent_id);

    public void createFolder(String file_name, String org_uid, String authority, String parent_id, String file_source);
}
