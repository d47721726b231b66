/*
 * Reply shape for one level up: the parent objective with its id, owner name, text and key
 * results, plus the people aligned under it.
 */
package com.obdevik.okr.bean;

import java.util.List;

/**
 * The parent of an objective, and the people whose objectives align with that parent
 * (okr/objective/preLevel), each in the shape of a next-level entry.
 */
public class UpOneLevelBean {
    private ParentObjectiveBean parentObjective;
    /**
     * Each entry reuses ResultNextOneLevelBean: a name and that person's objectives.
     */
    private List<ResultNextOneLevelBean> users;

    public ParentObjectiveBean getParentObjective() {
        return parentObjective;
    }

    public List<ResultNextOneLevelBean> getUsers() {
        return users;
    }

    public static class ParentObjectiveBean {
        private Integer id;
        /**
         * A name here, where ResultNextOneLevelBean.ObjectivesBean carries org_uid instead.
         */
        private String org_uname;
        private String objective;
        private List<ResultNextOneLevelBean.KrListBean> kr_list;

        public Integer getId() {
            return id;
        }

        public String getOrg_uname() {
            return org_uname;
        }

        public String getObjective() {
            return objective;
        }

        public List<ResultNextOneLevelBean.KrListBean> getKr_list() {
            return kr_list;
        }
    }
}
