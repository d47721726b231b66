/*
 * Loads the staff contact list and sends subscribe requests through the staff model, decoding each
 * reply and routing it to the attached view or to a toast. Each operation has its own in-flight
 * flag: a call made while its request is still pending is dropped silently, and the flag is
 * released on both success and failure. Replies with status_code 200 go to the view's success
 * method. Other codes go to the view's failure method for contacts, or to a toast for subscribe.
 */
package com.obdevik.mian.presenter;

import com.welveto.base.Base_Presenter;
import com.welveto.json.Des;
import com.welveto.json.ListWrap;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyToast;
import com.obdevik.mian.bean.AddressBook;
import com.obdevik.mian.model.Model_Fragment_Staff_List;
import com.obdevik.mian.model.Model_Fragment_Staff_ListImpl;
import com.obdevik.mian.view.View_Fragment_Staff_List;

import java.util.List;

public class Presenter_Fragment_StaffImpl extends Base_Presenter<View_Fragment_Staff_List> implements Presenter_Fragment_Staff {


    /**
     * true means no request is pending; it is set to false when a request starts.
     */
    private boolean getcontactsListFlag = true;
    private boolean subscribeFlag = true;

    private Model_Fragment_Staff_List model_staff_list = new Model_Fragment_Staff_ListImpl();

    @Override
    public void getcontactsList() {
        if (getcontactsListFlag) {
            getcontactsListFlag = false;
            model_staff_list.getcontactsList(new MyListener() {
                @Override
                public void onSuccess(String body) {
                    // The flag is released before parsing, so a body that fails to parse still
                    // leaves the next call free to run.
                    getcontactsListFlag = true;
                    ListWrap listWrap = new MyLocalJsonParser().json2List(body, AddressBook.class);
                    if (listWrap.getStatus_code() == 200) {
                        // mView is checked in every callback because the view may detach while the
                        // request is in flight.
                        if (mView != null)
                            mView.contactsListSuccess((List<AddressBook>) listWrap.getData());
                    } else {
                        if (mView != null)
                            mView.contactsListFail(listWrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String message) {
                    if (mView != null)
                        mView.contactsListFail(message);
                    getcontactsListFlag = true;
                }
            });
        }
    }

    @Override
    public void subscribe(String userId) {
        if (subscribeFlag) {
            subscribeFlag = false;
            model_staff_list.subscribe(userId, new MyListener() {
                @Override
                public void onSuccess(String body) {
                    subscribeFlag = true;
                    ListWrap des = new MyLocalJsonParser().json2List(body, Des.class);
                    if (des.getStatus_code() == 200) {
                        if (mView != null)
                            mView.subscribeSuccess(des.getMessage());
                    } else {
                        MyToast.instance().show(des.getMessage());
                    }
                }

                @Override
                public void onFailure(String message) {
                    MyToast.instance().show(message);
                    subscribeFlag = true;
                }
            });
        }
    }
}
