/*
 * A member profile in two parts: members_list is a flat set of label strings, and members is a
 * list of groups whose rows each wrap one PersonalBean. A row is read as members, then
 * personal_group, then personal, and any of these levels is null when the reply omits it.
 */
package com.obdevik.mian.bean;

import java.util.List;

/**
 * A member's profile: the header labels (members_list) and the grouped detail rows (members).
 */
public class BaseUserBean {
    private List<MembersBean> members;
    private MembersListBean members_list;

    public List<MembersBean> getMembers() {
        return members;
    }

    public MembersListBean getMembers_list() {
        return members_list;
    }

    /**
     * One named group of rows, shown under group_name.
     */
    public static class MembersBean {
        private String group_name;
        private List<PersonalGroupBean> personal_group;

        public String getGroup_name() {
            return group_name;
        }

        public List<PersonalGroupBean> getPersonal_group() {
            return personal_group;
        }
    }

    /**
     * A wrapper with a single field, so every row reaches its name, value and icon only through
     * getPersonal.
     */
    public static class PersonalGroupBean {
        private PersonalBean personal;

        public PersonalBean getPersonal() {
            return personal;
        }
    }

    /**
     * One row: its caption, its value in lable_value, and an icon string.
     */
    public static class PersonalBean {
        private String name;
        private String lable_value;
        private String icon;

        public String getName() {
            return name;
        }

        public String getLable_value() {
            return lable_value;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * Plain label strings for the header. Each field is named as the reply spells it, ending in
     * _lable, so renaming one breaks the mapping.
     */
    public static class MembersListBean {
        private String name_lable;
        private String avatar_lable;
        private String email_lable;
        private String user_phone_lable;
        private String org_department_id_lable;
        private String org_post_id_lable;

        public String getName_lable() {
            return name_lable;
        }

        public String getAvatar_lable() {
            return avatar_lable;
        }

        public String getEmail_lable() {
            return email_lable;
        }

        public String getUser_phone_lable() {
            return user_phone_lable;
        }

        public String getOrg_department_id_lable() {
            return org_department_id_lable;
        }

        public String getOrg_post_id_lable() {
            return org_post_id_lable;
        }
    }
}
