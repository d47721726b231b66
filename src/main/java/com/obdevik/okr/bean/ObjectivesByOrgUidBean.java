/*
 * Reply shape for one colleague's objectives: each DataBean holds one objective's text, its
 * authorize value and the texts of its key results, and MyDialog.dialog_subscribe shows them.
 */
package com.obdevik.okr.bean;

import java.util.List;

/**
 * The objectives of a subscribed colleague (okr/objective/getObjectivesByOrgUid).
 */
public class ObjectivesByOrgUidBean {

    public static class DataBean {
        private String objective;
        private AuthorizeBean authorize;
        /**
         * Key results under this objective; KrListBean carries only their text.
         */
        private List<KrListBean> kr_list;

        public String getObjective() {
            return objective;
        }

        public AuthorizeBean getAuthorize() {
            return authorize;
        }

        public List<KrListBean> getKr_list() {
            return kr_list;
        }

        public static class AuthorizeBean {
            /**
             * Kept as text; nothing here interprets it.
             */
            private String auth_value;

            public String getAuth_value() {
                return auth_value;
            }
        }

        public static class KrListBean {
            private String objective;

            public String getObjective() {
                return objective;
            }
        }
    }
}
