/*
 * Declares five presenter actions on cloud files: paged listing, folder creation, deletion,
 * renaming, and uploadFile, which takes size, suffix, names, source and URL.
 */
package com.obdevik.cloud.presenter;

public interface Prensent_Cloud_MyCenter {
    public void folderTree(String org_uid, String keyword, int page, String parent_id, String org_name, String page_size);

    public void createFolder(String file_name, String org_uid, String authority, String parent_id, String file_source);

    public void deleteFile(String org_uid, String file_id);

    public void rename(String new_name, String org_uid, String parent_id, String file_id);

    public void uploadFile(String org_uid, String parent_id, String authority, String size, String suffix, String file_name, String oss_file_name, String file_source, String file_url);
}
