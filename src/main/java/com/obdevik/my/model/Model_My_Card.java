/*
 * Contract for listing, deleting and saving electronic cards, where each method returns nothing
 * and reports its outcome through the MyListener it is given.
 */
package com.obdevik.my.model;

import com.welveto.listener.MyListener;
import com.obdevik.my.bean.VcardseGroup;

import java.util.List;

public interface Model_My_Card {

    /**
     * 电子名片列表接口
     */
    void getVcards(MyListener myListener);

    /**
     * 电子名片删除接口
     */
    void deleteVcards(String org_uid, String id, MyListener myLisnter);

    /**
     * 电子名片保存接口
     */
    void storeVcards(List<VcardseGroup> vcardseGroups, String template, String id, MyListener myListener);
}
