/*
 * Declares the activity detail fetch and activity sign-up calls, each reporting its outcome
 * through the given listener.
 */
package com.obdevik.mian.model;

import com.welveto.listener.MyListener;

public interface  Model_Details {
    void getDetails(String jobs_id,String read_status, final MyListener myListener);

    void jobSignUp(String jobs_id,String read_status, final MyListener myListener);
}
