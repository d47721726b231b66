/*
 * Reply shape for one person below an objective: the person's name and the objectives they
 * aligned, each with id, org_uid, text and key results.
 */
package com.obdevik.okr.bean;

import java.util.List;

/**
 * One person one level below an objective, with the objectives aligned to it (okr/objective/nextLevel).
 */
public class ResultNextOneLevelBean {
    private String name;
    private List<ObjectivesBean> objectives;

    public String getName() {
        return name;
    }

    public List<ObjectivesBean> getObjectives() {
        return objectives;
    }

    public static class ObjectivesBean {
        private Integer id;
        private String org_uid;
        private String objective;
        private List<KrListBean> kr_list;

        public Integer getId() {
            return id;
        }

        public String getOrg_uid() {
            return org_uid;
        }

        public String getObjective() {
            return objective;
        }

        public List<KrListBean> getKr_list() {
            return kr_list;
        }
    }

    /**
     * A top-level nested type rather than part of ObjectivesBean, so UpOneLevelBean uses it for
     * its parent's key results too.
     */
    public static class KrListBean {
        /**
         * Kept as text; nothing here interprets it.
         */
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
