/*
 * Wraps a single int that reads 0 until setIs_punch_card stores another value.
 */
package com.obdevik.mian.bean;

public class PunchCardBean {

    private int is_punch_card;

    public int getIs_punch_card() {
        return is_punch_card;
    }

    public void setIs_punch_card(int is_punch_card) {
        this.is_punch_card = is_punch_card;
    }
}
