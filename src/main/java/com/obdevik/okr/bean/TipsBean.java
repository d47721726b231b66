/*
 * Reply shape for writing hints: DataBean holds one list for objectives and one for key results.
 */
package com.obdevik.okr.bean;

import java.util.List;

/**
 * Writing hints for objectives ("O") and key results ("KR") (okr/tips).
 */
public class TipsBean {

    public static class DataBean {
        private List<OBean> O;
        private List<OBean> KR;

        public List<OBean> getO() {
            return O;
        }

        public List<OBean> getKR() {
            return KR;
        }

        /**
         * Both lists share this type, whose only field is the hint text.
         */
        public static class OBean {
            private String tips;

            public String getTips() {
                return tips;
            }
        }
    }
}
