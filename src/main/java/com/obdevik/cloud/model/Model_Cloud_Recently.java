/*
 * Contract for the recent-files screen: folder paging, the recent-file list, delete and rename.
 * Unlike the personal-center contract, rename takes integer ids.
 */
package com.obdevik.cloud.model;

import com.welveto.listener.MyListener;

public interface Model_Cloud_Recently {

   void folderTree(String org_uid, String keyword, int page, String parent_id,MyListener myListener);

   void getLatelyFileList(String org_uid,MyListener myListener);

   void deleteFile(String org_uid,String file_id,MyListener myListener);

   void rename(String new_name,String org_uid,int parent_id,int file_id,MyListener myListener);

}
