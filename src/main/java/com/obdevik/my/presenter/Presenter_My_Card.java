/*
 * Contract for a presenter that lists, deletes and saves electronic cards, with each method taking
 * no listener and returning nothing.
 */
package com.obdevik.my.presenter;

import com.obdevik.my.bean.VcardseGroup;

import java.util.List;

public interface Presenter_My_Card {

    /**
     * 电子名片列表接口
     */
    void getVcards();

    /**
     * 电子名片删除接口
     */
    void deleteVcards(String org_uid, String id);

    /**
     * 电子名片保存接口
     */
    void storeVcards(List<VcardseGroup> vcardseGroups,String template,String id);

}
