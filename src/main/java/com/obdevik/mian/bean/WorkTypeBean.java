/*
 * Two levels: data lists named sections, and each section's own data lists its modules as
 * DataBeanFake items.
 */
package com.obdevik.mian.bean;

import java.util.List;

/**
 * The work tab: banner images and the module sections, each a list of modules.
 */
public class WorkTypeBean {
    /**
     * Plain image address strings, kept in reply order.
     */
    private List<String> logo_img;
    private List<DataBean> data;

    public List<String> getLogo_img() {
        return logo_img;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * The same key name, data, as the outer list, but one level down.
         */
        private List<DataBeanFake> data;

        public String getName() {
            return name;
        }

        public List<DataBeanFake> getData() {
            return data;
        }

        /**
         * One module: its title, its target url, and both an icon name and an icon_url.
         */
        public static class DataBeanFake {
            private String title;
            private String url;
            private String icon;
            private String icon_url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getIcon() {
                return icon;
            }

            public String getIcon_url() {
                return icon_url;
            }
        }
    }
}
