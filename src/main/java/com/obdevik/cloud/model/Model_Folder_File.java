/*
 * Contract for folder browsing and folder creation, both asynchronous and answered through the
 * MyListener passed last.
 */
package com.obdevik.cloud.model;

import com.welveto.listener.MyListener;

public interface Model_Folder_File {

   void folderTree(String org_uid, String keyword, int page, String parent_id,MyListener myListener);

   void createFolder(String file_name,String org_uid,String authority,String parent_id,String file_source,MyListener myListener);

}
