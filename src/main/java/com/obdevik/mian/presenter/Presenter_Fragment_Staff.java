/*
 * Presenter contract for loading the staff contact list and subscribing to a user.
 */
package com.obdevik.mian.presenter;

public interface Presenter_Fragment_Staff {
    void getcontactsList();

    void subscribe(String userId);
}
