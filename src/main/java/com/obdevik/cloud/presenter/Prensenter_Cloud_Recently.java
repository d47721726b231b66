package com.obdevik.cloud.presenter;

/**
 * All methods return void; results come back later through the presenter's view rather than as
 * return values.
 */
public interface Prensenter_Cloud_Recently {

    /**
     * 文件树
     * @param token
     * @param folderId
     * @param sortType
     * @param keyword
     */
    void folderTree(String token, String folderId, int sortType, String keyword);

    /**
     * 最近文件列表
     * @param token
     */
    void getLatelyFileList(String token);

    /**
     * 删除文件
     * @param token
     * @param fileId
     */
    void deleteFile(String token, String fileId);

    /**
     * 重命名
     * @param token
     * @param filename
     * @param fileId
     * @param type
     */
    void rename(String token, String filename, int fileId, int type);
}
