package com.obdevik.okr.presenter;

/**
 * Tips, creating an objective, and looking up invitations for an objective.
 */
public interface Presenter_Object_Created {

    void getTips();

    void createdObjective(String org_uid, String id);

    void getObjectiveInvited(String org_uid,String obj_id,String me_uid);
}
