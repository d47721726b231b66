/*
 * Reply shape for invited objectives: the outer class has no fields, and each DataBean gives the
 * year, who sent the invitation and the objective's id and text.
 */
package com.obdevik.okr.bean;

/**
 * An objective that invites the current user to align with it (okr/objective/invited).
 */
public class ObjectiveInvitedBean {

    public static class DataBean {
        /**
         * Selection mark for MyDialog.dialog_recyclerview, which sets it from a matching id and
         * keeps at most one true after a tap.
         */
        public boolean isCheck;
        private String year;
        private FromBean from;
        private ObjectiveBean objective;

        public String getYear() {
            return year;
        }

        public FromBean getFrom() {
            return from;
        }

        public ObjectiveBean getObjective() {
            return objective;
        }

        public static class FromBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ObjectiveBean {
            private Integer id;
            private String objective;

            public Integer getId() {
                return id;
            }

            public String getObjective() {
                return objective;
            }
        }
    }
}
