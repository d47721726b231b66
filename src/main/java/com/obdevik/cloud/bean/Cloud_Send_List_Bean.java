/*
 * Reads the same folder-listing reply as Cloud_MyCenter_Bean but keeps only the entry list, and
 * has no setters, since the send screen never builds entries itself.
 */
package com.obdevik.cloud.bean;

import java.util.List;

/**
 * cloud/folderTree data as the send-list screen reads it.
 */
public class Cloud_Send_List_Bean {

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Activity_CloudSend_List opens entries whose type is "folder" and downloads any other
         * from file_url, saving it under name.
         */
        public static class ListBean {
            private String id;
            private String name;
            private String type;
            private String suffix;
            private String file_url;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getSuffix() {
                return suffix;
            }

            public String getFile_url() {
                return file_url;
            }
        }
    }
}
