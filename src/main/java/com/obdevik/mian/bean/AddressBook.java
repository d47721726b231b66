/*
 * Maps a tree from JSON onto public fields. The root holds its own details and ChildrenBean nodes.
 * Each node may hold further ChildrenBean nodes and MembersBean entries, and each member may hold
 * one PostBean. Nodes nest to any depth, so a walk over the tree must recurse until children is
 * null or empty.
 */
package com.obdevik.mian.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressBook {

    public Integer id;
    public String company_id;
    public String name;
    public String code;
    public String chief_leader;
    public String second_name;
    public String tel_phone;
    public String address;
    public String created_at;
    public String updated_at;
    public Object deleted_at;
    public String fax;
    public String zip_code;
    /**
     * Boxed Integer is null when the value is absent, so unboxing it, as in is_enabled == 1,
     * throws NullPointerException.
     */
    public Integer is_enabled;
    public String ip_address;
    public String short_name;
    public List<ChildrenBean> children;
    public String org_account_id;

    public static class ChildrenBean {

        public Integer id;
        public String org_account_id;
        public String parent_path;
        public String path;
        public String name;
        public Long create_time;
        public Long update_time;
        public String description;
        public String type;
        public Integer status;
        public String code;
        public String created_at;
        public String updated_at;
        public Object deleted_at;
        public String department_id;
        public String department_str;
        public Long superior;
        public Integer is_enabled;
        public Integer members_sum;
        public Integer mem_num_deep;
        public Integer is_show;
        public Integer day_template_id;
        public Object week_template_id;
        public List<ChildrenBean> children;
        public Integer sort_id;
        public List<MembersBean> members;

        public static class MembersBean {

            public Integer id;
            public String surname_lable;
            public String name;
            public String avatar;
            public String user_phone;
            public String accid;
            public String org_uid;
            public Long org_department_id;
            public Long org_post_id;
            public PostBean post;

            public static class PostBean {

                public Long post_id;
                @SerializedName("name")
                public String nameX;
            }
        }
    }
}
