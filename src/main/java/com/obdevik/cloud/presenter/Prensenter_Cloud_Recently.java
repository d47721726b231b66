package com.obdevik.cloud.presenter;

/**
 * All methods return void; results come back later through the presenter's view rather than as
 * return values.
 */
public interface Prensenter_Cloud_Recently {

    /**
     * 文件树
     * @param org_uid
     * @param keyword
     * @param page
     * @param parent_id
     */
    void folderTree(String org_uid, String keyword, int page, String parent_id);

    /**
     * 最近文件列表
     * @param org_uid
     */
    void getLatelyFileList(String org_uid);

    /**
     * 删除文件
     * @param org_uid
     * @param file_id
     */
    void deleteFile(String org_uid, String file_id);

    /**
     * 重命名
     * @param new_name
     * @param org_uid
     * @param parent_id
     * @param file_id
     */
    void rename(String new_name, String org_uid, int parent_id, int file_id);
}
