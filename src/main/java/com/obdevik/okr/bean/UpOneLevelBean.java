package com.obdevik.okr.bean;

import java.util.List;

/**
 * The parent of an objective, and the people whose objectives align with that parent
 * (okr/objective/preLevel).
 */
public class UpOneLevelBean {
    private ParentObjectiveBean parentObjective;
    private List<UsersBean> users;

    public ParentObjectiveBean getParentObjective() {
        return parentObjective;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public static class ParentObjectiveBean {
        private Integer id;
        private String org_uname;
        private String objective;
        private List<KrListBean> kr_list;

        public Integer getId() {
            return id;
        }

        public String getOrg_uname() {
            return org_uname;
        }

        public String getObjective() {
            return objective;
        }

        public List<KrListBean> getKr_list() {
            return kr_list;
        }
    }

    public static class UsersBean {
        private String name;
        private List<ObjectivesBean> objectives;

        public String getName() {
            return name;
        }

        public List<ObjectivesBean> getObjectives() {
            return objectives;
        }
    }

    public static class ObjectivesBean {
        private String objective;
        private List<KrListBean> kr_list;

        public String getObjective() {
            return objective;
        }

        public List<KrListBean> getKr_list() {
            return kr_list;
        }
    }

    public static class KrListBean {
        private String obj_type;
        private String objective;

        public String getObj_type() {
            return obj_type;
        }

        public String getObjective() {
            return objective;
        }
    }
}
