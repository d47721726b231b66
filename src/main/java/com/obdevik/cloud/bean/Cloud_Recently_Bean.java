/*
 * Holds one recently used file; Fragment_Cloud_Recently passes file_url and name to the preview
 * screen. The outer class has no fields.
 */
package com.obdevik.cloud.bean;

/**
 * cloud/getLatelyFileList entries.
 */
public class Cloud_Recently_Bean {

    public static class DataBean {
        private String name;
        private String suffix;
        private String file_url;

        public String getName() {
            return name;
        }

        public String getSuffix() {
            return suffix;
        }

        public String getFile_url() {
            return file_url;
        }
    }
}
