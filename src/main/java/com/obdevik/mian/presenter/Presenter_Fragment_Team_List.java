/*
 * Presenter contract for loading the team list for a given user id.
 */
package com.obdevik.mian.presenter;

public interface Presenter_Fragment_Team_List {
    void getOftenRelation(String userId);
}
