package com.obdevik.cloud.presenter;

/**
 * Methods for the move-file screen. Per its own doc comment, removeFile moves files to targetId
 * rather than deleting them.
 */
public interface Prensenter_Move_File {

    /**
     * 云盘树
     * @param token
     * @param folderId
     * @param sortType
     * @param all
     * @param and
     * @param keyword
     */
    void folderTree(String token, String folderId, int sortType, String all, String and, String keyword);

    /**
     * 移动文件
     * @param token
     * @param moveFiles
     * @param targetId
     */
    void removeFile(String token, String moveFiles, String targetId);

    /**
     * 创建文件夹
     * @param token
     * @param folderId
     * @param foldername
     * @param locationId
     * @param type
     */
    void createFolder(String token, String folderId, String foldername, String locationId, String type);
}
