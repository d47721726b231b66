/*
 * Wraps the release details from a version query; only the nested DataBean carries fields.
 */
package com.obdevik.utils.update;

/**
 * The latest release the server knows (system/getVersionMessage).
 */
public class VersionBean {
    /**
     * There are no setters or constructor, so the fields stay null (upgrade stays 0) unless they
     * are filled by reflection from the response, and callers must allow for missing values.
     */
    public static class DataBean {
        private String version;
        private String description;
        private String down_url;
        private String package_name;
        private int upgrade;

        public String getVersion() {
            return version;
        }

        public String getDescription() {
            return description;
        }

        public String getDown_url() {
            return down_url;
        }

        public String getPackage_name() {
            return package_name;
        }

        public int getUpgrade() {
            return upgrade;
        }
    }
}
