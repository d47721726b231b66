/*
 * Holds a subscription query response as public fields with no methods: status, status_code and
 * message at the top, then data with an invitation list and a user list. Each invitation embeds
 * its objective and sender, and every class is Serializable, so values stay as given and unset
 * references read null.
 */
package com.obdevik.okr.bean;

import java.io.Serializable;
import java.util.List;

public class OKR_Subscribe_Bean implements Serializable {

    public String status;//"status":"success",
    /**
     * Boxed, so a missing code stays null, and unboxing it for a comparison with 200 throws
     * NullPointerException.
     */
    public Integer status_code;//"status_code":200,
    public String message;//"message":"okr_subscibers查询成功",
    public DataBean data;

    public static class DataBean implements Serializable{
        public List<InvitesBean> invites;//明白人列表

        public List<UsersBean> users;//帮我对齐的人

        public static class InvitesBean implements Serializable{

            public Integer id;
            /**
             * A String here while to_org_uid is a Long, so comparing sender and receiver ids needs
             * a conversion first.
             */
            public String from_org_uid;
            public Long to_org_uid;
            public Integer obj_id;
            /**
             * Boxed Integer with no range check; null or a value outside 0..4 passes through
             * unchanged, so a switch on it needs a null check and a default branch.
             */
            public Integer align; // 0=待对齐 1=已对齐 2=已拒绝 3=已拒绝 4=被删除
            public String okr_type;
            public String year;
            public String created_at;
            public String updated_at;
            public ObjectiveBean objective;
            public FromBean from;



            public static class ObjectiveBean implements Serializable{

                public Integer id;
                public Integer top_level;
                public Long org_uid;
                public String org_uid_path;
                public String org_uname;
                public String org_uinitial; //部门姓名
                public String org_upinyin;//部门名字拼音
                public String obj_type;
                public String okr_type;
                public String year;
                public String quarter;
                public String month;
                public Integer pid;
                public String path;
                public String parent_path;
                public String objective;
                public String obj_keywords;
                public Integer sort;
                public Integer is_del; //0=归档  1=未归档
                public String created_at;
                public String updated_at;
            }

            public static class FromBean implements Serializable{

                public String org_uid;
                public String name;
                public String user_phone;
                public String surname_lable;
                public String email;

            }
        }

        public static class UsersBean implements Serializable{

            public String org_uid;
            public String name;
            public Integer id;
            public String avatar;
            public String surname_lable;
        }
    }
}
