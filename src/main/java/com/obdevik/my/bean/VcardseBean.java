/*
 * Holds the parsed reply about business cards: one blank form, the cards already made and the
 * templates to choose from. A form and a made card share the same List<List<GroupBean>> shape, so
 * one field type describes both. Only the nested beans are Serializable, and GroupBean.value is
 * the only field with a setter.
 */
package com.obdevik.my.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's business cards (user/vcards): the card templates, the blank form for a new card and
 * the cards already made. A form and a card hold their fields in groups.
 */
public class VcardseBean {
    private FormBean form;
    /**
     * Cards already made, each with its id, its card_name and its own filled groups.
     */
    private List<ListBean> list;
    private List<TemplatesBean> templates;

    public FormBean getForm() {
        return form;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<TemplatesBean> getTemplates() {
        return templates;
    }

    public static class FormBean implements Serializable {
        /**
         * The outer list is the groups; each inner list holds the fields of one group.
         */
        private List<List<GroupBean>> group;

        public List<List<GroupBean>> getGroup() {
            return group;
        }
    }

    public static class ListBean implements Serializable {
        private int id;
        private String card_name;
        private List<List<GroupBean>> group;

        public int getId() {
            return id;
        }

        public String getCard_name() {
            return card_name;
        }

        public List<List<GroupBean>> getGroup() {
            return group;
        }
    }

    /** One field: its label, value, the key it is sent under, and "true" when the user may edit it. */
    public static class GroupBean implements Serializable {
        private String label;
        private String value;
        private String key;
        private String editable;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        /**
         * The only setter in the file, so an edited value can be written back into the same field
         * object while label, key and editable stay as received.
         */
        public void setValue(String value) {
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getEditable() {
            return editable;
        }
    }

    public static class TemplatesBean implements Serializable {
        private String card_name;
        private String template;

        public String getCard_name() {
            return card_name;
        }

        public String getTemplate() {
            return template;
        }
    }
}
