/*
 * Holds an OKR setup payload as plain Serializable data: a topLevel flag, a list of invitations
 * and a list of objectives, each entry being a nested static class that is filled and read mostly
 * through matching getters and setters. No control passes between these types. They form a tree in
 * which an invitation points to an objective record and a sender, and both objective shapes carry
 * their own kr_list, invited-user list and authorization record. No field is validated, defaulted
 * or derived, so every reference stays null, and the single primitive tupiao stays 0, until a
 * setter or a deserializer fills it. Several nested class names repeat with different fields, so
 * the enclosing class decides which shape is meant.
 */
package com.obdevik.okr.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object walks the whole tree, so each nested class implements
 * Serializable. Any list passed to a setter must also be a serializable implementation with
 * serializable elements, or writing fails with NotSerializableException. No class here declares
 * serialVersionUID, so the JVM computes one from the class shape; adding, removing or retyping a
 * field makes bytes written before the change unreadable after it.
 */
public class BeanOKREstablish implements Serializable {
    /**
     * Boxed Boolean with three states: null until setTopLevel is called, then true or false. Code
     * such as if (getTopLevel()) unboxes it and throws NullPointerException while it is still
     * null, so use Boolean.TRUE.equals(...) when it may be missing. The nested objective classes
     * hold a separate Integer top_level that this field neither reads nor updates.
     */
    private Boolean topLevel;

    public Boolean getTopLevel() {
        return topLevel;
    }

    public void setTopLevel(Boolean topLevel) {
        this.topLevel = topLevel;
    }

    /**
     * Null until setInvites is called; the getter then returns that very list object, so the bean
     * shares it with whoever passed it in.
     */
    private List<InvitesBean> invites;
    /**
     * Each entry is the ObjectivesBean shape defined further down, not InvitesBean.ObjectiveBean;
     * the two carry different fields under similar names.
     */
    private List<ObjectivesBean> objectives;


    /**
     * Hands back the stored reference without copying, so adding to or clearing the returned list
     * changes this bean, and it returns null rather than an empty list when no list was set.
     */
    public List<ObjectivesBean> getObjectives() {
        return objectives;
    }

    public void setObjectives(List<ObjectivesBean> objectives) {
        this.objectives = objectives;
    }

    public List<InvitesBean> getInvites() {
        return invites;
    }

    public void setInvites(List<InvitesBean> invites) {
        this.invites = invites;
    }

    /**
     * One invitation entry. obj_id and the nested objective are stored separately and nothing
     * keeps them in step, so obj_id may differ from objective.getId() or be set while objective
     * stays null; check both before relying on either.
     */
    public static class InvitesBean implements Serializable {

        private Integer id;
        /**
         * Boxed Integer, so compare with equals: == on two Integer objects compares references,
         * and outside the cached range -128..127 two boxes holding 200 are typically different
         * objects, making == false.
         */
        private Integer obj_id;
        /**
         * Long here, while the nested FromBean keeps its org_uid as a String, so matching needs a
         * conversion: Long.valueOf(42).equals("42") is false, but String.valueOf(42L).equals("42")
         * is true.
         */
        private Long from_org_uid;
        /**
         * Kept as text and never parsed, so any string is accepted; arithmetic needs an explicit
         * Integer.parseInt, which throws NumberFormatException on non-numeric text.
         */
        private String year;
        private String okr_type;
        /**
         * objective and from start null and are not created on demand, so null-check
         * getObjective() and getFrom() before reading their fields.
         */
        private ObjectiveBean objective;
        private FromBean from;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getObj_id() {
            return obj_id;
        }

        public void setObj_id(Integer obj_id) {
            this.obj_id = obj_id;
        }

        public Long getFrom_org_uid() {
            return from_org_uid;
        }

        public void setFrom_org_uid(Long from_org_uid) {
            this.from_org_uid = from_org_uid;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getOkr_type() {
            return okr_type;
        }

        public void setOkr_type(String okr_type) {
            this.okr_type = okr_type;
        }

        public ObjectiveBean getObjective() {
            return objective;
        }

        public void setObjective(ObjectiveBean objective) {
            this.objective = objective;
        }

        public FromBean getFrom() {
            return from;
        }

        public void setFrom(FromBean from) {
            this.from = from;
        }

        /**
         * Objective record attached to an invitation. It has fields the root ObjectivesBean lacks,
         * such as quarter, month, sort, is_del, timestamps, auth_value and invited. Its nested
         * KrListBean, InvitedUsersBean and AuthorizeBean differ from the same-named classes under
         * ObjectivesBean, so importing the wrong one breaks any use of a field that only the other
         * has.
         */
        public static class ObjectiveBean implements Serializable {

            private Integer id;
            /**
             * Integer, unlike the root topLevel Boolean, and neither is derived from the other; it
             * is null until set, so unboxing it into an int throws NullPointerException.
             */
            private Integer top_level;
            /**
             * Long, while the nested InvitedUsersBean stores org_uid as a String; convert before
             * comparing them.
             */
            private Long org_uid;
            /**
             * Kept as one opaque string; this class does not split, parse or check it against
             * org_uid.
             */
            private String org_uid_path;
            private String org_uname;
            private String org_upinyin;
            private String org_uinitial;
            private String obj_type;
            private String okr_type;
            private String year;
            private String quarter;
            private String month;
            /**
             * pid, path and parent_path are independent fields; nothing here derives one from
             * another or checks that they agree, so any code that walks a tree with them must
             * tolerate mismatched values.
             */
            private Integer pid;
            private String path;
            private String parent_path;
            private String objective;
            private String obj_keywords;
            private Integer sort;
            /**
             * Boxed Integer that stays null until set; nothing in this class gives meaning to its
             * values or limits their range.
             */
            private Integer is_del;
            /**
             * Timestamps are stored as raw strings with no parsing, so no format is enforced and
             * invalid text is accepted as is.
             */
            private String created_at;
            private String updated_at;
            /**
             * This auth_value and the one inside AuthorizeBean are separate fields; setting one
             * leaves the other untouched, so code that reads both may see different values.
             */
            private String auth_value;
            private AuthorizeBean authorize;
            /**
             * Each list field here is null until set and is returned by its getter as the same
             * object, not a copy.
             */
            private List<KrListBean> kr_list;
            private List<InvitedUsersBean> invited_users;
            /**
             * invited holds InvitedBean records with ids and org uids, while invited_users holds
             * display data such as name and avatar; the two lists are filled independently and
             * nothing ties one list's entries to the other's.
             */
            private List<InvitedBean> invited;

            public String getAuth_value() {
                return auth_value;
            }

            public void setAuth_value(String auth_value) {
                this.auth_value = auth_value;
            }

            public AuthorizeBean getAuthorize() {
                return authorize;
            }

            public void setAuthorize(AuthorizeBean authorize) {
                this.authorize = authorize;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getTop_level() {
                return top_level;
            }

            public void setTop_level(Integer top_level) {
                this.top_level = top_level;
            }

            public Long getOrg_uid() {
                return org_uid;
            }

            public void setOrg_uid(Long org_uid) {
                this.org_uid = org_uid;
            }

            public String getOrg_uid_path() {
                return org_uid_path;
            }

            public void setOrg_uid_path(String org_uid_path) {
                this.org_uid_path = org_uid_path;
            }

            public String getOrg_uname() {
                return org_uname;
            }

            public void setOrg_uname(String org_uname) {
                this.org_uname = org_uname;
            }

            public String getOrg_upinyin() {
                return org_upinyin;
            }

            public void setOrg_upinyin(String org_upinyin) {
                this.org_upinyin = org_upinyin;
            }

            public String getOrg_uinitial() {
                return org_uinitial;
            }

            public void setOrg_uinitial(String org_uinitial) {
                this.org_uinitial = org_uinitial;
            }

            public String getObj_type() {
                return obj_type;
            }

            public void setObj_type(String obj_type) {
                this.obj_type = obj_type;
            }

            public String getOkr_type() {
                return okr_type;
            }

            public void setOkr_type(String okr_type) {
                this.okr_type = okr_type;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public String getQuarter() {
                return quarter;
            }

            public void setQuarter(String quarter) {
                this.quarter = quarter;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public Integer getPid() {
                return pid;
            }

            public void setPid(Integer pid) {
                this.pid = pid;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getParent_path() {
                return parent_path;
            }

            public void setParent_path(String parent_path) {
                this.parent_path = parent_path;
            }

            public String getObjective() {
                return objective;
            }

            public void setObjective(String objective) {
                this.objective = objective;
            }

            public String getObj_keywords() {
                return obj_keywords;
            }

            public void setObj_keywords(String obj_keywords) {
                this.obj_keywords = obj_keywords;
            }

            public Integer getSort() {
                return sort;
            }

            public void setSort(Integer sort) {
                this.sort = sort;
            }

            public Integer getIs_del() {
                return is_del;
            }

            public void setIs_del(Integer is_del) {
                this.is_del = is_del;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }


            public List<KrListBean> getKr_list() {
                return kr_list;
            }

            public void setKr_list(List<KrListBean> kr_list) {
                this.kr_list = kr_list;
            }

            public List<InvitedUsersBean> getInvited_users() {
                return invited_users;
            }

            public void setInvited_users(List<InvitedUsersBean> invited_users) {
                this.invited_users = invited_users;
            }


            public List<InvitedBean> getInvited() {
                return invited;
            }

            public void setInvited(List<InvitedBean> invited) {
                this.invited = invited;
            }

            /**
             * Holds only objective and obj_keywords, unlike ObjectivesBean.KrListBean, which
             * repeats the full objective field set plus hint_content.
             */
            public static class KrListBean implements Serializable {

                private String objective;
                private String obj_keywords;

                public String getObjective() {
                    return objective;
                }

                public void setObjective(String objective) {
                    this.objective = objective;
                }

                public String getObj_keywords() {
                    return obj_keywords;
                }

                public void setObj_keywords(String obj_keywords) {
                    this.obj_keywords = obj_keywords;
                }
            }

            /**
             * Keeps org_uid as a String and has no accid, which is the difference from
             * ObjectivesBean.InvitedUsersBean.
             */
            public static class InvitedUsersBean implements Serializable {

                private String org_uid;
                private String name;
                private String avatar;
                /**
                 * Accessor names follow the field spelling exactly, as in getSurname_lable, and
                 * renaming the field changes the class's serialized form.
                 */
                private String surname_lable;

                public String getOrg_uid() {
                    return org_uid;
                }

                public void setOrg_uid(String org_uid) {
                    this.org_uid = org_uid;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getSurname_lable() {
                    return surname_lable;
                }

                public void setSurname_lable(String surname_lable) {
                    this.surname_lable = surname_lable;
                }
            }

            /**
             * Both endpoint ids are Long here, whereas FromBean and InvitedUsersBean hold org_uid
             * as a String, so lookups across these classes need a conversion.
             */
            public static class InvitedBean implements Serializable {

                private Integer id;
                private Long from_org_uid;
                private Long to_org_uid;
                private Integer obj_id;
                /**
                 * Boxed Integer stored without range checks; this class defines no meaning for its
                 * values and leaves it null until set.
                 */
                private Integer align;
                private String okr_type;
                private String year;
                private String created_at;
                private String updated_at;

                public Integer getId() {
                    return id;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public Long getFrom_org_uid() {
                    return from_org_uid;
                }

                public void setFrom_org_uid(Long from_org_uid) {
                    this.from_org_uid = from_org_uid;
                }

                public Long getTo_org_uid() {
                    return to_org_uid;
                }

                public void setTo_org_uid(Long to_org_uid) {
                    this.to_org_uid = to_org_uid;
                }

                public Integer getObj_id() {
                    return obj_id;
                }

                public void setObj_id(Integer obj_id) {
                    this.obj_id = obj_id;
                }

                public Integer getAlign() {
                    return align;
                }

                public void setAlign(Integer align) {
                    this.align = align;
                }

                public String getOkr_type() {
                    return okr_type;
                }

                public void setOkr_type(String okr_type) {
                    this.okr_type = okr_type;
                }

                public String getYear() {
                    return year;
                }

                public void setYear(String year) {
                    this.year = year;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public String getUpdated_at() {
                    return updated_at;
                }

                public void setUpdated_at(String updated_at) {
                    this.updated_at = updated_at;
                }
            }

            /**
             * Authorization record for ObjectiveBean. Unlike ObjectivesBean.AuthorizeBean, it also
             * carries id, obj_id and timestamps, and it types auth_users loosely as List<?>.
             */
            public static class AuthorizeBean implements Serializable {

                private Integer id;
                private Integer obj_id;
                private Integer auth_type;
                /**
                 * Held as one String; this class neither splits nor validates it.
                 */
                private String authorized_org_uids;
                private String created_at;
                private String updated_at;
                private String auth_value;
                /**
                 * Wildcard list: elements read back as Object and need a cast, and only null can
                 * be added through this type, so fill it by passing a whole list to the setter.
                 */
                private List<?> auth_users;

                public Integer getId() {
                    return id;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public Integer getObj_id() {
                    return obj_id;
                }

                public void setObj_id(Integer obj_id) {
                    this.obj_id = obj_id;
                }

                public Integer getAuth_type() {
                    return auth_type;
                }

                public void setAuth_type(Integer auth_type) {
                    this.auth_type = auth_type;
                }

                public String getAuthorized_org_uids() {
                    return authorized_org_uids;
                }

                public void setAuthorized_org_uids(String authorized_org_uids) {
                    this.authorized_org_uids = authorized_org_uids;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public String getUpdated_at() {
                    return updated_at;
                }

                public void setUpdated_at(String updated_at) {
                    this.updated_at = updated_at;
                }

                public String getAuth_value() {
                    return auth_value;
                }

                public void setAuth_value(String auth_value) {
                    this.auth_value = auth_value;
                }

                /**
                 * Returns the stored List<?> reference itself; casting it to a concrete element
                 * type is unchecked and only fails with ClassCastException when a mismatched
                 * element is used.
                 */
                public List<?> getAuth_users() {
                    return auth_users;
                }

                public void setAuth_users(List<?> auth_users) {
                    this.auth_users = auth_users;
                }
            }
        }

        /**
         * Sender details for an invitation; org_uid is a String here while
         * InvitesBean.from_org_uid is a Long.
         */
        public static class FromBean implements Serializable{

            private String org_uid;
            private String name;
            private String user_phone;
            private String email;
            private String surname_lable;

            public String getOrg_uid() {
                return org_uid;
            }

            public void setOrg_uid(String org_uid) {
                this.org_uid = org_uid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUser_phone() {
                return user_phone;
            }

            public void setUser_phone(String user_phone) {
                this.user_phone = user_phone;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getSurname_lable() {
                return surname_lable;
            }

            public void setSurname_lable(String surname_lable) {
                this.surname_lable = surname_lable;
            }
        }
    }

    /**
     * Objective entry in the root objectives list. Compared with InvitesBean.ObjectiveBean, it
     * lacks fields such as quarter, month, sort, is_del, the timestamps and invited, and it adds
     * parent_objective and the primitive tupiao.
     */
    public static class ObjectivesBean implements Serializable {

        private Integer id;
        private Integer top_level;
        private Long org_uid;
        private String org_uname;
        private String obj_type;
        private String okr_type;
        private String year;
        private Integer pid;
        private String path;
        private String parent_path;
        private String objective;
        private String obj_keywords;
        /**
         * Plain text stored alongside pid; nothing here looks it up or refreshes it when pid
         * changes, so the two can disagree.
         */
        private String parent_objective;
        private AuthorizeBean authorize;
        private List<KrListBean> kr_list;
        private List<InvitedUsersBean> invited_users;
        /**
         * The only primitive field in this file, so it starts at 0 instead of null and can never
         * be null; a 0 cannot be told apart from a value that was never set.
         */
        private int tupiao;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getTop_level() {
            return top_level;
        }

        public void setTop_level(Integer top_level) {
            this.top_level = top_level;
        }

        public Long getOrg_uid() {
            return org_uid;
        }

        public void setOrg_uid(Long org_uid) {
            this.org_uid = org_uid;
        }

        public String getOrg_uname() {
            return org_uname;
        }

        public void setOrg_uname(String org_uname) {
            this.org_uname = org_uname;
        }

        public String getObj_type() {
            return obj_type;
        }

        public void setObj_type(String obj_type) {
            this.obj_type = obj_type;
        }

        public String getOkr_type() {
            return okr_type;
        }

        public void setOkr_type(String okr_type) {
            this.okr_type = okr_type;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public Integer getPid() {
            return pid;
        }

        public void setPid(Integer pid) {
            this.pid = pid;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getParent_path() {
            return parent_path;
        }

        public void setParent_path(String parent_path) {
            this.parent_path = parent_path;
        }

        public String getObjective() {
            return objective;
        }

        public void setObjective(String objective) {
            this.objective = objective;
        }

        public String getObj_keywords() {
            return obj_keywords;
        }

        public void setObj_keywords(String obj_keywords) {
            this.obj_keywords = obj_keywords;
        }

        public AuthorizeBean getAuthorize() {
            return authorize;
        }

        public void setAuthorize(AuthorizeBean authorize) {
            this.authorize = authorize;
        }

        public String getParent_objective() {
            return parent_objective;
        }

        public void setParent_objective(String parent_objective) {
            this.parent_objective = parent_objective;
        }

        public List<KrListBean> getKr_list() {
            return kr_list;
        }

        public void setKr_list(List<KrListBean> kr_list) {
            this.kr_list = kr_list;
        }

        public List<InvitedUsersBean> getInvited_users() {
            return invited_users;
        }

        public void setInvited_users(List<InvitedUsersBean> invited_users) {
            this.invited_users = invited_users;
        }

        public int getTupiao() {
            return tupiao;
        }

        public void setTupiao(int tupiao) {
            this.tupiao = tupiao;
        }

        /**
         * Same display fields as ObjectiveBean.InvitedUsersBean, plus accid.
         */
        public static class InvitedUsersBean implements Serializable {

            private String accid;
            private String org_uid;
            private String name;
            private String avatar;
            private String surname_lable;

            public String getAccid() {
                return accid;
            }

            public void setAccid(String accid) {
                this.accid = accid;
            }

            public String getOrg_uid() {
                return org_uid;
            }

            public void setOrg_uid(String org_uid) {
                this.org_uid = org_uid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getSurname_lable() {
                return surname_lable;
            }

            public void setSurname_lable(String surname_lable) {
                this.surname_lable = surname_lable;
            }
        }

        /**
         * Entry of kr_list that repeats the objective field layout, with its own id, pid, path and
         * text, rather than the two-field shape of ObjectiveBean.KrListBean.
         */
        public static class KrListBean implements Serializable {

            /**
             * Public field with no getter or setter, unlike every other field in this class, so
             * code reads and writes it directly; it starts null here, whereas
             * ObjectCreatedListBean presets its own hint_content.
             */
            public String hint_content;
            private Integer id;
            private Integer top_level;
            private Long org_uid;
            private String org_uname;
            private String obj_type;
            private String okr_type;
            private String year;
            private Integer pid;
            private String path;
            private String parent_path;
            private String objective;
            private String obj_keywords;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getTop_level() {
                return top_level;
            }

            public void setTop_level(Integer top_level) {
                this.top_level = top_level;
            }

            public Long getOrg_uid() {
                return org_uid;
            }

            public void setOrg_uid(Long org_uid) {
                this.org_uid = org_uid;
            }

            public String getOrg_uname() {
                return org_uname;
            }

            public void setOrg_uname(String org_uname) {
                this.org_uname = org_uname;
            }

            public String getObj_type() {
                return obj_type;
            }

            public void setObj_type(String obj_type) {
                this.obj_type = obj_type;
            }

            public String getOkr_type() {
                return okr_type;
            }

            public void setOkr_type(String okr_type) {
                this.okr_type = okr_type;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public Integer getPid() {
                return pid;
            }

            public void setPid(Integer pid) {
                this.pid = pid;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getParent_path() {
                return parent_path;
            }

            public void setParent_path(String parent_path) {
                this.parent_path = parent_path;
            }

            public String getObjective() {
                return objective;
            }

            public void setObjective(String objective) {
                this.objective = objective;
            }

            public String getObj_keywords() {
                return obj_keywords;
            }

            public void setObj_keywords(String obj_keywords) {
                this.obj_keywords = obj_keywords;
            }
        }

        /**
         * Authorization data for ObjectivesBean. auth_users is typed List<AuthUsersBean>, so
         * entries come back typed, unlike the List<?> in ObjectiveBean.AuthorizeBean, and this
         * class has no id, obj_id or timestamps.
         */
        public static class AuthorizeBean implements Serializable {

            private Integer auth_type;
            private String auth_value;
            private String authorized_org_uids;
            private List<AuthUsersBean> auth_users;

            public Integer getAuth_type() {
                return auth_type;
            }

            public void setAuth_type(Integer auth_type) {
                this.auth_type = auth_type;
            }

            public String getAuth_value() {
                return auth_value;
            }

            public void setAuth_value(String auth_value) {
                this.auth_value = auth_value;
            }

            public String getAuthorized_org_uids() {
                return authorized_org_uids;
            }

            public void setAuthorized_org_uids(String authorized_org_uids) {
                this.authorized_org_uids = authorized_org_uids;
            }

            public List<AuthUsersBean> getAuth_users() {
                return auth_users;
            }

            public void setAuth_users(List<AuthUsersBean> auth_users) {
                this.auth_users = auth_users;
            }

            /**
             * Minimal user entry: org_uid kept as a String, plus name and surname_lable, with no
             * avatar.
             */
            public static class AuthUsersBean implements Serializable {

                private String org_uid;
                private String name;
                private String surname_lable;

                public String getOrg_uid() {
                    return org_uid;
                }

                public void setOrg_uid(String org_uid) {
                    this.org_uid = org_uid;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getSurname_lable() {
                    return surname_lable;
                }

                public void setSurname_lable(String surname_lable) {
                    this.surname_lable = surname_lable;
                }
            }
        }
    }

}
