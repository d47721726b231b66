package com.obdevik.cloud.presenter;

/**
 * Methods for the move-file screen. removeFile moves file_id into the folder to_file_id rather
 * than deleting it.
 */
public interface Prensenter_Move_File {

    /**
     * 云盘树
     * @param org_uid
     * @param keyword
     * @param page
     * @param parent_id
     * @param org_name
     * @param page_size
     */
    void folderTree(String org_uid, String keyword, int page, String parent_id, String org_name, String page_size);

    /**
     * 移动文件
     * @param org_uid
     * @param to_file_id
     * @param file_id
     */
    void removeFile(String org_uid, String to_file_id, String file_id);

    /**
     * 创建文件夹
     * @param file_name
     * @param org_uid
     * @param authority
     * @param parent_id
     * @param file_source
     */
    void createFolder(String file_name, String org_uid, String authority, String parent_id, String file_source);
}
