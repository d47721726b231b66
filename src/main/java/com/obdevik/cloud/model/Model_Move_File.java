/*
 * Declares three requests, each answered through MyListener: a paged folder listing, removeFile
 * taking file_id and a target to_file_id, and folder creation.
 */
package com.obdevik.cloud.model;

import com.welveto.listener.MyListener;

public interface Model_Move_File {
    public void folderTree(String org_uid, String keyword, int page, String parent_id, String org_name, String page_size, MyListener myListener);

    public void removeFile(String org_uid, String to_file_id, String file_id, MyListener myListener);

    public void createFolder(String file_name, String org_uid, String authority, String parent_id, String file_source, MyListener myListener);
}
