/*
 * Models one folder listing with nested classes matching the reply's nesting; only DataBean and
 * its ListBean entries carry fields.
 */
package com.obdevik.cloud.bean;

import java.util.List;

/**
 * cloud/folderTree data: the folder's OSS key prefix and its entries.
 */
public class Cloud_MyCenter_Bean {

    public static class DataBean {
        private String file_path;
        private List<ListBean> list;

        public String getFile_path() {
            return file_path;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One entry: type is "folder" or "file"; a file has a suffix and a file_url.
         */
        public static class ListBean {
            /**
             * id and name have setters so a screen can build an entry itself, as
             * Activity_Move_File does for its root with id "0".
             */
            private String id;
            private String parent_id;
            private String name;
            /**
             * Activity_Move_File compares this with "folder" to decide whether a tap opens the
             * entry.
             */
            private String type;
            private String suffix;
            private String file_url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getParent_id() {
                return parent_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
