/*
 * Callback that receives an int position when a long click happens.
 */
package com.welveto.listener;

public interface MyLongClickListener {
    public void onLongClick(int position);
}
