/*
 * One group of warnings, made of a label and its ValueBean items. Only ValueBean is Serializable,
 * so the item list can travel in an Intent but the group itself cannot.
 */
package com.obdevik.mian.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One warning group: its label and its warnings (sent on to the details screen as an extra).
 */
public class BeanWarningList {
    private String label;
    private ArrayList<ValueBean> value;

    public String getLabel() {
        return label;
    }

    public ArrayList<ValueBean> getValue() {
        // ArrayList is Serializable, unlike the List interface, so this value fits
        // Intent.putExtra(String, Serializable) as it is.
        return value;
    }

    /**
     * All fields are Strings or an int, so serialization needs nothing beyond this marker; a new
     * field must also be serializable.
     */
    public static class ValueBean implements Serializable {
        /**
         * An int, so it stays 0 when the reply omits level.
         */
        private int level;
        private String deliverys_name;
        private String finance_back_code;
        private String area;
        private String custom;
        private String pm;
        private String reason;

        public int getLevel() {
            return level;
        }

        public String getDeliverys_name() {
            return deliverys_name;
        }

        public String getFinance_back_code() {
            return finance_back_code;
        }

        public String getArea() {
            return area;
        }

        public String getCustom() {
            return custom;
        }

        public String getPm() {
            return pm;
        }

        public String getReason() {
            return reason;
        }
    }
}
