package com.obdevik.arcfacedemo.model;

import com.welveto.listener.MyListener;

/**
 * Field-work clock-in: create a record and list past records.
 */
public interface Model_WaiQinDaKa {

    /**
     * filePath is a local path. An empty or missing file means no attachment.
     */
    void createOutBills(String filePath,String type, String range, String address, String remark, String longitude, String latitude,final MyListener listener);

    void getOutCardList(final MyListener listener);
}
