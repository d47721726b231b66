/*
 * Contract for fetching one page of a folder listing, with the result reported through MyListener.
 */
package com.obdevik.cloud.model;

import com.welveto.listener.MyListener;

public interface Model_Activity_CloudSend_List {

   void folderTree(String org_uid, String keyword, int page, String parent_id,String org_name,String page_size,MyListener myListener);
}
