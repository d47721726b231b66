/*
 * Declares calls to get tips, create an objective from JSON, and query invited objectives by org,
 * type and year.
 */
package com.obdevik.okr.presenter;

public interface Presenter_Object_Created {

    void getTips();

    void createdObjective(String objectiveJson, String type);

    void getObjectiveInvited(String org_uid,String okr_type,String year);
}
