/*
 * Carries one invoice's detail reply; new_data lists its fields as name and value pairs in list
 * order, so a screen can show them without knowing each field.
 */
package com.obdevik.invoice.bean;

import java.util.List;

/**
 * One invoice from applications/myInvoiceDetail: its image or file, whether it is used ("0" unused)
 * and its name/value rows.
 */
public class BeanSeeDetails {
    private String url;
    private String file_name;
    /**
     * Kept as a string, so compare it with "0" rather than parse it.
     */
    private String is_use;
    private List<NewDataBean> new_data;

    public String getUrl() {
        return url;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getIs_use() {
        return is_use;
    }

    public List<NewDataBean> getNew_data() {
        return new_data;
    }

    public static class NewDataBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
