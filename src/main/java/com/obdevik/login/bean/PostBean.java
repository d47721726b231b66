/*
 * Holds the fields of a posted objective: auth, org, type, parent, level and year strings plus one
 * ObjBean, whose kr_list holds KrListBean entries with the same two text fields. Every class here
 * is Serializable, has public fields and has no method but toString, so callers set and read the
 * fields directly.
 */
package com.obdevik.login.bean;

import java.io.Serializable;
import java.util.List;

public class PostBean implements Serializable {


    /**
     * authorized_org_uids :
     * obj : {"obj_keywords":"","objective":"","kr_list":[{"obj_keywords":"dd","objective":"d"},{"obj_keywords":"dd","objective":"d"}]}
     * okr_type : top
     */

    public String auth_type;
    public String authorized_org_uids;
    public ObjBean obj;
    public String okr_type;
    public String org_uid;

    public String pid ;
    public String top_level ;
    public String year ;

    public String obj_id;
    public String name_list ;

    /**
     * Prints eight of the ten fields: obj_id and name_list are not included. obj appears through
     * Object's default toString, since ObjBean does not override it.
     */
    @Override
    public String toString() {
        return "PostBean{" +
                "auth_type='" + auth_type + '\'' +
                ", authorized_org_uids='" + authorized_org_uids + '\'' +
                ", obj=" + obj +
                ", okr_type='" + okr_type + '\'' +
                ", org_uid='" + org_uid + '\'' +
                ", pid='" + pid + '\'' +
                ", top_level='" + top_level + '\'' +
                ", year='" + year + '\'' +
                '}';
    }

    public static class ObjBean  implements Serializable {
        /**
         * obj_keywords :
         * objective :
         * kr_list : [{"obj_keywords":"dd","objective":"d"},{"obj_keywords":"dd","objective":"d"}]
         */

        public String obj_keywords;
        public String objective;
        public List<KrListBean> kr_list;

        public static class KrListBean implements Serializable {
            /**
             * obj_keywords : dd
             * objective : d
             */

            public String obj_keywords;
            public String objective;
        }
    }
}
