/*
 * Contract for fetching the logged-in user's overtime records, with results delivered through a
 * listener.
 */
package com.obdevik.arcfacedemo.model;

import com.welveto.listener.MyListener;

public interface Model_JiaBanLog {

   void getOvertimeList(MyListener listener);

}
