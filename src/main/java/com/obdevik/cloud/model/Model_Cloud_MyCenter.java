/*
 * Contract for the personal-center cloud operations: listing a folder page, creating a folder,
 * deleting, renaming and uploading file details. Every method is asynchronous and answers through
 * the MyListener passed last.
 */
package com.obdevik.cloud.model;

import com.welveto.listener.MyListener;

public interface Model_Cloud_MyCenter {

   void folderTree(String org_uid, String keyword, int page, String parent_id,String org_name,String page_size,MyListener myListener);

   void createFolder(String file_name,String org_uid,String authority,String parent_id,String file_source,MyListener myListener);

   void deleteFile(String org_uid,String file_id,MyListener myListener);

   void rename(String new_name,String org_uid,String parent_id,String file_id,MyListener myListener);

   void uploadFile(String org_uid, String parent_id, String authority, String size, String suffix, String file_name, String oss_file_name, String file_source,String file_url,MyListener myListener);

}
